/*
 * Records a stat when weak privacy is turned on; turning it off records nothing. Returning true
 * accepts every change, so the preference always stores the new value.
 */
package org.welsalor.base.activity.others;

import android.preference.Preference;

import org.welsalor.base.AppBase;

class WeakPrivacyChangeListener implements Preference.OnPreferenceChangeListener {
    final PreferenceSettingsPage privacyActivity;

    WeakPrivacyChangeListener(PreferenceSettingsPage privacyActivity) {
        this.privacyActivity = privacyActivity;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean boolValue = ((Boolean) newValue).booleanValue();
        if (boolValue) {
            AppBase.getInstance().recordStat("enable_weak_privacy", new String[0]);
        }
        return true;
    }
}
