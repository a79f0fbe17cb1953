package org.welsalor.base.util.pay;

import java.util.Map;

import org.welsalor.base.http.HttpManager;

public class HttpUtil {
	/** Form POST of params to url; the answer text, or null when the request failed. */
	public static String request(String url, Map<String, String> params) {
		try {
			return HttpManager.send(url, params, null, null);
		} catch (Exception e) {
			return null;
		}
	}
}
