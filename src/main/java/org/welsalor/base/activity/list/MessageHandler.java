/*
 * Handles the page's UI-thread messages. SlidingMenuActivity.onHandleMessage gets the first
 * chance, and a true result stops all further handling. The other codes toggle the sliding menu,
 * show the floating button, close the floating tag panel, or show a TextOption as an alert, a
 * toast or a log line.
 */
package org.welsalor.base.activity.list;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import org.welsalor.base.setting.TextOption;

class MessageHandler extends Handler {
	final SlidingMenuActivity owner;

	MessageHandler(SlidingMenuActivity owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (this.owner.onHandleMessage(msg)) {
			return;
		}
		TextOption option = null;
		// MSG_TOGGLE_MENU toggles the sliding menu (closing it after a menu click) without animation.
		if (msg.what == SlidingMenuActivity.MSG_TOGGLE_MENU) {
			if (this.owner.slidingMenu != null) {
				this.owner.slidingMenu.toggle(false);
			}
		} else if (msg.what == SlidingMenuActivity.MSG_REFRESH_FAB) {
			// The floating button may not exist yet, so it is shown only if created.
			if (this.owner.fab != null) {
				this.owner.fab.show();
			}
		} else if (msg.what == 3004) {
			if (this.owner.floatingEntry != null) { 
				this.owner.floatingEntry.hide();
			}
			owner.refreshQuickEntry();
			return;
		} else if (msg.what == SlidingMenuActivity.MSG_SHOW_TEXT) { 
			// With no label, the value is shown as an alert when checked and as a toast otherwise.
			// With a label, the label is logged at debug when checked and at info otherwise, and
			// the value is not shown.
			option = (TextOption) msg.obj;
			if (TextUtils.isEmpty(option.label)) {
				if (option.checked) {
					SlidingMenuActivity.showAlert(option.value);
				}
				else {
					SlidingMenuActivity.showToast(option.value);
				}
			}
			else {
				if (option.checked) {
					SlidingMenuActivity.debugLog(option.label);
				}
				else {
					SlidingMenuActivity.infoLog(option.label);
				}
			}
		}
		else if (msg.what == SlidingMenuActivity.MSG_SHOW_TEXT) {
			option = (TextOption) msg.obj;
			if (TextUtils.isEmpty(option.label)) {
				if (option.checked) {
					SlidingMenuActivity.showAlert(option.value);
				}
				else {
					SlidingMenuActivity.showToast(option.value);
				}
			}
			else {
				if (option.checked) {
					SlidingMenuActivity.debugLog(option.label);
				}
				else {
					SlidingMenuActivity.infoLog(option.label);
				}
			}

		}
	}
}
