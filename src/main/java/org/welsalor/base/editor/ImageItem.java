/*
 * A single-line text item whose subclasses supply an image resource and a click handler. When the
 * row is built, the trailing-view hook appends the image after the edit field, 32dp tall and
 * content-wide by default. The image sends its clicks to onImageClick. The content layout's right
 * padding is dropped so the image reaches the row's edge.
 */
package org.welsalor.base.editor;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.welsalor.base.view2.ViewFactory;

public abstract class ImageItem
			extends TextItem {
	protected ImageView imageView;

	public ImageItem(Context context, int titleRes) {
		super(context, titleRes, true);
	}

	protected int getImageHeight() {
		return dpToPx(32);
	}

	protected abstract int getImageResource();

	protected int getImageWidth() {
		return ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	protected abstract void onImageClick();
	
	@Override
	protected void addTrailingViews(LinearLayout contentLayout) {
			imageView = new ImageView(getContext());
			imageView.setImageResource(this.getImageResource());
			imageView.setId(nextViewId());

			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								getImageWidth(), this.getImageHeight());

			contentLayout.addView(imageView, params);

			imageView.setOnClickListener(new ImageClickListener(this));

			ViewFactory.wrapView(this.contentLayout).setPaddingRight(0);
		}
}
