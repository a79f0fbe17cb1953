/*
 * Adapts the ad SDK's UnifiedBannerView to the GdtBannerBase notification hooks. createBannerView
 * must run before loadBanner, since it builds the view and registers this object as its listener;
 * loadBanner only starts the request. SDK callbacks are logged through AdsManager and passed on as
 * loaded, failed, clicked or closed notifications. Exposure is only logged, and the overlay and
 * leave-application callbacks do nothing.
 */
package org.welsalor.gdt;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.welsalor.base.ads.AdsManager;

public class GdtBannerAd extends GdtBannerBase implements UnifiedBannerADListener {
    private UnifiedBannerView bannerView;

    public GdtBannerAd(String appId, String posId) {
        super(appId, posId);
    }

    @Override
    public void loadBanner(Activity activity, View contentContainer) {
        // Relies on bannerView having been set by createBannerView; the activity and container
        // arguments are not used here.
        bannerView.loadAD();
    }

    @Override
    public View createBannerView(Activity activity) {
        bannerView = new UnifiedBannerView(activity, appId, posId, this);
        return bannerView;
    }

    @Override
    public void onADClicked() {
        AdsManager.getInstance().logAds("GuangDianTong Banner click");
        notifyAdClicked();
    }

    @Override
    public void onADCloseOverlay() {

    }

    @Override
    public void onADClosed() {
        AdsManager.getInstance().logAds("GuangDianTong Banner closed");
        notifyAdClosed();
    }

    @Override
    public void onADExposure() {
        AdsManager.getInstance().logAds("GuangDianTong Banner exposure");
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADReceive() {
        AdsManager.getInstance().logAds("GuangDianTong Banner onAdReceiv");
        notifyAdLoaded();
    }

    @Override
    public void onNoAD(AdError error) {
        AdsManager.getInstance().logAds("GuangDianTong Banner noAd:" + error.getErrorCode() + "," + error.getErrorMsg());
        notifyAdFailed();
    }
}
