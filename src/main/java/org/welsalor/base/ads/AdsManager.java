/*
 * Singleton facade over four ad slots: banner, interstitial, rewardable offers and splash offers;
 * a subclass must assign instance, or getInstance throws. startLoading launches AdsInitThread once
 * the network is usable, and until that thread sets initialized, isManagerReady is false, so
 * canShowBanner and canShowAds refuse. Activity lifecycle events reach only the slots in
 * adStrategies, which holds just the banner slot after init. The preference helpers are what slots
 * use to persist their rotation index and hide flag.
 */
package org.welsalor.base.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.ads.AdsStrategy.AdsStrategyListener;

public abstract class AdsManager {
	protected static AdsManager instance = null;
	public static AdsManager getInstance() {
		if (instance == null) {
			throw new RuntimeException("AdsManager instanceSuper not set");
		}
		return instance;
	}

	/**
	 * Set by AdsInitThread after the banner slot has started; initializing stays true once a
	 * thread has been launched.
	 */
	protected boolean initialized;
	protected boolean initializing;

	protected BannerAds bannerAds;
	protected InterstitialAds interstitialAds;

	protected RewardableOffers rewardAds;
	protected RewardlessOffers splashAds;
	
	protected AdsManager() {
		bannerAds = new BannerAds();
		interstitialAds = new InterstitialAds();
		rewardAds = new RewardableOffers();
		splashAds = new RewardlessOffers();
	}
	
	

	public void addInterstitialListener(AdsStrategyListener listener) {
		interstitialAds.addListener(listener);
	}

	public void removeInterstitialListener(AdsStrategyListener listener) {
		interstitialAds.removeListener(listener);
	}

	public boolean readBoolean(String key, boolean def) {
		return AppConfig.getInstance().getBooleanPref(key, def);
	}

	public void saveBoolean(String key, boolean value) {
		AppConfig.getInstance().putBooleanPref(key, value);
	}

	public int readInt(String key, int def) {
		return AppConfig.getInstance().getIntPref(key, def);
	}

	public void saveInt(String key, int value) {
		AppConfig.getInstance().putIntPref(key, value);
	}

	public boolean isNetworkOk() {
		// Needs a connection that is not 2G, unlike AdsBase.isEnable where the "2g" flag accepts
		// any connection.
		return !AppConfig.getInstance().isNet2G() && AppConfig.getInstance().isNetworkConnected();
	}

	public void dispatchActivityCreated(Activity activity, boolean isFirst) {
		// Empty until AdsInitThread fills adStrategies, so lifecycle events before that reach no
		// slot.
		for (AdsBase strategy : adStrategies) {
			strategy.onActivityCreated(activity, isFirst);
		}
	}

	public void dispatchActivityResumed(Activity activity, boolean isFirst) {
		for (AdsBase strategy : adStrategies) {
			strategy.onActivityResumed(activity, isFirst);
		}
	}

	public void dispatchActivityPaused(Activity activity, boolean last) {
		for (AdsBase strategy : adStrategies) {
			strategy.onActivityPaused(activity, last);
		}
	}

	public void dispatchActivityStopped(Activity activity, boolean last) {
		for (AdsBase strategy : adStrategies) {
			strategy.onActivityStopped(activity, last);
		}
	}

	public void dispatchActivityDestroyed(Activity activity, boolean last) {
		for (AdsBase strategy : adStrategies) {
			strategy.onActivityDestroyed(activity, last);
		}

	}

	public void dispatchActivityStarted(Activity activity, boolean first) {
		for (AdsBase strategy : adStrategies) {
			strategy.onActivityStarted(activity, first);
		}
	}

	public void logAds(String text) {
		if (AppBase.getInstance().isDebugMode() || AppConfig.getInstance().isDevLogEnabled()) {
			Log.d("ADS", text);
		}
	}

	public void showOffers(Activity activity) {
		rewardAds.showOffers(activity);
	}

	public void onActivityAction(Activity activity, int action) {
		rewardAds.addOffers(activity, action);
	}
	
	public void onActivityResult(Activity activity, int requestCode) {
		rewardAds.deductOffers(activity, requestCode);
	} 

	public int getRewardCount(Activity activity) {
		return rewardAds.getOfferCount(activity);
	}
	
	// bannerAds
	public boolean isBannerEnabled() {
		// True only when the banner's needOffers contains "banner".
		return bannerAds.isReady();
	}

	public void addBannerListener(AdsStrategyListener listener) {
		bannerAds.addListener(listener);
	}

	public void removeBannerListener(AdsStrategyListener listener) {
		bannerAds.removeListener(listener);
	}

	public boolean isBannerVisible() {
		// Returns the banner slot's comment flag, true when its needOffers contains "comment".
		return bannerAds.isCommentEnabled();
	}

	public boolean isAdsHidden() {
		return bannerAds.isAdsHidden();
	}

	// Debug builds with ads mode off count offers in the mock counter and open the app's own offers page
	public boolean isOffersEnabled() {
		return AppBase.getInstance().isDebugMode() && isAdsHidden();
	}

	public boolean isBannerClickAllowed(String value) {
		// Substring test against the space-separated clicked keys, so a value contained in a
		// longer recorded key also counts as clicked.
		return !AppConfig.getInstance().getStringPref("banner_click_key", "").contains(value);
	}

	// Remembers the clicked banner strategies and starts over once every key was clicked
	public void recordBannerClick() {
		String key = bannerAds.getStrategyTag();
		String clicked = AppConfig.getInstance().getStringPref("banner_click_key", "");
		if (clicked.contains(key)) {
			return;
		}
		// The first key goes in without a leading space. Example: need count 3, clicks on admob
		// then baidu store "admob baidu"; a click on gdt makes 3 entries, which meets the count
		// and clears the list so every key is allowed again.
		String value = (clicked.length() > 0 ? clicked + " " : clicked) + key;
		// With a need count of 1 or less, every click clears the list at once.
		if (value.split(" ").length >= bannerAds.getNeedCount()) {
			AppConfig.getInstance().putStringPref("banner_click_key", "");
		} else {
			AppConfig.getInstance().putStringPref("banner_click_key", value);
		}
	}

	public String getBannerStrategyName() {
		return bannerAds.getStrategyName();
	}

	public void loadBanner() {
		bannerAds.selectStrategy();
	}
	
	public void onAppStart(Context context) {
	}

	// interstitial
	public void loadInterstitial(Activity activity) {
		interstitialAds.load(activity);
	}

	public boolean isInterstitialReady(Activity activity) {
		return interstitialAds.isReady(activity);
	}

	public boolean isInterstitialFailed(Activity activity) {
		return interstitialAds.isFailed(activity);
	}

	public void showInterstitial(Activity activity) {
		interstitialAds.show(activity);
	}

	public void releaseInterstitial(Activity activity) {
		interstitialAds.onDetach(activity);
	}

	public String getInterstitialTag() {
		return interstitialAds.getStrategyName();
	}

	public boolean isInterstitialClosed(Activity activity) {
		return interstitialAds.shouldHide(activity);
	}

	public boolean isInterstitialShowing(Activity activity) {
		return interstitialAds.isBlocked(activity);
	}

	public boolean isInterstitialLoaded(Activity activity) {
		return interstitialAds.isLoading(activity);
	}

	public boolean canShowInterstitial(Activity activity) {
		return interstitialAds.isEnable(activity);
	}

	public void addInterLoader(AdsLoader loader) {
		interstitialAds.setListener(loader);
	}

	public abstract boolean isNetworkEnabled();

	public void setAdsHidden(boolean hidden) {
		bannerAds.setAdsHidden(hidden);
	}

	// offers
	public boolean isRewardReady() {
		return rewardAds.isReady();
	}

	public void showBannerAt(Activity activity, String pos) {
		// Position filtering happens in BannerAds.showAt; showBanner skips it.
		if (canShowBanner(activity)) {
			bannerAds.showAt(activity, pos);
		}
	}

	public void showBanner(Activity activity) {
		if (canShowBanner(activity)) {
			bannerAds.attachTo(activity);
		}
	}

	public boolean canShowFullscreen(Activity activity) {
		return interstitialAds.canShow(activity);
	}
	
	public boolean isInterstitialAllowed() {
		return interstitialAds.isReady();
	}

	public long getInterstitialDelay(Activity activity) {
		return interstitialAds.getDelay(activity);
	}

	// common
	protected boolean isManagerReady() {
		// AdsInitThread must have finished and the connection must be non-2G; the log shows which
		// part failed.
		boolean ready = initialized && isNetworkOk();
		if (!ready) {
			logAds("AdsManager not ready!!"
					+ " Init:" + initialized + ",2G:"
					+ AppConfig.getInstance().isNet2G() + ",Net:"
					+ AppConfig.getInstance().isNetworkConnected());
		}
		return ready;
	}

	public boolean checkNeedOffers(Activity activity) {
		// All three slot checks run before the network check so each result is logged.
		boolean isBannerEnabled = bannerAds.isEnable(activity);
		boolean isOffersEnabled = rewardAds.isEnable(activity);
		boolean isIntersEnabled = interstitialAds.isEnable(activity);
		logAds("check need offers, isEnable:" + isNetworkEnabled() + ",isBannerEnabled:"
				+ isBannerEnabled + ",isOffersEnabled:" + isOffersEnabled
				+ ",isIntersEnabled:" + isIntersEnabled);
		return isNetworkEnabled()
				&& (isBannerEnabled || isOffersEnabled || isIntersEnabled);
	}

	public abstract boolean isAdsSupported();

	public abstract boolean isBannerSupported();

	protected abstract boolean isSdkReady();

	/**
	 * Only a slot that fails its own isEnable also hides the banner top view; an unsupported
	 * banner or unready manager returns false without touching views.
	 */
	public boolean canShowBanner(Activity activity) {
		if (!isBannerSupported()) {
			return false;
		}
		if (!isManagerReady()) {
			return false;
		}
		if (!bannerAds.isEnable(activity)) {
			bannerAds.hideBannerTop(activity);
			return false;
		}
		return true;
	}

	public boolean canShowAds(Activity activity) {
		return isManagerReady()
				&& (rewardAds.isEnable(activity) || splashAds.isEnable(activity));
	}

	public boolean canShowRewards(Activity activity) {
		return rewardAds.isEnable(activity);
	}

	/**
	 * Copy-on-write list, so the init thread can clear and refill it while dispatch loops iterate
	 * on another thread.
	 */
	List<AdsBase> adStrategies = new CopyOnWriteArrayList<AdsBase>();

	public void startLoading(final Context context) {
		if (!initialized && !initializing) {
			// Returns without setting initializing, so a later call retries once the network
			// improves.
			if (!isNetworkOk()) {
				return;
			}
			initializing = true;
			new AdsInitThread(this, context).start();
		}
	}

	public void showLaunchAds(Activity activity) {
		// Splash offers take precedence; otherwise the rewardable offers are shown.
		if (splashAds.isEnable(activity)) {
			splashAds.showOffers(activity);
		} else {
			showOffers(activity);
		}
	}
	
}
