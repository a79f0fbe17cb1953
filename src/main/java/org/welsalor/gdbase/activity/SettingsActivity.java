/*
 * Tab container with a single Main tab whose intent targets the settings class that AppBase names;
 * the tab strip is hidden. SettingTab serves as its helper.
 */
package org.welsalor.gdbase.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.BaseTabActivity;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.gdbase.R;

public class SettingsActivity extends TabContentActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new SettingTab(this);
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		addTab("Main", R.string.setting, new Intent(this, AppBase
				.getInstance().getSettingsActivityClass()));
		getTabWidget().setVisibility(View.GONE);
	}

	public class SettingTab extends BaseTabActivity {

		public SettingTab(final Activity activity) {
			super(activity);
		}

		@Override
		protected boolean shouldRegisterCategoryReceiver() {
			return false;
		}

		@Override
		public String setupMenuItems() {
			return "SETTING_TAB";
		}
	}
}
