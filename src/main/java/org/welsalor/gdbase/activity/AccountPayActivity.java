/*
 * Screen whose content and behaviour come from the VipFeePage that createHelper builds around this
 * activity.
 */
package org.welsalor.gdbase.activity;

import org.welsalor.base.activity.common.VipFeePage;
import org.welsalor.base.activity.list.SlidingMenuActivity;

public class AccountPayActivity extends GdBaseActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new VipFeePage(this);
	}
}
