/*
 * Holds a card number and an optional password as final public fields.
 */
package com.talvabex.chargeandfuel.model;

import android.support.annotation.Nullable;

public class UserData {
	public final String cardNumber;
	@Nullable
	public final String password;

	public UserData(String cardNumber, @Nullable String password) {
		this.cardNumber = cardNumber;
		this.password = password;
	}
}
