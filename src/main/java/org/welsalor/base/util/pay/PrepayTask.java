/*
 * Runs the prepay request for one PayOrder off the main thread, then acts on the server's reply on
 * the main thread. doInBackground passes the order to fetchPrepay, which returns the raw response
 * text, or null if anything throws. onPostExecute hands that text to handleResult. When the JSON
 * code is 0, handleResult starts payment through WxPayManager.pay with the signed fields and the
 * listener given at construction. Otherwise it shows the server message, or a failure toast.
 */
package org.welsalor.base.util.pay;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

public class PrepayTask extends AsyncTask<Object, Object, String>{
	private Activity activity;
	private final com.jpay.wxpay.JWXPay.WxPayListener callback;
	public PrepayTask(Activity activity, com.jpay.wxpay.JWXPay.WxPayListener callback) {
		this.activity = activity;
		this.callback = callback;
	}
	/**
	 * params[0] must be a PayOrder; a wrong type or an empty array throws, which is caught and
	 * turned into a null result.
	 */
	protected String fetchPrepay(Object ... params) {
		try {
			return WxPayManager.getInstance(activity).requestPrepay((PayOrder) params[0]);
		} catch (Exception e) {
			Log.d("PAY", "prepay request exception", e);
		}
		return null;
	}
	protected void handleResult(String result) {
		try {
			if (result != null) {
				Log.d("PAY", "TestPayPrepay result>" + result);
				JSONObject json = new JSONObject(result);
				int code = json.getInt("code");
				if (code == 0) {

					// The data value is read as text and parsed a second time to get the signed
					// payment fields.
					JSONObject data = new JSONObject(json.getString("data"));
					Log.d("PAY", "json data " + data.toString());

					// Each of the six keys is required; a missing one throws a JSONException,
					// which the outer catch shows as an error toast.
					String sign = data.getString("sign");
					String timestamp = data.getString("timestamp");
					String noncestr = data.getString("noncestr");
					String partnerId = data.getString("partnerid");
					String prepayId = data.getString("prepayid");
					String appId = data.getString("appid");

					Toast.makeText(activity, "正在调起支付", Toast.LENGTH_SHORT).show();
					WxPayManager.getInstance(activity).pay(appId, partnerId, prepayId, noncestr, timestamp, sign, callback);
				} else {
					String message = json.getString("message");
					Log.d("PAY", "返回错误"+message);
					Toast.makeText(activity, "返回错误:"+message, Toast.LENGTH_SHORT).show();
				}
			} else {
				// A failed request also arrives here as null; the user is told it failed.
				Log.d("PAY", "get  prepayid exception, is null");
				Toast.makeText(activity, "获取预支付信息失败", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Log.d("PAY", "异常：" + e.getMessage());
			Toast.makeText(activity, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(result);
	}
	/**
	 * Runs on a worker thread, so it must not touch the Activity; all UI work waits for
	 * onPostExecute.
	 */
	@Override
	protected String doInBackground(Object[] params) {
		return fetchPrepay(params);
	}
	@Override
	protected void onPostExecute(String result) {
		handleResult(result);
	}
}
