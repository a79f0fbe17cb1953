/*
 * Offers slot base: adds the launch threshold to isEnable, reads its network flag from
 * "offers_flag" and selects a strategy once at start.
 */
package org.welsalor.base.ads;

import android.app.Activity;
import android.content.Context;

public abstract class OffersAds extends AdsBase {

    @Override
    public boolean isEnable(Activity activity) {
        return super.isEnable(activity) && isLaunchCountReached();
    }

    @Override
    protected void init(Context context) {
        selectStrategy();
    }

    @Override
    protected String getFlagKey() {
        return "offers_flag";
    }

}
