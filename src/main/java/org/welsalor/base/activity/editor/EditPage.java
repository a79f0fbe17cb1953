/*
 * Adds save-on-back to a form page. A back press with any dirty item goes to handleBack.
 * Discard-only pages discard and finish there, auto-save pages save if trySave passes, and other
 * pages get a dialog that offers to save or discard. trySave fails on a getDefaultResult other
 * than -1 or a non-empty getDraftText. editId comes from the _id_ extra and defaults to -1; it
 * picks the title and whether defaults apply.
 */
package org.welsalor.base.activity.editor;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.editor.FormItem;
import org.welsalor.base.util.CommonUtils;

public class EditPage extends SavablePage {
	protected long editId = -1;
	private int backPressCount;

	public EditPage(Activity act) {
		super(act);
	}

	protected int getEditSelection() {
		return 0;
	}

	protected int getDefaultSelection() {
		return 0;
	}

	protected void onPreSave() {
	}

	private void finishEditing() {
		getHost().callSuperFinish();
	}

	@Override
	protected void loadExtras() {
		super.loadExtras();
		// Reset on each load so the discard prompt counts only back presses made since then.
		backPressCount = 0;
		editId = getExtras2().getLong("_id_", -1);
	}

	@Override
	protected boolean shouldApplyDefaultValue() {
		if (editId == -1) {
			return true;
		}
		return false;
	}

	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);
		
		int title = 0;
		// Only a positive id picks the edit title; any other id, including the -1 default, uses
		// the default title. A hook that returns 0 skips setTitleRes.
		if (editId > 0) {
			if (getEditSelection() == 0) {
				return;
			}
			title = getEditSelection();
		} else {
			if (getDefaultSelection() == 0) {
				return;
			}
			title = getDefaultSelection();
		}
		setTitleRes(title);
	}

	protected boolean shouldFinishAfterSave() {
		return true;
	}
	
	@Override
	protected boolean canTrySave() {
		return trySave(false, false);
	}
	
	public void saveAndExit() {
		// A confirmable save runs onPreSave as a task so the exit waits for onDone; otherwise
		// onPreSave runs inline and the page exits at once.
		if (isSaveConfirmable()) {
			runTask(new BackCallback(this));
		} else {

			onPreSave();
			if (shouldFinishAfterSave()) {
				exitPage();
			}
		}
	}

	public boolean trySave(boolean showDetailErrorMessage,
			boolean silenceOnQuickEntry) {
		int errMsg = getDefaultResult();
		
		if (errMsg != -1) {
			// A true showDetailErrorMessage suppresses the toast and the debug log, but the method
			// still returns false.
			if (!showDetailErrorMessage) {
				showToast(errMsg);
			}
			return false;
		}
		
		String s = getDraftText();
		
		if (!TextUtils.isEmpty(s)) {
			if (!showDetailErrorMessage) {
				debugLog(s);
			}
			return false;
		}
		return true;
	}
	
	// -1 means there is no validation error
	protected int getDefaultResult() {
		return -1;
	}

	protected String getDraftText() {
		return null;
	}

	protected boolean isSaveConfirmable() {
		return true;
	}

	protected boolean isDiscardOnly() {
		return false;
	}

	protected void handleBack() {
		if (isDiscardOnly()) {
			onDiscard();
			finishEditing();
		} else {
			if (AppConfig.getInstance().isAutoSave()) {
				if (trySave(false, false)) {
					saveAndExit();
				} else {
					// Example: with auto-save on and an invalid form, the first back press only
					// shows trySave's toast; the second and every later one also shows the discard
					// dialog.
					if (++backPressCount >= 2) {
						showNeutralDialog(getString2(R.string.not_save_modified),
								new DiscardClickListener(this));
					}
				}
			} else {
				
				AppBase.getInstance().buildCheckboxDialog(getActivity(),
						getString2(R.string.remind),
						getString2(R.string.save_modified),
						getString2(R.string.enable_auto_save_on_back),
						false, new AutoSaveListener(this))
						.setNegativeButton(R.string.not_save, new ExitClickListener(this))
						.create().show();
			}
		}
	}

	public boolean hasModifiedInput() {
		for (FormItem item : items) {
			if (item.isDirty()) {
				return true;
			}
		}
		return false;
	}
	
	public void showRemindTip() {
		AppBase.getInstance().runIfConditionMet(
				new LoginRedirectCallback(this),
				new AppBase.ActionCondition(0, "REMIND_TIP"));
	}

	protected void onDiscard() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key-down is tracked and consumed only while input is dirty and the press is not
		// a repeat, so onKeyUp acts once on release.
		if (hasModifiedInput() && keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getRepeatCount() == 0) {
				event.startTracking();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (hasModifiedInput() && keyCode == KeyEvent.KEYCODE_BACK
				&& event.isTracking() && !event.isCanceled()) {
			handleBack();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		// Same dirty check as hasModifiedInput, but it also logs the first dirty item.
		for (FormItem item : items) {
			if (item.isDirty()) {
				CommonUtils.logDebug(this, "Input modified " + item);
				handleBack();
				return;
			}
		}
		super.onBackPressed();
	}

	@Override
	protected void saveQuickEntryPosition() {
		saveAndExit();
	}

	@Override
	protected String getPageName() {
		return "edit";
	}
}
