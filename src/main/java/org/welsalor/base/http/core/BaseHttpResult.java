/*
 * Parsed form of the app server's status block; isSuccess and getMessage read it and guard against
 * a null bstatus.
 */
package org.welsalor.base.http.core;

/** Answer of the app server: {"bstatus": {"code": 0, "desc": "..."}, ...}; code 0 is success. */
public class BaseHttpResult {
	public Status bstatus = new Status();

	public static class Status {
		/**
		 * Starts at -1, so an answer without a status code counts as a failure.
		 */
		public int code = -1;
		public String desc;
	}

	public static BaseHttpResult of(int code, String desc) {
		BaseHttpResult r = new BaseHttpResult();
		r.bstatus.code = code;
		r.bstatus.desc = desc;
		return r;
	}

	public boolean isSuccess() {
		return bstatus != null && bstatus.code == 0;
	}

	public String getMessage() {
		return bstatus == null ? null : bstatus.desc;
	}
}
