/*
 * Base for one ad slot: it keeps an ordered list of ad keys, a list of disabled keys and a
 * registry of strategies by key, and picks one active strategy from them. start must run first. It
 * loads keys, disabled keys, the network flag and launch settings, restores the saved rotation
 * index and then calls the subclass init. selectStrategy rotates through the keys and saves the
 * next index, so the choice carries across launches. isEnable joins the network flag, current
 * connectivity and the active strategy's readiness, and lifecycle callbacks forward to the active
 * strategy.
 */
package org.welsalor.base.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.ads.AdsStrategy.AdsStrategyListener;

public abstract class AdsBase {
	/**
	 * Position in adKeys where the next rotation starts; restored in start and saved by
	 * selectStrategy after each rotated pick.
	 */
	private int strategyIndex = 0;
	/**
	 * Static, so every slot shares this one instance whenever nothing better qualifies; it is also
	 * the active strategy until selectStrategy runs.
	 */
	protected static final AdsStrategy defaultStrategy = new EmptyAds();
	protected int launchCount;
	protected Context context;
	protected List<String> adKeys = new ArrayList<String>();
	protected List<String> disabledKeys = new ArrayList<String>();
	/**
	 * Insertion order matters: the last-resort loop in selectStrategy takes the first allowed key
	 * in registration order.
	 */
	private Map<String, AdsStrategy> strategies = new LinkedHashMap<String, AdsStrategy>();
	protected AdsStrategy strategy = defaultStrategy;
	protected String bannerPosition;
	private String networkFlag;
	protected String needOffers;

	protected abstract void init(Context context);

	/**
	 * Config loads before init so a subclass init that selects a strategy already sees the key
	 * lists.
	 */
	public void start(Context context) {
		this.context = context;
		loadConfig();
		strategyIndex = AdsManager.getInstance().readInt(indexKey(), 0);
		init(context);
	}

	protected void log(String text) {
		AdsManager.getInstance().logAds(
				getClass().getSimpleName() + " " + getStrategyName() + " "
						+ text);
	}

	private String indexKey() {
		// With tag "Banner" this gives "Banner_ADS_INDEX", so each slot keeps its own rotation
		// position.
		return getTag() + "_ADS_INDEX";
	}

	/**
	 * Flag "wifi" needs Wi-Fi; "3g" takes Wi-Fi or a connected 3G network; "2g" takes any
	 * connection; any other value, "close" included, disables the slot. An unset flag becomes
	 * "wifi" in loadNetworkFlag. Example: flag "3g" on a 2G connection without Wi-Fi gives false.
	 * The active strategy must also report ready.
	 */
	public boolean isEnable(Activity activity) {
		boolean enable = true;
		boolean networkOk = AppConfig.getInstance().isNetworkConnected()
				|| AppConfig.getInstance().isWifiConnected();
		boolean isWifi = "wifi".equalsIgnoreCase(networkFlag);
		boolean is2g = "2g".equalsIgnoreCase(networkFlag);
		boolean is3g = "3g".equalsIgnoreCase(networkFlag);
		boolean isClosed = "close".equalsIgnoreCase(networkFlag);
		if (isWifi) {
			enable = AppConfig.getInstance().isWifiConnected();
		} else if (is3g) {
			enable = AppConfig.getInstance().isWifiConnected()
					|| (networkOk && AppConfig.getInstance().isNet3G());
		} else if (is2g) {
			enable = networkOk;
		} else {
			enable = false;
		}
		boolean strategyEnable = strategy.isReady(activity);
		enable = enable && strategyEnable && networkOk && enable && !isClosed;
		log("isEnable "
				+ enable
				+ " Available "
				+ strategyEnable
				+ ",Close:"
				+ isClosed
				+ ",NetAvailble:"
				+ networkOk
				+ ",Wifi:"
				+ AppConfig.getInstance().isWifiConnected()
				+ ",Network flag:"
				+ networkFlag
				+ ",2G:"
				+ (is2g) + ",3G:" + (is3g));
		return enable;
	}

	public void removeListener(AdsStrategyListener listener) {
		strategy.removeListener(listener);
	}

	public void addListener(AdsStrategyListener listener) {
		strategy.addListener(listener);
	}

	/**
	 * The strategy is bound to this slot even when the key already exists; only the first strategy
	 * registered under a key is kept in the map.
	 */
	public void addStrategy(String key, AdsStrategy strategy) {
		strategy.addListener(this);
		if (!strategies.containsKey(key)) {
			strategies.put(key, strategy);
		}
	}

	public void onActivityCreated(Activity activity, boolean isFirst) {
		strategy.initIfEnabled(activity, isFirst);
	}

	public void onActivityPaused(Activity activity, boolean last) {
		strategy.destroyIfNeeded(activity, last);
	}

	public void onActivityDestroyed(Activity activity, boolean last) {

	}

	public void onActivityStopped(Activity activity, boolean last) {
		strategy.onActivityStoppedHook(activity, last);
	}

	public void onActivityResumed(Activity activity, boolean last) {
		strategy.onActivityResumedHook(activity, last);
	}

	public void onActivityStarted(Activity activity, boolean first) {

	}

	protected boolean isReady() {
		return false;
	}

	protected boolean isCommentEnabled() {
		return needOffers != null && needOffers.indexOf("comment") >= 0;
	}

	protected abstract String getKeyName();

	protected abstract String getTag();

	protected boolean isKeyAllowed(String key) {
		return !disabledKeys.contains(key);
	}

	/**
	 * Disabled entries count even when they are not in adKeys, so the result can drop to zero or
	 * below.
	 */
	public int getNeedCount() {
		return adKeys.size() - disabledKeys.size();
	}

	public Map<String, AdsStrategy> getStrategies() {
		return strategies;
	}

	public String getStrategyName() {
		return strategy.getName();
	}

	/**
	 * Precedence: a debug force key, then the empty strategy when keys or map are empty, then
	 * admob alone outside Chinese locales, then the rotation; only the rotation path moves and
	 * saves the index.
	 */
	public void selectStrategy() {
		if (AppBase.getInstance().isDebugMode()) {
			int force = AppConfig.getInstance().getIntPref(
					"ADS_FORCE_KEY", 0);
			String key = AdsConfig.forceKeys[force];
			log("Force key：" + key);
			// "all", or a key with no registered strategy, falls through to normal selection.
			if (!key.equalsIgnoreCase("all") && strategies.containsKey(key)) {
				strategy = strategies.get(key);
				log("Force strategy " + strategy);
				return;
			}
		}

		if (strategies.size() == 0 || adKeys.size() == 0) {
			strategy = defaultStrategy;
			log("Empty "
					+ (strategies.size() == 0 ? "strategy map "
							: "ads keys use empty ads strategy"));
			return;
		}

		if (AppConfig.getInstance().isNotChinese()) {
			AdsStrategy admobStrategy = strategies.get("admob");
			strategy = (admobStrategy == null || disabledKeys.contains("admob")) ? defaultStrategy
					: admobStrategy;
			log("En locale use strategy " + strategy);
			return;
		}

		log("Keys " + adKeys.toString() + " Map " + strategies.keySet().toString());
		// Modulo keeps a saved index usable when fewer keys are listed than when it was saved.
		// Example: keys admob,baidu,gdt and saved index 4 give index 1, "baidu".
		int index = strategyIndex % adKeys.size();
		String key = adKeys.get(index);
		// The starting key is taken when it has a strategy and is allowed. Otherwise the other
		// keys are tried in turn, wrapping around.
		if (!strategies.containsKey(key) || !isKeyAllowed(key)) {
			for (int i = 0; i < adKeys.size(); ++i) {
				++index;
				index %= adKeys.size();
				key = adKeys.get(index);
				if (strategies.containsKey(key) && isKeyAllowed(key)) {
					break;
				}
			}
		}
		// No listed key has an allowed strategy. Take the first allowed entry in registration
		// order, and leave the stored index unchanged.
		if (!strategies.containsKey(key) || !isKeyAllowed(key)) {
			boolean find = false;
			for (String k : strategies.keySet()) {
				key = k;
				if (isKeyAllowed(key)) {
					find = true;
					strategy = strategies.get(key);
					break;
				}
			}
			if (!find) {
				strategy = defaultStrategy;
				log("no " + key + " strategy in map ,use empty strategy");
			} else {
				return;
			}
		} else {
			strategy = strategies.get(key);
			// Example: picking index 2 of three keys saves 0 as the next start.
			strategyIndex = (index + 1) % adKeys.size();
			AdsManager.getInstance().saveInt(indexKey(), strategyIndex);
			log("Current index:" + index + ",Key:" + key + ",Strategy："
					+ strategy + ",Next index:" + strategyIndex);
		}
		return;
	}

	protected abstract String getDefaultKeys();

	/**
	 * The remote setting is read only when stats are enabled; a missing or blank value falls back
	 * to def, and a null or blank def gives an empty list. Entries are split on commas without
	 * trimming, so spaces stay part of each key.
	 */
	protected ArrayList<String> parseAdKeys(String key, String def) {
		String ads = null;
		if (AppBase.getInstance().isStatEnabled()) {
			ads = AppConfig.getInstance().getStringSetting(key, null);
			log("Recive ads keys for " + key + " : " + ads);
		}
		ArrayList<String> list = new ArrayList<String>();
		if (ads == null || ads.trim().length() == 0) {
			ads = def;
		}
		if (ads != null && ads.trim().length() > 0) {
			String[] adNames = ads.split(",");
			for (String name : adNames) {
				list.add(name);
			}
		}
		return list;
	}

	protected void loadKeys() {
		adKeys.addAll(parseAdKeys(getKeyName(), getDefaultKeys()));
	}

	protected abstract String getFlagKey();

	protected void loadDisabledKeys() {
		// No default, so nothing is disabled unless the setting lists keys.
		disabledKeys.addAll(parseAdKeys("ads_key_disabled", null));
	}

	private void loadNetworkFlag() {
		networkFlag = AppConfig.getInstance().getStringSetting(getFlagKey(), null);
		log("Recive network flag:" + networkFlag);
		if (TextUtils.isEmpty(networkFlag)) {
			networkFlag = "wifi";
		}
	}

	protected void loadLaunchConfig() {
		// The threshold defaults to 0 launches in debug builds and 3 otherwise; a remote value
		// replaces it only when it parses as an integer.
		launchCount = AppBase.getInstance().isDebugMode() ? 0 : 3;
		if (AppBase.getInstance().isStatEnabled()) {
			String countStr = AppConfig.getInstance().getStringSetting(
					"launch_count_show_ads", null);
			log("Recive ads launch count :" + countStr);
			if (countStr != null) {
				try {
					launchCount = Integer.valueOf(countStr);
				} catch (Exception e) {
				}
			}
			needOffers = AppConfig.getInstance().getStringSetting(
					"need_offers_flag", null);
			log("Recive need offers flag :" + needOffers);
			bannerPosition = AppConfig.getInstance().getStringSetting(
					"banner_pos_flag", null);
			log("Recive banner position flag :" + bannerPosition);
		}
		// Defaults apply when the remote flags are absent or stats are off; a debug build also
		// enables comment and gets a default banner position list.
		if (TextUtils.isEmpty(needOffers)) {
			needOffers = AppBase.getInstance().isDebugMode() ? "offers inters banner comment"
					: "offers inters banner";
		}
		if (TextUtils.isEmpty(bannerPosition)
				&& AppBase.getInstance().isDebugMode()) {
			bannerPosition = "main list setting menu edit";
		}
	}

	/**
	 * Keys load before disabled keys; BannerAds extends loadLaunchConfig to read its button flag.
	 */
	private void loadConfig() {
		loadKeys();
		loadDisabledKeys();
		loadNetworkFlag();
		loadLaunchConfig();
	}

	protected boolean isLaunchCountReached() {
		// Example: with threshold 3, stored counts 0 to 2 give false and 3 or more give true.
		return AppConfig.getInstance().getLaunchCount() >= launchCount ? true
				: false;
	}

	public String getStrategyTag() {
		return strategy.getKey();
	}
}
