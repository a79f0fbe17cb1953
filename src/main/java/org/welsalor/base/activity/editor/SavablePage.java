/*
 * Adds a save action to ItemListPage. Action bar item 0 hides the keyboard and calls trySaveNow,
 * which runs saveQuickEntryPosition when canTrySave allows. The saveRunning flag stops a nested
 * call.
 */
package org.welsalor.base.activity.editor;

import android.app.Activity;
import android.os.Bundle;

import org.welsalor.base.R;

public class SavablePage extends ItemListPage {

	private boolean saveRunning;
	private boolean saveDone;

	public SavablePage(Activity act) {
		super(act);
	}
	
	@Override
	public void onActionBarItemClick(int position) {
		if (position == 0) {
			hideKeyboard();
			trySaveNow();
		}
	}
	
	@Override
	protected void loadExtras() {
		super.loadExtras();
		saveRunning = false;
	}

	protected boolean canTrySave() {
		return true;
	}
	
	protected void saveQuickEntryPosition() {
	}

	protected void exitPage() {
		finishWithAnimation();
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
	}
	
	public void trySaveNow() {
		if (canTrySave()) {
			saveDone = false;
			// guards against re-entrant saves
			if (saveRunning) {
				return;
			}
			saveRunning = true;
			saveQuickEntryPosition();
			saveRunning = false;
		}
		// Reached after a completed save or when canTrySave refuses. A re-entrant call returns
		// earlier and leaves saveDone false.
		saveDone = true;
	}

	public int getSaveButtonText() {
		return R.string.save;
	}
}
