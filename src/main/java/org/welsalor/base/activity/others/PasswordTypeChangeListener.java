/*
 * Applies a new password type choice. It updates the password entries on the settings page and
 * logs the chosen label; when the chosen type has no password yet, it also opens the page to set
 * one.
 */
package org.welsalor.base.activity.others;

import android.content.Intent;
import android.preference.Preference;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;

class PasswordTypeChangeListener implements Preference.OnPreferenceChangeListener {
    final PreferenceSettingsPage privacyActivity;

    PasswordTypeChangeListener(PreferenceSettingsPage privacyActivity) {
        this.privacyActivity = privacyActivity;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The value is an index in string form, such as "1". A non-numeric string throws, and the
        // index must lie within password_type_labels.
        Integer vv = Integer.valueOf((String) newValue);
        this.privacyActivity.updatePasswordPrefs(vv);
        this.privacyActivity.logEvent("select_password_mode",
                new String[]{this.privacyActivity.getResources2().getStringArray(R.array.password_type_labels)[vv]});
        // Type 0 without a text password opens the text password page, and type 1 without a
        // pattern opens getProviderClassSecondary. Every path returns true, so the choice is
        // stored.
        if (vv == 0 && AppConfig.getInstance().getPassword() == null) {
            Intent textIntent = new Intent(this.privacyActivity.getActivity(),
                    this.privacyActivity.removeBackgroundListener());
            this.privacyActivity.startActivity2(textIntent);
            return true;
        }
        if (vv == 1 && AppConfig.getInstance().getPatternPassword() == null) {
            Intent patternIntent = new Intent(this.privacyActivity.getActivity(), AppBase.getInstance().getProviderClassSecondary());
            this.privacyActivity.startActivity2(patternIntent);
            return true;
        }
        return true;
    }
}
