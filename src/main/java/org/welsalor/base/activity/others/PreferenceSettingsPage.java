/*
 * Runs the settings screen inside a host activity that must be a PreferenceActivity. onInit loads
 * the preference XML, finds the privacy and password entries and attaches change listeners to
 * them, sets the remind-in summary and removes entries that do not apply. updatePasswordPrefs sets
 * the enabled state of the text and pattern entries to match the password type, both at start and
 * whenever PasswordTypeChangeListener reports a new choice. The listeners hold this page to reach
 * its resources, fields and setup pages.
 */
package org.welsalor.base.activity.others;

import android.app.Activity;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;

public class PreferenceSettingsPage extends SlidingMenuActivity {
    private CheckBoxPreference enablePrivacyPref;
    private Preference patternVisiblePref;
    private Preference setPatternPasswordPref;
    private Preference setTextPasswordPref;
    private CheckBoxPreference weakPrivacyPref;
    /**
     * Package-private so EnablePrivacyChangeListener can read it; null when the screen has no
     * setting_password_type entry.
     */
    ListPreference passwordTypePref;

    public PreferenceSettingsPage(Activity activity) {
        super(activity);
    }

    /**
     * Type 0 means text: the text password entry is enabled and both pattern entries are disabled.
     * Any other value, for example 1, means pattern and reverses them. Entries that were not found
     * stay null and are skipped.
     */
    protected void updatePasswordPrefs(int type) {
        if (type == 0) {
            if (setTextPasswordPref != null)
                setTextPasswordPref.setEnabled(true);
            if (setPatternPasswordPref != null)
                setPatternPasswordPref.setEnabled(false);
            if (patternVisiblePref != null)
                patternVisiblePref.setEnabled(false);
            if (passwordTypePref != null)
                passwordTypePref
                        .setSummary(R.string.password_type_text);
        } else {
            if (setTextPasswordPref != null)
                setTextPasswordPref.setEnabled(false);
            if (setPatternPasswordPref != null)
                setPatternPasswordPref.setEnabled(true);
            if (patternVisiblePref != null)
                patternVisiblePref.setEnabled(true);
            if (passwordTypePref != null)
                passwordTypePref.setSummary(R.string.password_type_pattern);
        }
    }

    @Override
    protected boolean shouldHideSetting() {
        return true;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // The XML must be loaded before any findPreference call below, or the lookups find
        // nothing.
        setupSlidingMenu();
        saveQuickEntryPosition();
        ListPreference pref = (ListPreference) setupMenuItems().findPreference(
                "setting_remind_in");
        if (pref != null) {
            // The summary label is picked by the stored remind-in index, so index 2 shows
            // remind_in_labels[2]. RemindInChangeListener keeps it current after that.
            pref
                    .setSummary(getResources2().getStringArray(
                            R.array.remind_in_labels)[AppConfig.getInstance()
                            .getRemindIn()]);
            pref.setOnPreferenceChangeListener(new RemindInChangeListener(this));
        }
        // In secure mode, the check-update entry is removed unless premium or trial is active.
        if (AppBase.getInstance().isSecureMode()
                && !AppConfig.getInstance().isPremiumOrTrial()) {
            Preference preference = setupMenuItems().findPreference(
                    "setting_check_update");
            if (preference != null)
                setupMenuItems().getPreferenceScreen().removePreference(
                        preference);
        }
        // The support-author entry is removed when the host activity is not registered.
        if (!AppBase.getInstance().isActivityRegistered(
                getActivity())) {
            Preference preference = setupMenuItems().findPreference(
                    "setting_support_author");
            if (preference != null)
                setupMenuItems().getPreferenceScreen().removePreference(
                        preference);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isInTransition() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "setting";
    }

    protected void setupSlidingMenu() {
        setupMenuItems().addPreferencesFromResource(R.xml.preference);
    }

    protected PreferenceActivity setupMenuItems() {
        // Throws ClassCastException when the host activity is not a PreferenceActivity.
        return (PreferenceActivity) getActivity();
    }

    /**
     * Looks up the privacy and password entries, attaches their listeners and finally sets their
     * enabled state from the stored password type.
     */
    protected void saveQuickEntryPosition() {
        enablePrivacyPref = (CheckBoxPreference) setupMenuItems()
                .findPreference("setting_enable_privacy");
        if (enablePrivacyPref != null) {
            enablePrivacyPref
                    .setOnPreferenceChangeListener(new EnablePrivacyChangeListener(this));
        }
        weakPrivacyPref = (CheckBoxPreference) this.setupMenuItems().findPreference(
                "setting_weak_privacy");
        this.setTextPasswordPref = this.setupMenuItems().findPreference(
                "setting_set_text_password");
        this.setPatternPasswordPref = this.setupMenuItems().findPreference(
                "setting_set_pattern_password");
        this.patternVisiblePref = this.setupMenuItems().findPreference(
                "setting_enable_pattern_visible");
        if (weakPrivacyPref != null) {
            weakPrivacyPref.setOnPreferenceChangeListener(new WeakPrivacyChangeListener(this));
        }
        this.passwordTypePref = (ListPreference) this.setupMenuItems().findPreference(
                "setting_password_type");
        if (this.passwordTypePref != null) {
            this.passwordTypePref.setOnPreferenceChangeListener(new PasswordTypeChangeListener(this));
        }

        patternVisiblePref = (CheckBoxPreference) this.setupMenuItems()
                .findPreference("setting_enable_pattern_visible");
        if (patternVisiblePref != null) {
            patternVisiblePref.setOnPreferenceChangeListener(new PatternVisibleChangeListener(this));
        }
        // Runs last, so the entries found above take the enabled state for the stored password
        // type.
        updatePasswordPrefs(AppConfig.getInstance().getPasswordType());
    }

    /**
     * The privacy listeners build setup intents from this class: the text password page.
     */
    protected Class removeBackgroundListener() {
        return AppBase.getInstance().getChangePasswordClass();
    }
}
