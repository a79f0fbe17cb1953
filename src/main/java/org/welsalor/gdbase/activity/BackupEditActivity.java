/*
 * Tab-based screen whose page is whatever AppBase's general activity helper factory builds for it.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.SlidingMenuActivity;

public class BackupEditActivity extends MainTabActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		final SlidingMenuActivity helper = AppBase.getInstance()
				.getActivityHelper(this);
		return helper;
	}
}
