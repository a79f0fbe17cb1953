package org.welsalor.base.http.core;

/**
 * Answer of the account and sync server: {"code": 0, "message": "...", "data": ..., "token": "..."};
 * code 0 is success, token (when present) is the session to send with later requests.
 */
public class Result<T> {
	public int code = -1;
	public String message;
	public T data;
	public String token;

	public static <T> Result<T> failure(String message) {
		Result<T> r = new Result<T>();
		r.message = message;
		return r;
	}

	public boolean isSuccess() {
		return code == 0;
	}

	public String getMessage() {
		return message;
	}

	public T getData() {
		return data;
	}
}
