package org.welsalor.base.ads;

/**
 * Screen that loads and shows interstitials for a strategy (AdsManager.addInterLoader hands it to
 * the current strategy as its host).
 */
public interface AdsLoader {
}
