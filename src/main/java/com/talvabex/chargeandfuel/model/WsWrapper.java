/*
 * Generic envelope for a web service reply: a status string, an optional message, title and error
 * code, and a typed data payload that Gson fills by the serialized names. Factories build a reply
 * locally with status ok or failed. Only the exact string ok counts as success.
 */
package com.talvabex.chargeandfuel.model;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class WsWrapper<T> {
	private static final String OK = "ok";
	private static final String FAILED = "failed";

	@SerializedName("status")
	public String status;

	@SerializedName("message")
	public String message;

	@SerializedName("title")
	public String title;

	@SerializedName("error_code")
	public String errorCode;

	@SerializedName("data")
	public T data;

	public WsWrapper() {
	}

	public WsWrapper(T data) {
		this.data = data;
	}

	public static <T> WsWrapper<T> createSuccessResponse(T data) {
		WsWrapper<T> wsWrapper = new WsWrapper<>(data);
		wsWrapper.status = OK;
		return wsWrapper;
	}

	public static <T> WsWrapper<T> createErrorResponse() {
		WsWrapper<T> wsWrapper = new WsWrapper<>(null);
		wsWrapper.status = FAILED;
		return wsWrapper;
	}

	public static <T> WsWrapper<T> createErrorResponse(String message) {
		// Reuses the no-argument factory, so the payload is null and the status is failed before
		// the message is set.
		WsWrapper<T> wsWrapper = createErrorResponse();
		wsWrapper.message = message;
		return wsWrapper;
	}

	public boolean isOk() {
		return OK.equals(this.status);
	}

	public boolean isOkAndHasResult() {
		// An ok reply whose data is null still returns false here, so callers can tell success
		// from a usable payload.
		return isOk() && data != null;
	}

	public boolean hasMessage() {
		return !TextUtils.isEmpty(message);
	}

	public boolean hasTitle() {
		return !TextUtils.isEmpty(title);
	}

	@Nullable
	public String title() {
		return title;
	}

	@Nullable
	public String message() {
		return message;
	}
}
