/*
 * Lets the user pick a VIP period and payment type, shows the total and starts payment. The month
 * picker drives getMonthCount, computeTotalFee and refreshPriceText. The submit button hands the
 * page to VipFeeSubmitClickListener, which reads the total.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;

import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.settings2.SettingsItemsPage;
import org.welsalor.base.editor.ArrayPicker;
import org.welsalor.base.editor.RightAlignedItem;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.util.pay.PayOrder;
import org.welsalor.base.util.pay.PrepayTask;

public class VipFeePage extends SettingsItemsPage {

	private ArrayPicker monthItem;
	private ArrayPicker payTypeItem;
	private RightAlignedItem totalItem;

	public VipFeePage(Activity p) {
		super(p);
	}

	void executePayment(PayOrder m, com.jpay.wxpay.JWXPay.WxPayListener listener) {
		new PrepayTask(getActivity(), listener).execute(m);
	}

	final void refreshPriceText() {
		totalItem.setInputValue("￥" + CommonUtils.formatOneDecimal(computeTotalFee()));
	}

	final float computeTotalFee() {
		// The per-month fee comes from the vip_fee preference, or "1.9" when it is unset; a
		// non-numeric value makes parseFloat throw NumberFormatException.
		float vipFee = Float.parseFloat(AppConfig.getInstance().getStringPref("vip_fee", "1.9"));
		// For example, picker index 2 gives 12 months, and 1.9 × 12 = 22.8, shown as "￥22.8".
		return vipFee * getMonthCount();
	}

	// picker index 0, 1, 2 stands for 1, 3 and 12 months
	final int getMonthCount() {
		// Any index other than 1 or 2 falls back to one month.
		int r = 1;
		switch (monthItem.getValue()) {
			case 1: r = 3; break;
			case 2: r = 12; break;
		}
		return r;
	}

	@Override
	protected void onPrepareItems() {
		super.onPrepareItems();

		monthItem = addSpinnerItem(R.string.vip_fee_time, R.array.vip_fee_month);
		monthItem.addValueChangeListener(new VipFeeMonthChangeListener(this));
		payTypeItem = addSpinnerItem(R.string.vip_fee_pay_type, R.array.vip_fee_pay_type);
		createReadOnlyGroup();
		totalItem = addHintItem(R.string.vip_fee_pay_total);
		ensureInputGroup();

		addButton(getString2(R.string.vip_fee_pay_submit), new VipFeeSubmitClickListener(this), groupAdapter);
	}

	@Override
	protected void setupSlidingMenu() {
		super.setupSlidingMenu();

		// The month picker starts at index 1, which is three months.
		monthItem.setInputValue(1);
		payTypeItem.setInputValue(0);
	}

	@Override
	protected void removeBackgroundListener() {
		super.removeBackgroundListener();
		refreshPriceText();
	}
}
