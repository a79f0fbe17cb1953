/*
 * Offer slot without rewards, built on RewardableOffers. It loads the parent's key list and then
 * its own, and its showOffers always records a stat and attaches the strategy, with no branch for
 * enabled offers.
 */
package org.welsalor.base.ads;

import android.app.Activity;

import org.welsalor.base.AppBase;

public class RewardlessOffers extends RewardableOffers {
    @Override
    protected String getDefaultKeys() {
        return "waps,gdt";
    }

    @Override
    protected void loadKeys() {
        // super.getKeyName and super.getDefaultKeys give the rewardable "rewardable_offers_key"
        // and "waps,baidu,youmi". The line after adds "rewardless_offers_key" with "waps,gdt".
        adKeys.addAll(parseAdKeys(super.getKeyName(), super.getDefaultKeys()));
        adKeys.addAll(parseAdKeys(getKeyName(), getDefaultKeys()));
    }

    @Override
    public void showOffers(Activity activity) {
        AppBase.getInstance().recordStat("show_rewardless_offers", "name",
                strategy.getName());
        // Uses onAttach, not the parent's onPrepare, and never opens the offers test activity.
        strategy.onAttach(activity);
    }

    @Override
    protected String getTag() {
        return "Rewardless_Offers";
    }

    @Override
    protected String getKeyName() {
        return "rewardless_offers_key";
    }
}
