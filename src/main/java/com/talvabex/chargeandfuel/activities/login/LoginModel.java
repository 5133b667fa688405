/*
 * Holds the trimmed login input and validates it: a card number is valid only with exactly 17
 * characters, a password only with exactly 6 characters and no space characters, and errorMessage
 * picks the localized message that matches which checks fail.
 */
package com.talvabex.chargeandfuel.activities.login;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.talvabex.chargeandfuel.R;

/**
 * Encapsulates card number, password and the stay-logged-in flag.
 * <p/>
 */
public abstract class LoginModel implements Parcelable {

	public static LoginModel create(String id, String password, boolean stayLoggedIn) {
		// Both inputs are trimmed before storing, so " abc " counts as 3 characters in the length
		// checks; a null argument throws NullPointerException from trim().
		return new AutoValue_LoginModel(id.trim(), password.trim(), stayLoggedIn);
	}

	public abstract String cardNumber();
	public abstract String password();
	public abstract boolean stayLoggedIn();

	@Nullable
	public String errorMessage(Context context) {
		// The combined case is checked first so it wins over the single-field messages; null means
		// both fields passed.
		if (isCardNumberNotValid() && isPwdNotValid()) {
			return context.getString(R.string.error_dialog_wrong_username_and_password_message);
		}

		if (isPwdNotValid()) {
			return context.getString(R.string.error_dialog_wrong_password_message);
		}

		if (isCardNumberNotValid()) {
			return context.getString(R.string.error_dialog_wrong_username_message);
		}

		return null;
	}

	public boolean isValid() {
		return !isPwdNotValid() && !isCardNumberNotValid();
	}

	public boolean isPwdNotValid() {
		// Example: "12 456" has length 6 but contains a space and is rejected, while "123456"
		// passes.
		if (password().length() == 6) {
			for (int i = 0; i < password().length(); i++) {
				if (Character.isSpaceChar(password().charAt(i))) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	public boolean isCardNumberNotValid() {
		return cardNumber().length() != 17;
	}

}
