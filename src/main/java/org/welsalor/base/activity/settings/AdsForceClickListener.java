/*
 * Opens a single-choice dialog over the debug menu's activity listing AdsConfig.ADS_FORCE_OPTIONS,
 * with the stored ADS_FORCE_KEY index preselected (0 when unset), and hands the pick to
 * AdsForceConfirmListener.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;

class AdsForceClickListener implements View.OnClickListener {
    final DebugMenuActivity owner;

    AdsForceClickListener(DebugMenuActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        AppBase.getInstance().showSingleChoice(owner.activity,
                "",
                AdsConfig.ADS_FORCE_OPTIONS,
                AppConfig.getInstance().getIntPref("ADS_FORCE_KEY", 0),
                new AdsForceConfirmListener(this));
    }
}
