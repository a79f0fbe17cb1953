/*
 * Forwards a click on any view it is attached to into the owning ButtonTextItem's onButtonClick.
 */
package org.welsalor.base.editor;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
	final ButtonTextItem owner;
	ButtonClickListener(ButtonTextItem o) { owner = o; }
	@Override
	public void onClick(View v) {
				owner.onButtonClick();
			}
}
