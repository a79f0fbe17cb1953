/*
 * Recomputes the total shown on VipFeePage each time the month picker changes, so the price
 * follows the chosen period.
 */
package org.welsalor.base.activity.common;

import org.welsalor.base.editor.FormItem;

final class VipFeeMonthChangeListener implements FormItem.ValueChangeListener {

    private final VipFeePage owner;

    VipFeeMonthChangeListener(VipFeePage owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(FormItem item, Object oldValue, Object newValue) {
        owner.refreshPriceText();
    }
}
