/*
 * Forwards clicks on a view to the owning ImageItem's onImageClick method.
 */
package org.welsalor.base.editor;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
	final ImageItem owner;
	ImageClickListener(ImageItem o) { owner = o; }
	@Override
	public void onClick(View v) {
					owner.onImageClick();
				}
}
