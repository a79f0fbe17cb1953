package org.welsalor.base.activity.common;

import org.welsalor.base.activity.list.OnSegmentSelectedListener;

final class DonatePayTypeListener implements OnSegmentSelectedListener {

    private final DonatePage owner;

    DonatePayTypeListener(DonatePage owner) {
        this.owner = owner;
    }

    @Override
    public void onSegmentSelected(int index) {
        owner.payType = index;
        owner.setupMenuItems();
    }
}
