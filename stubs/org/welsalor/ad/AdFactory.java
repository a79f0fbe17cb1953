// Stand-in for the ad network SDK (not served): no ads; features behind offers still need points.
package org.welsalor.ad;

import org.welsalor.base.ads.AdsManager;

/**
 * Stand-in for the ad network SDK (not available here): installs an AdsManager that reports no
 * network, no ads and no banner, so the ad slots stay empty and the screens run without them.
 * The offers gate stays in force: a feature that costs points asks for them.
 */
public class AdFactory extends AdsManager {
	public static void init() {
		if (instance == null)
			instance = new AdFactory();
	}

	@Override
	public boolean checkNeedOffers(android.app.Activity activity) {
		return true;
	}

	@Override
	public boolean isNetworkEnabled() {
		return false;
	}

	@Override
	public boolean isAdsSupported() {
		return false;
	}

	@Override
	public boolean isBannerSupported() {
		return false;
	}

	@Override
	protected boolean isSdkReady() {
		return false;
	}
}
