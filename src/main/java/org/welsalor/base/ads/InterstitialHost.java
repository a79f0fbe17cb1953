package org.welsalor.base.ads;

public interface InterstitialHost {
    /**
     * Marker type that InterstitialAds.isLoaded tests with instanceof.
     */
    interface InterstitialLoaded {
    }
}
