/*
 * Applies the preset once offers are confirmed. currentPage is read when this runs, so a page
 * swiped to in the meantime is the one applied.
 */
package org.welsalor.base.activity.misc;

import org.welsalor.base.BaseTask;

class ConfirmOffersAction extends BaseTask {
	final BackgroundPickerActivity owner;
	
	ConfirmOffersAction(BackgroundPickerActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.applyBackground(owner.currentPage);
	}
}
