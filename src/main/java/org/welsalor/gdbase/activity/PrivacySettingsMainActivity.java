/*
 * Settings screen whose inner helper loads the privacy preference XML into the outer activity and
 * names ChangePasswordActivity as its removeBackgroundListener class.
 */
package org.welsalor.gdbase.activity;

import android.app.Activity;
import android.os.Bundle;

import org.welsalor.base.activity.BaseSettingsActivity;
import org.welsalor.base.activity.others.PreferenceSettingsPage;
import org.welsalor.gdbase.R;

public class PrivacySettingsMainActivity extends BaseSettingsActivity {
	@Override
	protected PreferenceSettingsPage createHelper() {
		PreferenceSettingsPage helper = new PrivacySettingsHelper(this);
		return helper;
	}

	/**
	 * An inner class, not a static one, so that it can reach the outer activity's
	 * addPreferencesFromResource.
	 */
	class PrivacySettingsHelper extends PreferenceSettingsPage {
		public PrivacySettingsHelper(final Activity activity) {
			super(activity);
		}

		@Override
		public void onInit(final Bundle savedInstanceState) {
			super.onInit(savedInstanceState);
		}

		@Override
		protected void setupSlidingMenu() {
			// The preferences are added to the outer activity, not to the helper.
			PrivacySettingsMainActivity.this.addPreferencesFromResource(R.xml.privacy_preference);
		}
		
		@Override
		protected Class removeBackgroundListener() {
			return ChangePasswordActivity.class;
		}
	}
}
