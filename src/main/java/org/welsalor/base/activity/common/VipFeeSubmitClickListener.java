/*
 * Builds a PayOrder for the upgrade from the page's current total and the signed-in user's id,
 * then starts payment with PayCallbackListener handling the outcome.
 */
package org.welsalor.base.activity.common;

import android.view.View;

import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.util.pay.PayOrder;

final class VipFeeSubmitClickListener implements View.OnClickListener {

    final VipFeePage owner;

    VipFeeSubmitClickListener(VipFeePage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PayOrder order = new PayOrder();
        order.setBody(owner.getString2(R.string.app_name)
                + "-" + owner.getString2(R.string.upgrade_account));
        // fee in cents
        order.setTotalFee((int) (owner.computeTotalFee() * 100));
        // Needs a signed-in user, since getUser() is dereferenced here.
        order.setAttach(String.valueOf(AppConfig.getInstance().getUser().getId()));
        owner.executePayment(order, new PayCallbackListener(this));
    }
}
