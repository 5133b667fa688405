/*
 * Source-retention annotation that groups the transaction status strings; SessionTransaction
 * compares its status only against RUNNING and FINISHED.
 */
package com.talvabex.chargeandfuel.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SessionTransactionStatus {
	String RUNNING = "running";
	String FINISHED = "finished";
	String ERROR = "error";
	String FAILED_RUNNING_SESSION = "failed_running_session";
}
