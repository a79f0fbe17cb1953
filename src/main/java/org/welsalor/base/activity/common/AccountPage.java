/*
 * Shows the signed-in account as a settings list and keeps it in step with the stored user and VIP
 * grade. onPrepareItems builds the rows. The account-type, deadline and extend rows are added only
 * on the free-trial flow. setupSlidingMenu fills in the name. refreshAccountInfo updates type,
 * deadline and the extend row, both from removeBackgroundListener and after an upgrade or
 * extension returns RESULT_OK.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.settings2.SettingsItemsPage;
import org.welsalor.base.editor.ButtonFormItem;
import org.welsalor.base.editor.ClickableRowItem;
import org.welsalor.base.editor.RightAlignedItem;
import org.welsalor.base.http.result.User;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.util.UserUtil;

public class AccountPage extends SettingsItemsPage {

	private RightAlignedItem accountNameItem;
	private ClickableRowItem accountTypeItem;
	private RightAlignedItem deadlineItem;
	private ButtonFormItem extendVipItem;
	private Button logoutButton;

	public AccountPage(Activity p) {
		super(p);
	}

	/**
	 * Every row except accountNameItem may be null, because onPrepareItems adds them only on the
	 * free-trial flow, hence the null checks. A VIP user with no expiry date leaves the deadline
	 * and extend rows untouched.
	 */
	private void refreshAccountInfo() {
		User user = AppConfig.getInstance().getUser();
		if (accountTypeItem != null) {
			accountTypeItem.setInputValue(getString2(AppConfig.getInstance().isVipGrade() ?
					R.string.account_vip : R.string.account_free));
		}
		if (AppConfig.getInstance().isVipGrade()) {
			if (user.getExpireDate() != null) {
				long dl = user.getExpireDate().getTime();
				if (deadlineItem != null) {
					deadlineItem.setInputValue(DateUtil.formatDate(dl));
					deadlineItem.show();
				}
				if (extendVipItem != null) {
					// offer the extension once expired or less than a week before expiry
					if (dl < System.currentTimeMillis() || DateUtil.getDaysBetween
							(System.currentTimeMillis(), dl) < 7) {
						extendVipItem.show();
					} else {
						extendVipItem.hide();
					}
				}
			}
		} else {
			if (deadlineItem != null) {
				deadlineItem.hide();
			}
			if (accountTypeItem != null) {
				accountTypeItem.hide();
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 8006: upgrade account, 8008: extend VIP
		if (requestCode == 8006 || requestCode == 8008) {
			// A cancelled or failed result for these two codes is consumed here and never reaches
			// the superclass.
			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			refreshAccountInfo();
			showToast(requestCode == 8006 ? R.string.upgrade_account_success :
					R.string.extend_account_success);
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPrepareItems() {
		super.onPrepareItems();

		// The name row is always added, so setupSlidingMenu can fill it without a null check.
		accountNameItem = addHintItem(R.string.account_name);
		if (AppBase.getInstance().shouldUseFreeTrialFlow()) {
			accountTypeItem = addClickableItem(R.string.account_type, new AccountUpgradeClickListener(this));
			deadlineItem = addHintItem(R.string.account_deadline);
			extendVipItem = addItem(R.string.extend_vip, new ExtendVipClickListener(this));
		}

		addItem(R.string.change_password, new ChangePasswordClickListener(this));

		logoutButton = addButton(getString2(R.string.user_logout), new LogoutClickListener(this), groupAdapter);
	}

	@Override
	protected void setupSlidingMenu() {
		super.setupSlidingMenu();
		User user = AppConfig.getInstance().getUser();
		accountNameItem.setInputValue(UserUtil.getDisplayName(user));
	}

	@Override
	protected void removeBackgroundListener() {
		super.removeBackgroundListener();
		if (AppConfig.getInstance().isVipGrade()) {
			if (accountTypeItem != null) {
				accountTypeItem.setReadOnly(true);
			}
		}

		refreshAccountInfo();
	}
}
