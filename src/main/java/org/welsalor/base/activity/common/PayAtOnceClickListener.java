/*
 * Logs a pay_at_once event, then starts UserPayActivity from the VIP page with the
 * _donate_get_vip_ flag set. The result comes back under request code 303.
 */
package org.welsalor.base.activity.common;

import android.content.Intent;
import android.view.View;

class PayAtOnceClickListener implements View.OnClickListener {

    private final UserGetVipActivity.UserGetVipPage owner;

    PayAtOnceClickListener(UserGetVipActivity.UserGetVipPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.logEvent("pay_at_once");
        Intent intent = new Intent(owner.getActivity(), UserPayActivity.class);
        intent.putExtra("_donate_get_vip_", true);
        owner.getActivity().startActivityForResult(intent, 303);
    }
}
