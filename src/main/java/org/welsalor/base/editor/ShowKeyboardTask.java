/*
 * Asks the input method service to show the soft keyboard for the owning TextItem's edit field.
 * TextItem posts this task with a delay after requesting focus.
 */
package org.welsalor.base.editor;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {
	final TextItem owner;
	ShowKeyboardTask(TextItem o) { owner = o; }
	@Override
	public void run() {
			final InputMethodManager imm = (InputMethodManager) owner.getContext()
					.getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(owner.editText, 0);
		}
}
