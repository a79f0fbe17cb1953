/*
 * Confirm callback of EditPage's save dialog. A checked box turns auto-save on, so later back
 * presses save without asking. In either case the page saves and exits if trySave passes.
 */
package org.welsalor.base.activity.editor;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;

class AutoSaveListener implements AppBase.CheckboxCallback {
	final EditPage owner;

	AutoSaveListener(EditPage owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirmedWithCheck(boolean checked) {
		if (checked) {
			AppBase.getInstance().recordStat("enable_auto_submit");
			AppConfig.getInstance().setAutoSave(true);
		}
		if (owner.trySave(false, false)) {
			owner.saveAndExit();
		}
	}

	@Override
	public void onConfirmed() {
	}
}
