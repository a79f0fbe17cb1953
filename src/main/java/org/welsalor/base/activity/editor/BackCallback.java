/*
 * Task started by EditPage.saveAndExit: run calls onPreSave, and onDone afterwards exits the page
 * when shouldFinishAfterSave allows it.
 */
package org.welsalor.base.activity.editor;

import org.welsalor.base.activity.list.ActivityHelper;

class BackCallback extends ActivityHelper.Task {
	final EditPage owner;

	BackCallback(EditPage owner) {
		this.owner = owner;
	}

	@Override
	protected void onDone() {
		super.onDone();
		if (owner.shouldFinishAfterSave()) {
			owner.exitPage();
		}
	}

	@Override
	protected void run() {
		owner.onPreSave();
	}
}
