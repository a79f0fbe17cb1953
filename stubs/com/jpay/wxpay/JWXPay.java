// Stand-in for JPay's WeChat pay (not served): no payment service here, so every payment answers cancelled.
package com.jpay.wxpay;

import android.app.Activity;

public class JWXPay {
    public interface WxPayListener {
        void onPaySuccess();

        void onPayError(int errorCode, String message);

        void onPayCancel();
    }

    private JWXPay() {
    }

    public static JWXPay getInstance(Activity activity) {
        return new JWXPay();
    }

    public void startWXPay(String appId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign, WxPayListener listener) {
        listener.onPayCancel();
    }
}
