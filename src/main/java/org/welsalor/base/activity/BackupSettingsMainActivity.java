/*
 * Builds the backup settings screen. Its helper loads the backup preference XML into the menu
 * items. When AppConfig reports the network as disabled, the helper then removes the network
 * backup and restore entries from the loaded screen.
 */
package org.welsalor.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.preference.Preference;

import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.others.PreferenceSettingsPage;

public class BackupSettingsMainActivity extends BaseSettingsActivity {

    @Override
    protected PreferenceSettingsPage createHelper() {
        // BaseSettingsActivity.onCreate calls this hook once, so this helper takes the place of
        // the default PreferenceSettingsPage.
        return new BackupPrefsHelper(this);
    }

    class BackupPrefsHelper extends PreferenceSettingsPage {
        public BackupPrefsHelper(Activity activity) {
            super(activity);
        }

        /**
         * With the network disabled, removes the network backup and restore entries after the base setup.
         */
        @Override
        public void onInit(Bundle savedInstanceState) {
            super.onInit(savedInstanceState);
            if (AppConfig.getInstance().isNetworkDisabled()) {
                Preference backup = setupMenuItems()
                        .findPreference("backup_network");
                // findPreference returns null when the key is not on the screen, so each removal
                // is guarded and a missing entry is skipped without error.
                if (backup != null) {
                    setupMenuItems().getPreferenceScreen().removePreference(
                            backup);
                }
                Preference restore = setupMenuItems()
                        .findPreference("restore_network");
                if (restore != null) {
                    setupMenuItems().getPreferenceScreen().removePreference(
                            restore);
                }
            }
        }

        @Override
        protected void setupSlidingMenu() {
            // This is the only place the backup preference XML is added to the menu items.
            setupMenuItems().addPreferencesFromResource(R.xml.backup_preference);
        }
    }
}
