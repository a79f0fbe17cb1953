/*
 * Runs the earn-points ad task started by NeedOffersActivity. Depending on the "_type_" extra it
 * shows a banner or an interstitial, counts down, and credits the "_value_" points at most once
 * through showSuccess. timerHandler codes drive the flow: 0 counts down, 1 starts the countdown
 * after a banner tip, 2 warns that no ads are available, 3 retries loading, 4 shows a delayed
 * interstitial and 5 shows a hint. AdsManager listeners registered in onCreate feed ad events
 * back, and onDestroy removes them along with every pending message.
 */
package org.welsalor.offerads;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.BaseActivity;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.ads.AdsLoader;
import org.welsalor.base.ads.AdsManager;
import org.welsalor.base.ads.AdsStrategy;
import org.welsalor.base.ads.AdsListeners;

public class ShowAdsActivity extends BaseActivity implements View.OnClickListener, AdsListeners.CloseListener, AdsLoader {

    /**
     * Makes showSuccess credit points at most once per instance, however many touches or
     * countdowns call it.
     */
    private boolean rewardGiven;
    TextView topTips;
    TextView centerTips;
    TextView bottomTips;
    private Button backButton;
    private RelativeLayout bannerRoot;
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_INTERSTITIAL = 2;
    private int adType;
    boolean adsRequested;
    int rewardValue;
    /**
     * When true, success text goes to bottomTips instead of topTips, and touches do not trigger
     * the reward.
     */
    protected boolean inlineMode;

    /** Interstitial events; see InterstitialAdListener. */
    private AdsStrategy.AdsStrategyListener adsStatusListener = new InterstitialAdListener(this);

    private boolean isBannerType() {
        return adType == TYPE_BANNER;
    }

    private boolean isInterstitialType() {
        return adType == TYPE_INTERSTITIAL;
    }

    /**
     * For an interstitial, success appears as a dialog when fullscreen is allowed and otherwise as
     * text; the back button appears only when no interstitial is loaded or ready. The points then
     * go to onActivityAction with rewardValue, for example 50 for the interstitial task.
     */
    final void showSuccess() {
        if (rewardGiven) {
            return;
        }
        if (isInterstitialType()) {
            if (AdsManager.getInstance().canShowFullscreen(ShowAdsActivity.this)) {
                applyDialogId(R.string.offers_get_success);
            } else {
                if (!inlineMode) {
                    topTips.setVisibility(View.VISIBLE);
                    topTips.setText(R.string.offers_get_success);
                    if (!AdsManager.getInstance().isInterstitialLoaded(ShowAdsActivity.this) && !AdsManager.getInstance().isInterstitialReady(ShowAdsActivity.this)) {
                        backButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    bottomTips.setVisibility(View.VISIBLE);
                    bottomTips.setText(R.string.offers_get_success);
                }
            }
        } else {
            bottomTips.setText(R.string.offers_get_success);
        }
        AdsManager.getInstance().onActivityAction(ShowAdsActivity.this, rewardValue);
        rewardGiven = true;
    }

    /**
     * Returns false when loading has not been requested yet and AdsManager reports the
     * interstitial closed. In that case it releases the interstitial and schedules message 3 in 5
     * s, which sets adsRequested so the next pass continues.
     */
    private boolean ensureAdsLoaded() {
        if (!adsRequested && AdsManager.getInstance().isInterstitialClosed(this)) {
            topTips.setVisibility(View.VISIBLE);
            topTips.setText(R.string.loading_ads);
            AdsManager.getInstance().releaseInterstitial(this);
            timerHandler.sendEmptyMessageDelayed(3, 5000);
            return false;
        }
        return true;
    }

    /**
     * Continues only after loading is ensured. It then either waits getInterstitialDelay ms
     * through message 4 or calls scheduleClose immediately.
     */
    final void showAdsContent() {
        if (!ensureAdsLoaded()) {
            return;
        }
        if (AdsManager.getInstance().canShowFullscreen(this)) {
            applyDialogId(R.string.loading_ads);
            timerHandler.sendEmptyMessageDelayed(5, 1500);
        } else {
            topTips.setText(R.string.view_and_click_inters_desc_2);
            topTips.setVisibility(View.VISIBLE);
        }
        if (AdsManager.getInstance().getInterstitialDelay(this) > 0) {
            timerHandler.sendEmptyMessageDelayed(4, AdsManager.getInstance().getInterstitialDelay(this));
        } else {
            scheduleClose();
        }
    }

    /** Hint used by AdHandler's message 5, shown as in timerHandler. */
    void showHint(int res) {
        SlidingMenuActivity.showAlert(res);
    }

    /**
     * Shows the interstitial and arms message 2 as a 5 s no-ads warning, which onAdShown cancels.
     */
    final void scheduleClose() {
        timerHandler.sendEmptyMessageDelayed(2, 5000);
        AdsManager.getInstance().showInterstitial(this);
    }

    /**
     * Message 1 after 4 s shows the tap tip, and the countdown starts 4 s after that.
     */
    final void showBanner() {
        if (!inlineMode) {
            centerTips.setVisibility(View.VISIBLE);
        }
        bannerRoot.setVisibility(View.VISIBLE);
        AdsManager.getInstance().showBanner(ShowAdsActivity.this);
        timerHandler.sendEmptyMessageDelayed(1, 4000);
    }

    /**
     * Cancels the no-ads warning and any running countdown, then restarts the countdown in 5 s.
     * tickCount is not reset, so the countdown continues from where it stopped.
     */
    public void onAdShown() {
        timerHandler.removeMessages(2);
        timerHandler.removeMessages(0);
        topTips.setText(AdsManager.getInstance().isInterstitialFailed(this) ? R.string.view_inters_desc : R.string.view_and_click_inters_desc_2);
        timerHandler.sendEmptyMessageDelayed(0, 5000);
        AppBase.getInstance().recordStat("show_inters", "name", AdsManager.getInstance().getInterstitialTag());
    }

    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int seconds;
            // Does nothing when rewardValue is 0 or less. For example, with rewardValue 50 the
            // ticks show 5, 4, 3, 2 and 1 seconds; after the fifth, tickCount is 5 and 5000 is not
            // below 5000, so showSuccess runs.
            if (msg.what == 0) {
                if (rewardValue > 0) {
                    seconds = 5 - tickCount;
                    bottomTips.setText(getString(R.string.offers_get_tips, rewardValue, seconds));
                    tickCount++;
                    if (tickCount * 1000 < 5000) {
                        sendEmptyMessageDelayed(0, 1000);
                    } else {
                        showSuccess();
                    }
                }
            } else if (msg.what == 1) {
                if (rewardValue > 0) {
                    topTips.setText(getString(R.string.click_banner_diag_tips, rewardValue));
                    timerHandler.sendEmptyMessageDelayed(0, 4000);
                }
            } else if (msg.what == 2) {
                AppBase.getInstance().showSnackbar(ShowAdsActivity.this, getString(R.string.no_ads_available));
            } else if (msg.what == 3) {
                // If loading is still not requested and no interstitial can be shown, this gives
                // up with a snackbar; otherwise it marks loading as requested so that
                // showAdsContent passes ensureAdsLoaded.
                if (!adsRequested && !AdsManager.getInstance().canShowInterstitial(ShowAdsActivity.this)) {
                	AppBase.getInstance().showSnackbar(ShowAdsActivity.this, getString(R.string.no_ads_available));
                } else {
                    adsRequested = true;
                    showAdsContent();
                }
            } else if (msg.what == 4) {
                scheduleClose();
            } else if (msg.what == 5) {
                SlidingMenuActivity.showAlert(R.string.view_and_click_inters_desc_2);
            }
        }
    };
    int tickCount;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In non-inline interstitial mode, any touch while the interstitial is not showing credits
        // the reward; the event is still dispatched normally.
        if (isInterstitialType() && !inlineMode) {
            if (!AdsManager.getInstance().isInterstitialShowing(ShowAdsActivity.this)) {
                showSuccess();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(backButton)) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_ads);
        topTips = (TextView) findViewById(R.id.top_tips);
        bottomTips = (TextView) findViewById(R.id.bottom_tips);
        centerTips = (TextView) findViewById(R.id.center_tips);
        bannerRoot = (RelativeLayout) findViewById(R.id.banner_root);
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        rewardValue = getIntent().getIntExtra("_value_", 0);
        // A missing "_type_" extra defaults to the banner task.
        adType = getIntent().getIntExtra("_type_", TYPE_BANNER);
        tickCount = 0;
        // Both listener fields are set by their initializers at construction, so
        // adsSuccessListener is ready here even though it is declared after this method.
        AdsManager.getInstance().addBannerListener(adsSuccessListener);
        AdsManager.getInstance().addInterstitialListener(adsStatusListener);
        AdsManager.getInstance().addInterLoader(this);
        if (isInterstitialType()) {
            showAdsContent();
        } else if (isBannerType()) {
            showBanner();
        }
    }

    /** Banner events; see BannerAdListener. */
    private AdsStrategy.AdsStrategyListener adsSuccessListener = new BannerAdListener(this);

    @Override
    protected void onPause() {
        super.onPause();
        AdsManager.getInstance().logAds("Activity onPause");
        // An interstitial that AdsManager reports as failed when the screen pauses is handled like
        // a shown ad, which restarts the countdown with the view hint.
        if (AdsManager.getInstance().isInterstitialFailed(this)) {
            onAdShown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All pending messages are cancelled here.
        timerHandler.removeMessages(0);
        timerHandler.removeMessages(1);
        timerHandler.removeMessages(2);
        timerHandler.removeMessages(3);
        timerHandler.removeMessages(4);
        timerHandler.removeMessages(5);
        AdsManager.getInstance().removeInterstitialListener(adsStatusListener);
        AdsManager.getInstance().removeBannerListener(adsSuccessListener);
        // Clears the loader registered in onCreate.
        AdsManager.getInstance().addInterLoader(null);
    }
}
