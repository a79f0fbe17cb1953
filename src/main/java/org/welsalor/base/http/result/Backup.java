package org.welsalor.base.http.result;

/** A user's backup kept on the server. */
public class Backup {
	public long userId;
	public String userName;

	public long getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}
}
