/*
 * Reacts when the privacy switch changes. Turning it on records a stat and, when there is neither
 * a text password nor a password type entry, first opens the text password page.
 */
package org.welsalor.base.activity.others;

import android.content.Intent;
import android.preference.Preference;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;

class EnablePrivacyChangeListener implements Preference.OnPreferenceChangeListener {
    final PreferenceSettingsPage privacyActivity;

    EnablePrivacyChangeListener(PreferenceSettingsPage privacyActivity) {
        this.privacyActivity = privacyActivity;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean boolValue = ((Boolean) newValue).booleanValue();
        if (boolValue) {
            // passwordTypePref stays null when the screen has no password type entry; while that
            // entry is present, no page is opened here.
            if (AppConfig.getInstance().getPassword() == null && this.privacyActivity.passwordTypePref == null) {
                Intent intent = new Intent(this.privacyActivity.getActivity(),
                        this.privacyActivity.removeBackgroundListener());
                this.privacyActivity.startActivity2(intent);
            }
            AppBase.getInstance().recordStat("enable_privacy", new String[0]);
        }
        // Returning true lets the new value be stored whether or not a page was opened.
        return true;
    }
}
