/*
 * Receives the outcome of the payment started by VipFeeSubmitClickListener. Cancel and error only
 * show a toast, the error with its code and message. Success shows a toast and asks the server to
 * upgrade the account by VipFeePage's month count, continuing in UpgradeResultListener.
 */
package org.welsalor.base.activity.common;

import android.widget.Toast;

import org.welsalor.base.http.NewHttpManager;

final class PayCallbackListener implements com.jpay.wxpay.JWXPay.WxPayListener {

    final VipFeeSubmitClickListener owner;

    PayCallbackListener(VipFeeSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onPaySuccess() {
        Toast.makeText(owner.owner.getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
        // owner.owner is VipFeePage, so the month count is read from the picker as it stands when
        // payment succeeds.
        NewHttpManager.me().sendUpgradeAccountRequest(owner.owner.getMonthCount(),
                new UpgradeResultListener(this));
    }

    @Override
    public void onPayCancel() {
        Toast.makeText(owner.owner.getActivity(), "取消了支付", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayError(int err, String msg) {
        Toast.makeText(owner.owner.getActivity(), "支付失败>" + err + " " + msg, Toast.LENGTH_SHORT).show();
    }
}
