package org.welsalor.base.http.result;

/** Server state; time is the server's clock in epoch milliseconds. */
public class ServerInfo {
	public long time;

	public long getTime() {
		return time;
	}
}
