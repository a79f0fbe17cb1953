/*
 * Routes the soft keyboard's editor action from the edit field to TextItem.onEditorAction. That
 * method's boolean result tells the framework whether the action was consumed.
 */
package org.welsalor.base.editor;

import android.view.KeyEvent;
import android.widget.TextView;

class EditorActionHandler implements TextView.OnEditorActionListener {
	final TextItem owner;
	EditorActionHandler(TextItem o) { owner = o; }
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          	return owner.onEditorAction(actionId);
          }
}
