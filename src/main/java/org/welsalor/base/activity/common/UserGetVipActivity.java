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
			return "1".equalsIgnoreCase(AppConfig.newServerMode().getStringSetting("vip_need_login", "0"));
		}

		private void setupMenuItems() {
			if (AppConfig.newServerMode().isVip()) {
				setResultCode(RESULT_OK);
				finishWithAnimation();
				return;
			}

			UserGetVipActivity.this.setContentView(R.layout.user_get_vip);
			viewById(R.id.cancel).clickListener(new CancelPayClickListener(this));
			viewById(R.id.payed).clickListener(new AccountFocusClickListener(this));
			viewById(R.id.not_payed).clickListener(new CancelPayButtonListener(this));
			viewById(R.id.submit).clickListener(new CheckAccountClickListener(this));
			viewById(R.id.cancel_check).clickListener(new CloseClickListener2(this));
			viewById(R.id.pay_at_once).clickListener(new PayAtOnceClickListener(this));
			viewById(R.id.payed_before).visibility(AppConfig.newServerMode().getBooleanSetting("setting_pay_to_background")
					|| AppConfig.newServerMode().getBooleanSetting("setting_pay_clicked") ? View.VISIBLE : View.GONE)
			.clickListener(new PayedBeforeClickListener(this));
		}

		final void onAccountChecked() {
			viewById(R.id.account).gone();
			viewById(R.id.check_account_result).visible();
			accountChecked = true;
			textViewById(R.id.submit).textRes(R.string.pl_continue);
			AppConfig.newServerMode().putBoolean("setting_check_account", true);
			AppConfig.newServerMode().putLong("setting_free_start_time", System.currentTimeMillis());
		}

		@Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
			if (requestCode == 303) {
				viewById(R.id.check_container).visible();
				viewById(R.id.tips_container).gone();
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

			if (needLogin() && !AppConfig.newServerMode().isLoggedIn()) {
				Intent intent = new Intent(getActivity(), AppBase.getInstance().getRouteClass35());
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
