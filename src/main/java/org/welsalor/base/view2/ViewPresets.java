/*
 * Ready-made chains that create an image or text view, style it, attach it to a LinearLayout
 * parent and size it there. Each chain works on one builder whose setters all return this, so the
 * final cast back to the subclass holds even though the base methods are typed ViewBuilder.
 */
package org.welsalor.base.view2;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import org.welsalor.base.R;
import org.welsalor.base.util.LayoutUtils;

public class ViewPresets extends LayoutUtils {

	public static ImageViewBuilder createFillImageInLayout(Context context,
			LinearLayout parent) {
		// addTo comes before the layout setter, so the parent's default params are replaced by
		// match-height params. The width is then set to 1 through setWidthPx, and a horizontal
		// margin of 10 is added.
		return (ImageViewBuilder) ViewFactory.newImageView(context)
				.setScaleType2(ScaleType.FIT_XY)
				.setBackgroundColor(Color.LTGRAY)
				.addTo(parent).wrapWidthMatchHeight(parent)
				.setMaxWidth(1).setMediumMargin();
	}

	public static ImageViewBuilder createArrowImageInLayout(Context context,
			LinearLayout parent) {
		return (ImageViewBuilder) ViewFactory.newImageView(context)
				.setImageResource2(R.drawable.right_arrow)
				.setScaleType2(ScaleType.FIT_XY).addTo(parent)
				.wrapLinear(parent).setWidth(12);
	}

	public static ImageViewBuilder createImageInLayout(Context context,
			LinearLayout parent) {
		return (ImageViewBuilder) ViewFactory.newImageView(context)
				.setScaleType2(ScaleType.FIT_XY)
				.setBackgroundColor(Color.LTGRAY)
				.addTo(parent).matchWidthWrapHeight(parent)
				.setMinHeight(1);
	}

	public static TextViewBuilder createSmallTextInLayout(Context context,
			LinearLayout parent) {
		return (TextViewBuilder) ViewFactory.newTextView(context).setTextStyle(14)
				.setTextColor2(Color.BLACK).addTo(parent)
				.matchWidthWrapHeight(parent);
	}

	public static TextViewBuilder createTextInLayout(Context context,
			LinearLayout parent) {
		// 15 is passed as an sp size; black is set explicitly because newTextView does not apply
		// the black default.
		return (TextViewBuilder) ViewFactory.newTextView(context).setTextStyle(15)
				.setTextColor2(Color.BLACK).addTo(parent)
				.matchWidthWrapHeight(parent);
	}

	public static TextViewBuilder createCenteredText(Context context) {
		return ViewFactory.newTextView(context).setTextStyle(16)
				.setTextColor2(Color.BLACK);
	}

}
