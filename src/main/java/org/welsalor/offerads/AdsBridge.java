/*
 * Adapts the ActivityDelegate hook interface to the AdsManager singleton. Every override except
 * getThemeClass passes its arguments unchanged to one AdsManager call, and each boolean or int
 * override returns that call's result as is. The interface method names do not describe what is
 * passed on: setTheme logs its string through logAds, and getThemeIndex returns the reward count.
 * The class keeps no state, so any call order or shared state comes from AdsManager. getThemeClass
 * returns NeedOffersActivity as the screen class instead of delegating.
 */
package org.welsalor.offerads;

import android.app.Activity;
import android.content.Context;

import org.welsalor.base.ads.AdsManager;
import org.welsalor.base.hook.ActivityDelegate;

/**
 * Has no fields, so every instance behaves the same way and all state lives in the AdsManager
 * singleton.
 */
public class AdsBridge implements ActivityDelegate {

    @Override
    public void applyContext(Context context) {
        AdsManager.getInstance().startLoading(context);
    }

    @Override
    public void applyLayoutContext(Context context) {
        AdsManager.getInstance().onAppStart(context);
    }

    @Override
    public void setTheme(String theme) {
        AdsManager.getInstance().logAds(theme);
    }

    @Override
    public Class getThemeClass() {
        // Returns the class object, not an instance, so the caller decides whether and how to
        // start the offers screen.
        return NeedOffersActivity.class;
    }

    @Override
    public void setDefaultTheme(boolean isDefault) {
        AdsManager.getInstance().setAdsHidden(isDefault);
    }

    @Override
    public void setThemeName(Activity activity, String name) {
        AdsManager.getInstance().showBannerAt(activity, name);
    }

    @Override
    public boolean isThemeActive() {
        // Reports the ads-hidden flag, which setDefaultTheme sets through setAdsHidden.
        return AdsManager.getInstance().isAdsHidden();
    }

    @Override
    public void setThemeIndex(Activity activity, int index) {
        AdsManager.getInstance().onActivityResult(activity, index);
    }

    @Override
    public void setThemeEnabled(Activity activity, boolean enabled) {
        AdsManager.getInstance().dispatchActivityResumed(activity, enabled);
    }

    @Override
    public boolean isActivityThemed(Activity activity) {
        return AdsManager.getInstance().canShowBanner(activity);
    }

    @Override
    public void setLayoutEnabled(Activity activity, boolean enabled) {
        AdsManager.getInstance().dispatchActivityPaused(activity, enabled);
    }

    @Override
    public boolean isToolbarEnabled(Activity activity) {
        return AdsManager.getInstance().canShowAds(activity);
    }

    @Override
    public void setLayoutIndex(Activity activity, int index) {
        AdsManager.getInstance().onActivityAction(activity, index);
    }

    @Override
    public void setToolbarEnabled(Activity activity, boolean enabled) {
        AdsManager.getInstance().dispatchActivityCreated(activity, enabled);
    }

    @Override
    public int getThemeIndex(Activity activity) {
        // This reward count is the same value that NeedOffersActivity compares against its
        // required amount.
        return AdsManager.getInstance().getRewardCount(activity);
    }

    @Override
    public void recreateActivity(Activity activity) {
        AdsManager.getInstance().showLaunchAds(activity);
    }

    @Override
    public void refreshActivity(Activity activity) {
        AdsManager.getInstance().releaseInterstitial(activity);
    }

    @Override
    public boolean isNavigationEnabled(Activity activity) {
        return AdsManager.getInstance().checkNeedOffers(activity);
    }

    @Override
    public void setStatusBarEnabled(Activity activity, boolean enabled) {
        AdsManager.getInstance().dispatchActivityStopped(activity, enabled);
    }

    @Override
    public void setNavigationEnabled(Activity activity, boolean enabled) {
        AdsManager.getInstance().dispatchActivityStarted(activity, enabled);
    }

    @Override
    public void setFullScreen(Activity activity, boolean fullScreen) {
        AdsManager.getInstance().dispatchActivityDestroyed(activity, fullScreen);
    }

    @Override
    public boolean isFullScreen(Activity activity) {
        return AdsManager.getInstance().canShowInterstitial(activity);
    }

    @Override
    public boolean isSwipeEnabled(Activity activity) {
        return AdsManager.getInstance().isInterstitialClosed(activity);
    }
}
