/*
 * Shows the screen that asks for a VIP grade; NeedVipActivity only supplies NeedVipPage, which
 * does the work. onInit loads a full-screen layout with no title bar. It switches to the expired
 * and extend wording when a VIP grade is no longer valid, or when the forever-free setting is on
 * without forever-free status. It then wires the upgrade button, and the login button when there
 * is no user. Results from the screens those buttons open return through onActivityResult, which
 * finishes with RESULT_OK once a request succeeds.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.BaseActivity;
import org.welsalor.base.activity.list.SlidingMenuActivity;

public class NeedVipActivity extends BaseActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new NeedVipPage(this);
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    class NeedVipPage extends SlidingMenuActivity {


		public NeedVipPage(Activity act) {
			super(act);
		}

	    @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	// Codes 8006 and 8008 finish on any OK result. Code 8007 chains to the account pay
	    	// screen when the extra _from_ is 1, and otherwise rechecks the grade. A non-OK result
	    	// for these codes keeps the page open.
	    	boolean finish = false;
        	if (requestCode == 8006) {
        		if (resultCode != RESULT_OK) {
        			return;
        		}
        		finish = true;
        	} else if (requestCode == 8008) {
        		if (resultCode != RESULT_OK) {
        			return;
        		}
        		finish = true;
        	} else if (requestCode == 8007) {
        		if (resultCode != RESULT_OK) {
        			return;
        		}

        		if (data.getIntExtra("_from_", 0) == 1) {
        			startActivityForResult2(AppBase.getInstance().getAccountPayClass(), 8008);
        			return;
        		}

        		if (!AppConfig.getInstance().isVipGrade()) {
        			return;
        		}

        		// A grade that is no longer valid keeps the page open and switches it to the
        		// expired wording, with the second tip and the login button hidden.
        		if (!AppConfig.getInstance().isUserValid()) {
        			findViewHelper(R.id.vip_tips_1).setTextRes(R.string.need_vip_expired);
        			getTitleBar(R.id.vip_tips_2).setGone();
        			findViewHelper(R.id.upgrade_at_once).setTextRes(R.string.need_vip_extend);
        			getTitleBar(R.id.vip_login).setGone();
        			return;
        		}
        		finish = true;
        	} else {
        		super.onActivityResult(requestCode, resultCode, data);
        		return;
        	}
        	if (finish) {
        		setResultCode(RESULT_OK);
        		finishWithAnimation();
        	}
        }

    	@Override
    	protected boolean isFullScreen() {
    		return true;
    	}

		@Override
	    public void onInit(Bundle savedInstanceState) {
	        super.onInit(savedInstanceState);
	        // The window feature is requested before setContentView, the order Android requires.
	        NeedVipActivity.this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        NeedVipActivity.this.setContentView(R.layout.need_vip);
			boolean needVip = false;
			if (AppConfig.getInstance().isVipGrade() && !AppConfig.getInstance().isUserValid()) {
				needVip = true;
			} else if (AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_forever_free")) {
				if (!AppConfig.getInstance().isForeverFree()) {
					needVip = true;
				}
			}
			if (needVip) {
				findViewHelper(R.id.vip_tips_1).setTextRes(R.string.need_vip_expired);
				getTitleBar(R.id.vip_tips_2).setGone();
				findViewHelper(R.id.upgrade_at_once).setTextRes(R.string.need_vip_extend);
			}
			getTitleBar(R.id.upgrade_at_once).setOnClickListener(new VipUpgradeClickListener(this, needVip));
			if (!AppConfig.getInstance().hasUser()) {
				getTitleBar(R.id.vip_login).setVisible().setOnClickListener(new VipLoginClickListener(this));
			}
	    }
    	 
    }
}
