package org.welsalor.gdt;

import android.app.Activity;
import android.view.View;

import org.welsalor.base.ads.AdsStrategy;

/**
 * Banner slot of the GDT ad SDK: the subclass creates the SDK view, which is loaded once the
 * banner host has attached it. SDK callbacks are relayed to the strategy listeners.
 */
public abstract class GdtBannerBase extends AdsStrategy {
    protected final String appId;
    protected final String posId;

    public GdtBannerBase(String appId, String posId) {
        this.appId = appId;
        this.posId = posId;
    }

    public abstract void loadBanner(Activity activity, View contentContainer);

    public abstract View createBannerView(Activity activity);

    @Override
    public View createView(Activity activity) {
        return createBannerView(activity);
    }

    @Override
    public void onViewAttached(Activity activity, View view) {
        loadBanner(activity, view);
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public String getName() {
        return "GDT_BANNER";
    }

    @Override
    public String getKey() {
        return "gdt";
    }

    protected void notifyAdLoaded() {
        notifyLoaded();
    }

    protected void notifyAdFailed() {
        notifyFailed();
    }

    protected void notifyAdClosed() {
        notifyClosed();
    }

    /** A banner tap counts as closing it, as BannerClickHandler does. */
    protected void notifyAdClicked() {
        notifyClosed();
    }
}
