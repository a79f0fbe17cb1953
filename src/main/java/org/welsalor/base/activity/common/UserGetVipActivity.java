/*
 * Guides a user who has no VIP grade through getting one; UserGetVipActivity only supplies
 * UserGetVipPage. If vip_need_login is "1" and there is no user, onCreate2 first starts login with
 * request 700. Otherwise, or once login returns OK, setupMenuItems runs: it finishes with
 * RESULT_OK if the user already has a VIP grade, and if not it loads the layout and wires its
 * buttons. onAccountChecked swaps the account view for the check result, sets
 * setting_check_account and stores the current time as setting_free_start_time.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.BaseActivity;
import org.welsalor.base.activity.list.SlidingMenuActivity;

public class UserGetVipActivity extends BaseActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new UserGetVipPage(this);
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    class UserGetVipPage extends SlidingMenuActivity {
		boolean accountChecked;

		public UserGetVipPage(Activity act) {
			super(act);
		}

		private boolean needLogin() {
			// The compare ignores case, and the "0" default means that without the setting no
			// login is needed.
			return "1".equalsIgnoreCase(AppConfig.getInstance().getStringSetting("vip_need_login", "0"));
		}

		private void setupMenuItems() {
			if (AppConfig.getInstance().isVipGrade()) {
				setResultCode(RESULT_OK);
				finishWithAnimation();
				return;
			}

			UserGetVipActivity.this.setContentView(R.layout.user_get_vip);
			getTitleBar(R.id.cancel).setOnClickListener(new CancelPayClickListener(this));
			getTitleBar(R.id.payed).setOnClickListener(new AccountFocusClickListener(this));
			getTitleBar(R.id.not_payed).setOnClickListener(new CancelPayButtonListener(this));
			getTitleBar(R.id.submit).setOnClickListener(new CheckAccountClickListener(this));
			getTitleBar(R.id.cancel_check).setOnClickListener(new GetVipCloseClickListener(this));
			getTitleBar(R.id.pay_at_once).setOnClickListener(new PayAtOnceClickListener(this));
			// The payed-before button shows only if the pay-to-background or pay-clicked flag was
			// set earlier. UserPayActivity sets the first of these in onSaveRequested.
			getTitleBar(R.id.payed_before).setVisibility2(AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_pay_to_background")
					|| AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_pay_clicked") ? View.VISIBLE : View.GONE)
			.setOnClickListener(new PayedBeforeClickListener(this));
		}

		final void onAccountChecked() {
			getTitleBar(R.id.account).setGone();
			getTitleBar(R.id.check_account_result).setVisible();
			accountChecked = true;
			findViewHelper(R.id.submit).setTextRes(R.string.pl_continue);
			AppConfig.getInstance().putBooleanPref("setting_check_account", true);
			AppConfig.getInstance().putLongPref("setting_free_start_time", System.currentTimeMillis());
		}

		@Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Request 303 shows the check panel and hides the tips. Request 700 is the login from
			// onCreate2, and a non-OK login closes this page.
			if (requestCode == 303) {
				getTitleBar(R.id.check_container).setVisible();
				getTitleBar(R.id.tips_container).setGone();
			} else if (requestCode == 700) {
				if (resultCode == RESULT_OK) {
					setupMenuItems();
				} else {
					finishWithAnimation();
				}
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
	    }

		@Override
	    public void onCreate2(Bundle savedInstanceState) {
			super.onCreate2(savedInstanceState);

			if (needLogin() && !AppConfig.getInstance().hasUser()) {
				Intent intent = new Intent(getActivity(), AppBase.getInstance().getUserLoginClass());
		    	getActivity().startActivityForResult(intent, 700);
				AppBase.getInstance().showLongToastRes(R.string.please_login_vip);
				return;
			}

			setupMenuItems();
	    }

		@Override
		protected boolean isFullScreen() {
			return true;
		}

		@Override
	    public void onInit(Bundle savedInstanceState) {
	        super.onInit(savedInstanceState);
	        UserGetVipActivity.this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    }
    }
}
