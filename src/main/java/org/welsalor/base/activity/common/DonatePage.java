/*
 * Shows how to donate through one of two payment apps, with a QR code, account text and buttons to
 * save the code, open the app or copy the account. payType selects the app: 0 picks the first set
 * of strings, image, account and package, and any other value picks the second. onInit sets
 * payType to 0 and reads hasOffers from the extras. onCreate2 adds the two-way selector only when
 * hasOffers is false, wires the buttons and fills the texts through setupMenuItems.
 * DonatePayTypeListener runs setupMenuItems again after each switch.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.util.CommonUtils;

public class DonatePage extends SlidingMenuActivity {
	public DonatePage(Activity p) {
		super(p);
	}

	int payType;

	// pay type 0 is Alipay, otherwise WeChat
	private boolean setupSlidingMenu() {
		return payType == 0;
	}

	/**
	 * Rewrites every text and the QR image for the current pay type, so it can be called again
	 * after each switch to redraw the page.
	 */
	final void setupMenuItems() {
		String payTypeStr = getString2(setupSlidingMenu()?
				R.string.alipay : R.string.wexin);
		findViewHelper(R.id.get_app).setText2(getStringFormatted(R.string.donate_get_app, new Object[] { payTypeStr }));
		findViewHelper(R.id.donate_title_1).setText2(getStringFormatted(R.string.donate_title_1, new Object[] { payTypeStr }));
		getLayoutHelper(R.id.scan_code).setImageResource2(setupSlidingMenu()? R.drawable.alipay_code : R.drawable.wxpay_code);
		findViewHelper(R.id.donate_save_code_desc_2).setText2(getStringFormatted(R.string.donate_save_code_desc_2, new Object[] { payTypeStr }));
		findViewHelper(R.id.open_app_1).setText2(getStringFormatted(R.string.donate_open_alipay, new Object[] { payTypeStr }));
		findViewHelper(R.id.open_app_2).setText2(getStringFormatted(R.string.donate_open_alipay, new Object[] { payTypeStr }));
		findViewHelper(R.id.donate_title_2).setText2(getStringFormatted(R.string.donate_title_2, new Object[] { payTypeStr }));
		findViewHelper(R.id.donate_desc_2).setText2(getStringFormatted(R.string.donate_desc_2, new Object[] { payTypeStr,
				setupSlidingMenu()? "donate@pay.example" : "donate_account" }));
		findViewHelper(R.id.donate_desc_3).setText2(getStringFormatted(R.string.donate_desc_3, new Object[] { payTypeStr }));
		findViewHelper(R.id.copy_account).setText2(getStringFormatted(R.string.donate_copy_account, new Object[] { payTypeStr }));
	}

	/**
	 * Copies the current pay type's account to the clipboard and confirms with a toast.
	 */
	final void saveQuickEntryPosition() {
		ClipboardManager clipboard = (ClipboardManager) getSystemService2(Context.CLIPBOARD_SERVICE);
		clipboard.setText(setupSlidingMenu()? "donate@pay.example" : "donate_account");
		showToast(R.string.copy_account_success);
	}

	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);
		// When offers are shown no selector is added, so payType stays 0 for the whole page.
		if (!hasOffers){
			getHost().setSegments(new String[] { getString2(R.string.alipay),
							getString2(R.string.wexin) },
					0, new DonatePayTypeListener(this));
		}
		getTitleBar(R.id.get_app).setVisibility2(hasOffers? View.VISIBLE : View.GONE);
		getTitleBar(R.id.save_code).setOnClickListener(new DonateSaveCodeClickListener(this));
		getTitleBar(R.id.open_app_1).setOnClickListener(v -> {
			openPaymentApp();
		});
		getTitleBar(R.id.open_app_2).setOnClickListener(v -> {
			openPaymentApp();
		});
		getTitleBar(R.id.copy_account).setOnClickListener(v -> {
			saveQuickEntryPosition();
		});
		setupMenuItems();
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		payType = 0;
		// onCreate2 reads hasOffers, so it must already be set here before that runs.
		hasOffers = getExtras2().getBoolean("_donate_get_offers_");
	}

	private boolean hasOffers;

	/**
	 * Run by the save-code button through DonateSaveCodeClickListener: decodes the current pay
	 * type's QR image, stores it in the gallery under a title built from the app's name, then
	 * shows a toast.
	 */
	final void removeBackgroundListener() {
		String payTypeStr = getString2(setupSlidingMenu()?
				R.string.alipay : R.string.wexin);
		CommonUtils.saveBitmapToGallery(getAppContext(),
				getStringFormatted(R.string.alipay_code, new Object[] { payTypeStr }),
				CommonUtils.decodeResource(getResources2(), setupSlidingMenu() ?
						R.drawable.alipay_code : R.drawable.wxpay_code));
		showToast(R.string.save_success);
	}

	final void openPaymentApp() {
		String payTypeStr = getString2(setupSlidingMenu()?
				R.string.alipay : R.string.wexin);
		final PackageManager packageManager = getActivity().getPackageManager();
		// getLaunchIntentForPackage returns null when the package is not installed or has no
		// launcher activity; the else branch reports that through infoLog.
		Intent it = packageManager.getLaunchIntentForPackage(setupSlidingMenu() ?
				"com.eg.android.AlipayGphone" : "com.tencent.mm");
		if (it != null) {
			// NEW_TASK starts the payment app in its own task rather than on top of this page.
			it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			startActivity2(it);
		} else {
			infoLog(getStringFormatted(R.string.no_ali_pay_client, new Object[] { payTypeStr }));
		}
	}
}
