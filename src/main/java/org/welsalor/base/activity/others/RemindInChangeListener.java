/*
 * Keeps the remind-in entry's summary in step with its value. The new value, such as "2", is
 * parsed as an index into remind_in_labels, and that label becomes the summary before the change
 * is accepted.
 */
package org.welsalor.base.activity.others;

import android.preference.Preference;

import org.welsalor.base.R;

class RemindInChangeListener implements Preference.OnPreferenceChangeListener {
    final PreferenceSettingsPage privacyActivity;

    RemindInChangeListener(PreferenceSettingsPage privacyActivity) {
        this.privacyActivity = privacyActivity;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String vv = (String) newValue;
        preference
                .setSummary(this.privacyActivity.getResources2().getStringArray(R.array.remind_in_labels)[Integer
                        .valueOf(vv)]);
        return true;
    }
}
