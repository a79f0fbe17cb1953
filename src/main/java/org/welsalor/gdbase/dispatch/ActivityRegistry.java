/*
 * Fills in the AppBase configuration for gdbase apps. It supplies fixed flags: statistics, debug,
 * paid, legacy and premium are all false, and there is no product id. It also maps one activity
 * class to each screen role and gives the drawable ids for the action bar list and home icons.
 * Most getters return a fixed class; the notification and network-restore targets are looked up
 * through the AppBase singleton instead, and the About icon target is null. Nothing is read from
 * settings.
 */
package org.welsalor.gdbase.dispatch;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.common.UserPayActivity;
import org.welsalor.gdbase.R;
import org.welsalor.gdbase.activity.AboutActivity;
import org.welsalor.gdbase.activity.AccountActivity;
import org.welsalor.gdbase.activity.AccountPayActivity;
import org.welsalor.gdbase.activity.AlarmEditActivity;
import org.welsalor.gdbase.activity.AlarmHelpContentActivity;
import org.welsalor.gdbase.activity.AlarmHelpListActivity;
import org.welsalor.gdbase.activity.AppBackupListActivity;
import org.welsalor.gdbase.activity.BackupEditActivity;
import org.welsalor.gdbase.activity.BackupListActivity;
import org.welsalor.gdbase.activity.BackupSettingsActivity;
import org.welsalor.gdbase.activity.ChangePasswordActivity;
import org.welsalor.gdbase.activity.ChangeSecurityQuestion;
import org.welsalor.gdbase.activity.ConfigActivity;
import org.welsalor.gdbase.activity.DatetimeListActivity;
import org.welsalor.gdbase.activity.DonateActivity;
import org.welsalor.gdbase.activity.DoctorActivity;
import org.welsalor.gdbase.activity.FeedbackActivity;
import org.welsalor.gdbase.activity.FileSelector;
import org.welsalor.gdbase.activity.ForgetPasswordActivity;
import org.welsalor.gdbase.activity.HelpContentActivity;
import org.welsalor.gdbase.activity.HelpListActivity;
import org.welsalor.gdbase.activity.LocalPreferenceListActivity;
import org.welsalor.gdbase.activity.LogActivity;
import org.welsalor.gdbase.activity.LoginActivity;
import org.welsalor.gdbase.activity.OffersTestActivity;
import org.welsalor.gdbase.activity.PreferenceEditActivity;
import org.welsalor.gdbase.activity.PreferenceListActivity;
import org.welsalor.gdbase.activity.PrivacySettingsActivity;
import org.welsalor.gdbase.activity.SelectContactsActivity;
import org.welsalor.gdbase.activity.SelectRingtoneActivity;
import org.welsalor.gdbase.activity.SettingsActivity;
import org.welsalor.gdbase.activity.SyncSettingsActivity;
import org.welsalor.gdbase.activity.TagListActivity;
import org.welsalor.gdbase.activity.TextViewerActivity;
import org.welsalor.gdbase.activity.UpgradeAccountActivity;
import org.welsalor.gdbase.activity.UserChangePasswordActivity;
import org.welsalor.gdbase.activity.UserLoginActivity;
import org.welsalor.gdbase.activity.UserRegisterActivity;

/**
 * Supplies the gdbase activity classes and action bar icons to the base
 * application configuration.
 */
public class ActivityRegistry extends AppBase {

	/**
	 * These flag overrides are constants. Changing one changes the answer for every reader of this
	 * configuration.
	 */
	@Override
	public boolean isStatEnabled() {
		return false;
	}

	@Override
	public boolean isDebugMode() {
		return false;
	}

	@Override
	public boolean isPaidVersion() {
		return false;
	}

	@Override
	public boolean isLegacyMode() {
		return false;
	}

	@Override
	public String getProductId() {
		// No product id is supplied; callers of this getter receive null.
		return null;
	}

	@Override
	public boolean isPremium() {
		return false;
	}

	/**
	 * Each getter binds a screen role to a concrete activity class. Changing a returned class
	 * changes it for every caller of that getter.
	 */
	// The About icon opens nothing here; LaunchClassClickListener skips a null route.
	@Override
	public Class getAboutIconTargetClass() {
		return null;
	}

	// The details page, which the debug page's notification button opens.
	@Override
	public Class getNotificationTargetClass() {
		// This goes through AppBase.getInstance(), so the class comes from whichever AppBase is
		// the current instance, which need not be this object.
		return AppBase.getInstance().getDetailsActivityClass();
	}

	// The network restore page, which the settings page's restore-network item opens.
	@Override
	public Class getNetworkRestoreClass() {
		// Passes null to getRestoreActivityClass on the current AppBase instance; what null
		// selects is up to that implementation.
		return AppBase.getInstance().getRestoreActivityClass(null);
	}

	@Override
	public Class getChangeSecurityQuestionClass() {
		return ChangeSecurityQuestion.class;
	}

	@Override
	public Class getAboutClass() {
		return AboutActivity.class;
	}

	@Override
	public Class getHelpListClass() {
		return HelpListActivity.class;
	}

	@Override
	public Class getHelpContentClass() {
		return HelpContentActivity.class;
	}

	@Override
	public Class getSettingsClass() {
		return SettingsActivity.class;
	}

	@Override
	public Class getLogClass() {
		return LogActivity.class;
	}

	@Override
	public Class getConfigClass() {
		return ConfigActivity.class;
	}

	@Override
	public Class getDoctorClass() {
		return DoctorActivity.class;
	}

	@Override
	public Class getPreferenceListClass() {
		// The preference list and the local preference list are separate roles with separate
		// classes.
		return PreferenceListActivity.class;
	}

	@Override
	public Class getLocalPreferenceListClass() {
		return LocalPreferenceListActivity.class;
	}

	@Override
	public Class getPreferenceEditClass() {
		return PreferenceEditActivity.class;
	}

	@Override
	public Class getAlarmEditClass() {
		return AlarmEditActivity.class;
	}

	@Override
	public Class getForgetPasswordClass() {
		return ForgetPasswordActivity.class;
	}

	@Override
	public Class getAccountClass() {
		return AccountActivity.class;
	}

	@Override
	public Class getAccountPayClass() {
		return AccountPayActivity.class;
	}

	@Override
	public Class getUpgradeAccountClass() {
		return UpgradeAccountActivity.class;
	}

	@Override
	public Class getTagListClass() {
		return TagListActivity.class;
	}

	@Override
	public Class getFeedbackClass() {
		return FeedbackActivity.class;
	}

	@Override
	public Class getAppBackupListClass() {
		return AppBackupListActivity.class;
	}

	@Override
	public int getActionBarListIcon() {
		// These return drawable resource ids rather than classes, both taken from the gdbase
		// resources.
		return R.drawable.gd_action_bar_list;
	}

	@Override
	public int getActionBarHomeIcon() {
		return R.drawable.gd_action_bar_home;
	}

	/**
	 * Alarm help has its own list and content classes, apart from the general help roles.
	 */
	@Override
	public Class getAlarmHelpListClass() {
		return AlarmHelpListActivity.class;
	}

	@Override
	public Class getAlarmHelpContentClass() {
		return AlarmHelpContentActivity.class;
	}

	@Override
	public Class getFileSelectorClass() {
		return FileSelector.class;
	}

	@Override
	public Class getPrivacySettingsClass() {
		return PrivacySettingsActivity.class;
	}

	@Override
	public Class getBackupSettingsClass() {
		return BackupSettingsActivity.class;
	}

	@Override
	public Class getSyncSettingsClass() {
		return SyncSettingsActivity.class;
	}

	/**
	 * Login and user login are separate roles: this one returns LoginActivity, while
	 * getUserLoginClass returns UserLoginActivity.
	 */
	@Override
	public Class getLoginClass() {
		return LoginActivity.class;
	}

	@Override
	public Class getUserLoginClass() {
		return UserLoginActivity.class;
	}

	@Override
	public Class getUserRegisterClass() {
		return UserRegisterActivity.class;
	}

	@Override
	public Class getUserChangePasswordClass() {
		return UserChangePasswordActivity.class;
	}

	@Override
	public Class getUserPayClass() {
		// Unlike the other roles, the payment screen class comes from the base activity package,
		// not from gdbase.
		return UserPayActivity.class;
	}

	@Override
	public Class getSelectRingtoneClass() {
		return SelectRingtoneActivity.class;
	}

	@Override
	public Class getOffersTestClass() {
		return OffersTestActivity.class;
	}

	/**
	 * Backup list and app backup list are separate roles, answered by BackupListActivity and
	 * AppBackupListActivity.
	 */
	@Override
	public Class getBackupListClass() {
		return BackupListActivity.class;
	}

	@Override
	public Class getDatetimeListClass() {
		return DatetimeListActivity.class;
	}

	/**
	 * This role and getUserChangePasswordClass return different classes for changing a password.
	 */
	@Override
	public Class getChangePasswordClass() {
		return ChangePasswordActivity.class;
	}

	@Override
	public Class getBackupPageResultActivityClass() {
		// The class answering the backup page result role is BackupEditActivity.
		return BackupEditActivity.class;
	}

	@Override
	public Class getHelpTextActivityClass() {
		// Help text is shown through TextViewerActivity.
		return TextViewerActivity.class;
	}

	@Override
	public Class getDonateActivityClass() {
		return DonateActivity.class;
	}

	@Override
	public Class getSelectContactsClass() {
		return SelectContactsActivity.class;
	}
}
