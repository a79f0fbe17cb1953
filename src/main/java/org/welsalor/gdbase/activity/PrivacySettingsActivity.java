/*
 * Settings screen whose content comes from the SecuritySettingsPage built for this activity.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.activity.settings2.SecuritySettingsPage;

public class PrivacySettingsActivity extends GdBaseActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new SecuritySettingsPage(this);
	}
}
