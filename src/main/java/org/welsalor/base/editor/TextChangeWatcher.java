/*
 * Forwards each completed edit to the owning TextItem's onTextChanged, while the before and during
 * callbacks do nothing.
 */
package org.welsalor.base.editor;

import android.text.Editable;
import android.text.TextWatcher;

class TextChangeWatcher implements TextWatcher {
	final TextItem owner;
	TextChangeWatcher(TextItem o) { owner = o; }
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	@Override
	public void afterTextChanged(Editable s) {
		owner.onTextChanged(s);
	}
}
