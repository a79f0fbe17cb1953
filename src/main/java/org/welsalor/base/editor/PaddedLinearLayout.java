/*
 * A vertical layout that adds children at full width with an 8-unit margin. addPaddedView converts
 * 8sp and applies it on all four sides. addItemGroup uses 8dp on top, and on the sides and bottom
 * only when the caller asks for them.
 */
package org.welsalor.base.editor;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.util.DimenUtil;

public class PaddedLinearLayout extends LinearLayout {
	public PaddedLinearLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void addPaddedView(View v) {
			final float size = 8.0F;
			// Scaled density follows the user's font size setting, so this margin grows with
			// larger text.
			final float densityScale = getResources().getDisplayMetrics().scaledDensity;
			int padding = DimenUtil.spToPx(size, densityScale);

			final LayoutParams layout = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layout.leftMargin = padding;
			layout.rightMargin = padding;
			layout.topMargin = padding;
			layout.bottomMargin = padding;

			addView(v, layout);
		}

	public void addItemGroup(ItemGroup group, boolean addSideMargin, boolean addTailMargin) {
			final int dpSize = 8;
			int padding = CommonUtils.dpToPx(getContext(), dpSize);

			final LayoutParams layout = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			if (addSideMargin) {
				layout.leftMargin = padding;
				layout.rightMargin = padding;
			}
			// The top margin is always applied so that stacked groups stay apart; the bottom
			// margin is typically wanted only after the final group.
			layout.topMargin = padding;
			if (addTailMargin) {
				layout.bottomMargin = padding;
			}

			addView(group, layout);
		}
}
