/*
 * Account screen whose content and behaviour come from the AccountPage that createHelper builds
 * around this activity.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.common.AccountPage;
import org.welsalor.base.activity.list.SlidingMenuActivity;

public class AccountActivity extends GdBaseActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new AccountPage(this);
	}
}
