/*
 * Shows a payment QR code and account text for one of two payment apps, chosen by payType (0 is
 * the one isAlipay reports). onInit reads the _donate_get_offers_ and _donate_get_vip_ extras and
 * the donate_type setting, which defaults to "normal". onCreate2 then saves the QR image to the
 * gallery, copies the account when either extra is set, and fills the views through refreshViews.
 * With neither extra set the page is a plain donation: it shows a thanks message and the donation
 * code.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.BaseActivity;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.util.CommonUtils;

public class UserPayActivity extends BaseActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new UserPayPage(this);
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity sets its own layout here, after requesting no title, as Android requires
        // that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_pay);
    }

    class UserPayPage extends SlidingMenuActivity {
    	int payType;
    	private boolean offersDonate;
    	boolean vipDonate;
    	String donateType;

    	public UserPayPage(Activity act) {
			super(act);
		}

    	final void refreshViews() {
			String payName = getString2(isAlipay() ? R.string.alipay : R.string.wexin);
			// Every label and image is rebuilt from payType and the donate flags, so calling this
			// again redraws the page for the current app.
			getLayoutHelper(R.id.scan_code).setImageResource2(getPayCodeRes());
			findViewHelper(R.id.account).setText2(getStringFormatted(R.string.donate_desc_2,
					payName,
					isAlipay() ? "" : ""));
			findViewHelper(R.id.copy_account_success).setText2(getStringFormatted(R.string.copy_account_success_msg, payName));
			String donateTips;
			if (donateType.equalsIgnoreCase("normal")) {
				donateTips = getStringFormatted(R.string.donate_get_app, payName);
			} else {
				donateTips = getStringFormatted(R.string.quick_donate_tips, payName);
			}
			findViewHelper(R.id.get_app).setText2(donateTips);
			getTitleBar(R.id.get_app_container).setVisibility2(offersDonate ? View.VISIBLE : View.GONE);
			// The | on booleans gives the same result as ||, so the account and copy-success views
			// show for offer or VIP donations.
			getTitleBar(R.id.account).setVisibility2(offersDonate | vipDonate ? View.VISIBLE : View.GONE);
			getTitleBar(R.id.thanks_for_pay).setVisibility2(!offersDonate && !vipDonate ? View.VISIBLE : View.GONE);
			// Example: an offer donation with donate_type "quick" and pay-clicked set shows the
			// button. With type "normal" it stays hidden whatever the flags are.
			getTitleBar(R.id.payed_before).setVisibility2(offersDonate && donateType.equalsIgnoreCase("quick") && 
					(AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_pay_clicked")
					|| AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_pay_to_background")) ? View.VISIBLE : View.GONE);
			getTitleBar(R.id.copy_account_success_container).setVisibility2(offersDonate | vipDonate? View.VISIBLE : View.GONE);
			findViewHelper(R.id.pay_step).setText2(getStringFormatted(R.string.pay_step, payName));
			findViewHelper(R.id.switch_pay_mode).setText2(getStringFormatted(R.string.switch_pay_to, getString2(isAlipay() ? R.string.wexin : R.string.alipay)));
			findViewHelper(R.id.open_app).setText2(getStringFormatted(R.string.open_pay_app, payName));
		}
    	final void openPayApp() {
			String payName = getString2(isAlipay() ? R.string.alipay : R.string.wexin);
			PackageManager pm = getActivity().getPackageManager();
			String pkgName = isAlipay() ? "com.eg.android.AlipayGphone" : "com.tencent.mm";
			Intent intent = pm.getLaunchIntentForPackage(pkgName);
			// getLaunchIntentForPackage returns null when the package is not installed or has no
			// launch activity, so only a message is logged.
			if (intent == null) {
				infoLog(getStringFormatted(R.string.no_ali_pay_client, payName));
			} else {
				// NEW_TASK runs the payment app in its own task, and RESET_TASK_IF_NEEDED lets
				// Android reset that task when it comes forward.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				startActivity2(intent);
			}
		}


    	final boolean isAlipay() {
			return payType == 0;
		}
    	final void saveQrCode() {
			String payName = getString2(isAlipay() ? R.string.alipay : R.string.wexin);
			CommonUtils.saveBitmapToGallery(getAppContext(),
                    getStringFormatted(R.string.alipay_code, payName),
                    CommonUtils.decodeResource(getResources2(), getPayCodeRes()));
		}
    	final void copyAccount() {
    		ClipboardManager c = (ClipboardManager) getSystemService2(Context.CLIPBOARD_SERVICE);
    		c.setText(isAlipay() ? "" : "");
    	}
    	private boolean isPlainDonate() {
			return !offersDonate && !vipDonate;
		}
    	/**
    	 * Plain donations use the donation code images and offer or VIP donations use the regular
    	 * ones, one image per app.
    	 */
    	private int getPayCodeRes() {
			if (isPlainDonate()) {
				return isAlipay() ? R.drawable.alipay_code_donate : R.drawable.wxpay_code_donate;
			}
			return isAlipay() ? R.drawable.alipay_code : R.drawable.wxpay_code;
		}

    	@Override
    	protected void onSaveRequested() {
    		super.onSaveRequested();

    		// Marks that the user left to pay, which later reveals the payed-before buttons. VIP
    		// donations and any "quick" donation type finish with RESULT_OK; the rest stay open.
    		AppConfig.getInstance().putBooleanPref("setting_pay_to_background", true);
    		if (vipDonate || this.donateType.equalsIgnoreCase("quick")) {
	    		setResultCode(RESULT_OK);
	    		finishWithAnimation();
    		}
    	}

    	@Override
	    public void onCreate2(Bundle savedInstanceState) {
	        super.onCreate2(savedInstanceState);

	        saveQrCode();
	        if (offersDonate || vipDonate) {
	        	copyAccount();
	        }
	        refreshViews();
			getTitleBar(R.id.open_app).setOnClickListener(new PayConfirmClickListener(this));
			getTitleBar(R.id.payed_before).setOnClickListener(new PayQuickClickListener(this));
			getTitleBar(R.id.switch_pay_mode).setGone().setOnClickListener(new PayToggleClickListener(this));
		}
		@Override
		public void onInit(Bundle savedInstanceState) {
			super.onInit(savedInstanceState);
	        offersDonate = getExtras2().getBoolean("_donate_get_offers_");
			vipDonate = getExtras2().getBoolean("_donate_get_vip_");

			this.donateType = AppConfig.getInstance().getStringSetting("donate_type", "normal");

		}
    }
}
