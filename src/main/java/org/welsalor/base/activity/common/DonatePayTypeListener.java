/*
 * Stores the tapped segment index as DonatePage's payType and redraws its texts and image.
 */
package org.welsalor.base.activity.common;

import org.welsalor.base.activity.list.SegmentListener;

final class DonatePayTypeListener implements SegmentListener {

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
