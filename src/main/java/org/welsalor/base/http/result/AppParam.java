package org.welsalor.base.http.result;

/** A named setting the server hands out, e.g. vip_fee. */
public class AppParam {
	public String name;
	public String value;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
