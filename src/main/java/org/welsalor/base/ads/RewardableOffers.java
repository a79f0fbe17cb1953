/*
 * Offer wall that keeps a reward count in AdsManager storage. When offers are enabled, it uses the
 * "mock_offer" key and launches AppBase's offers test activity. Otherwise it uses "my_offers" and
 * the selected strategy. getOfferCount first folds in any credit the strategy reports.
 * deductOffers floors the result at zero.
 */
package org.welsalor.base.ads;

import android.app.Activity;
import android.content.Intent;

import org.welsalor.base.AppBase;

public class RewardableOffers extends OffersAds {

    @Override
    protected String getDefaultKeys() {
        return "waps,baidu,youmi";
    }

    @Override
    protected String getTag() {
        return "Rewardable_Offers";
    }

    @Override
    protected boolean isReady() {
        // Ready when needOffers contains "offers" anywhere, and never when it is null.
        return needOffers != null && needOffers.indexOf("offers") >= 0;
    }

    /**
     * The strategy's getPriority is taken as newly earned credit. For example, my_offers 10 and
     * priority 3 save 13 and then call onRequestCode(activity, 3). A value of 0 or less changes
     * nothing.
     */
    private void syncMyOffers(Activity activity) {
        int num = strategy.getPriority(activity);
        if (num > 0) {
            int total = AdsManager.getInstance().readInt("my_offers", 0) + num;
            AdsManager.getInstance().saveInt("my_offers", total);
            strategy.onRequestCode(activity, num);
        }
    }

    public void showOffers(Activity activity) {
        if (AdsManager.getInstance().isOffersEnabled()) {
            Intent intent = new Intent(context, AppBase
                    .getInstance().getOffersTestClass());
            // The context field may not be an Activity, and starting an activity from a
            // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            AppBase.getInstance().recordStat("show_reward_offers", "name",
                    strategy.getName());
            strategy.onPrepare(activity);
        }
    }

    /**
     * Adds num to whichever key is active: mock_offer 5 plus 3 saves 8. num is not checked, so a
     * negative value lowers the count without the zero floor that deductOffers applies.
     */
    public void addOffers(Activity activity, int num) {
        if (AdsManager.getInstance().isOffersEnabled()) {
            num += AdsManager.getInstance().readInt("mock_offer", 0);
            AdsManager.getInstance().saveInt("mock_offer", num);
        } else {
            num += AdsManager.getInstance().readInt("my_offers", 0);
            AdsManager.getInstance().saveInt("my_offers", num);
        }
    }

    public int getOfferCount(Activity activity) {
        if (AdsManager.getInstance().isOffersEnabled()) {
            return AdsManager.getInstance().readInt("mock_offer", 0);
        } else {
            // Syncing first means the returned count includes credit the strategy has just
            // reported. So reading the count also writes storage.
            syncMyOffers(activity);
            return AdsManager.getInstance().readInt("my_offers", 0);
        }
    }

    public void deductOffers(Activity activity, int num) {
        if (AdsManager.getInstance().isOffersEnabled()) {
            // Clamped at zero: a stored 5 minus 8 saves 0, not -3.
            num = AdsManager.getInstance().readInt("mock_offer", 0) - num;
            if (num < 0)
                num = 0;
            AdsManager.getInstance().saveInt("mock_offer", num);
        } else {
            num = AdsManager.getInstance().readInt("my_offers", 0) - num;
            if (num < 0)
                num = 0;
            AdsManager.getInstance().saveInt("my_offers", num);
        }
    }

    @Override
    protected String getKeyName() {
        return "rewardable_offers_key";
    }
}
