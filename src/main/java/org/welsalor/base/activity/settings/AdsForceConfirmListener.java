/*
 * Stores the ads-force choice made in the dialog, resets related offer prefs, rewrites the debug
 * menu's ads-force button label and then ends the process.
 */
package org.welsalor.base.activity.settings;

import android.content.DialogInterface;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;

class AdsForceConfirmListener implements DialogInterface.OnClickListener {
    final AdsForceClickListener parent;

    AdsForceConfirmListener(AdsForceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        d.dismiss();
        AppBase.getInstance().onPermissionChanged(false);
        AppConfig.getInstance().putBooleanPref("need_offer_remove_ads", false);
        AppConfig.getInstance().putIntPref("mock_offer", 0);
        AppConfig.getInstance().putIntPref("my_offers", 0);
        // The dialog's which index is stored as is, so it must be a valid index into
        // AdsConfig.ADS_FORCE_OPTIONS, because the label just below reads it back from that array.
        AppConfig.getInstance().putIntPref("ADS_FORCE_KEY", which);
        parent.owner.adsForceButton.setText("" + AdsConfig.ADS_FORCE_OPTIONS[AppConfig.getInstance().getIntPref("ADS_FORCE_KEY", 0)]);
        // Terminates the process right after the prefs are written, so nothing placed after this
        // call would run.
        System.exit(0);
    }
}
