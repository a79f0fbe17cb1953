/*
 * Builds the prepay request to the app server and hands the signed reply fields to JWXPay to open
 * payment. requestPrepay sends the order's body, attach and total_fee to the configured server URL
 * plus /wxPay/appPay and returns the response text unparsed. pay forwards the six signed values
 * and the listener using the Activity stored by the latest getInstance call.
 */
package org.welsalor.base.util.pay;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import com.jpay.wxpay.JWXPay;
import org.welsalor.base.AppConfig;

/**
 * Singleton that keeps the Activity from the most recent getInstance call; each call replaces
 * the stored Activity with its argument.
 */
public class WxPayManager {
	private static WxPayManager instance;
	private Activity activity;

	private WxPayManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The null check is repeated inside the lock so that two threads racing on the first call
	 * still create a single instance.
	 */
	public static WxPayManager getInstance(Activity activity) {
		if (instance == null) {
			synchronized (WxPayManager.class) {
				if (instance == null) {
					instance = new WxPayManager(activity);
				}
			}
		}
		instance.activity = activity;
		return instance;
	}

	public String requestPrepay(PayOrder order) {
		String body = order.getBody();
		String attach = order.getAttach();
		int totalFee = order.getTotalFee();
		Map<String, String> param = new HashMap<String, String>();
		param.put("body", body);
		param.put("attach", attach);
		// The fee is sent as decimal text, so 100 becomes "100"; a null body or attach is stored
		// in the map as a null value.
		param.put("total_fee", totalFee + "");
		return HttpUtil.request(AppConfig.getInstance().getServerUrl() + "/wxPay/appPay", param);
	}

	public void pay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign, JWXPay.WxPayListener callback) {
		JWXPay.getInstance(activity).startWXPay(appId, partnerId, prepayId, nonceStr, timeStamp, sign, callback);
	}
}
