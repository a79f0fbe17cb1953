/*
 * Ad strategy that never reports itself ready and does nothing on create. Its key is "empty" and
 * its name "EMPTY_ADS".
 */
package org.welsalor.base.ads;

import android.app.Activity;

public class EmptyAds extends AdsStrategy {

    @Override
    public boolean isReady(Activity activity) {
        return false;
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public String getKey() {
        return "empty";
    }

    @Override
    public String getName() {
        return "EMPTY_ADS";
    }
}
