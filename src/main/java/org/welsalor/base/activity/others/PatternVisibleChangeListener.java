/*
 * Records a stat only when pattern visibility is switched off; switching it on records nothing.
 * The new value is always accepted because onPreferenceChange returns true.
 */
package org.welsalor.base.activity.others;

import android.preference.Preference;

import org.welsalor.base.AppBase;

class PatternVisibleChangeListener implements Preference.OnPreferenceChangeListener {
    final PreferenceSettingsPage privacyActivity;

    PatternVisibleChangeListener(PreferenceSettingsPage privacyActivity) {
        this.privacyActivity = privacyActivity;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean boolValue = ((Boolean) newValue).booleanValue();
        if (!boolValue) {
            AppBase.getInstance().recordStat("hide_pattern_drawing",
                    new String[0]);
        }
        return true;
    }
}
