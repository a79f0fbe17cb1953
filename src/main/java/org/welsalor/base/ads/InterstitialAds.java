/*
 * Interstitial ad slot with default keys "waps,gdt,admob". It picks a strategy in init. Nearly
 * every public method passes its call straight to that strategy, so behaviour changes with the
 * strategy that selectStrategy picks.
 */
package org.welsalor.base.ads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAds extends AdsBase {

    @Override
    protected String getDefaultKeys() {
        return "waps,gdt,admob";
    }

    @Override
    protected String getFlagKey() {
        return "inters_flag";
    }

    @Override
    protected String getKeyName() {
        return "inters_key";
    }

    @Override
    protected String getTag() {
        return "Inters";
    }

    @Override
    protected boolean isReady() {
        // Substring test: a needOffers such as "inters,offers" counts as ready, and a null
        // needOffers counts as not ready.
        return needOffers != null && needOffers.indexOf("inters") >= 0;
    }

    @Override
    protected void init(Context context) {
        // Must run before any delegating method, since each one dereferences strategy.
        selectStrategy();
    }

    public void setListener(AdsLoader listener) {
        strategy.setHost(listener);
    }

    public boolean isLoaded(Activity activity) {
        // Tests only the strategy's type, whether it implements the InterstitialLoaded marker. The
        // activity argument is ignored.
        return strategy instanceof InterstitialHost.InterstitialLoaded;
    }

    // load, readiness and show go to the strategy: onAttach prepares the ad, onResume shows it
    public void load(Activity activity) {
        strategy.onAttach(activity);
    }

    public boolean isReady(Activity activity) {
        return strategy.isReady(activity);
    }

    public boolean isFailed(Activity activity) {
        // The exact negation of isReady, so any strategy that is not ready, including one still
        // loading, counts as failed.
        return !strategy.isReady(activity);
    }

    public void show(Activity activity) {
        // show checks canShow first, unlike onResume below, which forwards to the strategy without
        // that check.
        if (strategy.canShow(activity)) {
            strategy.onResume(activity);
        }
    }

    public boolean isLoading(Activity activity) {
        return strategy.isLoading(activity);
    }

    public boolean isBlocked(Activity activity) {
        return strategy.isBlocked(activity);
    }

    public boolean canLoad(Activity activity) {
        return strategy.canLoad(activity);
    }

    public boolean canShow(Activity activity) {
        return strategy.canShow(activity);
    }

    public long getDelay(Activity activity) {
        return strategy.getDelay(activity);
    }

    public boolean shouldHide(Activity activity) {
        return strategy.shouldHide(activity);
    }

    public void onPause(Activity activityContext) {
        strategy.onPause(activityContext);
    }

    public void onResume(Activity activityContext) {
        strategy.onResume(activityContext);
    }

    public void onDetach(Activity activityContext) {
        strategy.onDetach(activityContext);
    }
}
