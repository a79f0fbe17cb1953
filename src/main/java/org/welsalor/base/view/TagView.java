/*
 * setTags rebuilds one TextView child per TagInfo and colours each through markSelected from the
 * tag's selected flag; after that, selection lives only in each child's selected state. onMeasure
 * and onLayout run the same row-wrapping walk with a 6 dp gap, so a change to one must be made in
 * the other too, or measured size and placement will disagree. Chip padding is read from borderHor
 * only when setTags runs, so setTagBorderHor must be called before it to take effect.
 */
package org.welsalor.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.welsalor.base.dao.TagInfo;

/**
 * Tags as chips that wrap onto new rows. A tap toggles the chip (or, with single select, selects
 * only it) and reports the tag id and its new state; the TagInfo objects are left to the listener.
 */
public class TagView extends ViewGroup {
	/**
	 * Receives the tapped tag's id and the state its chip now shows; in single-select mode that
	 * state is always true.
	 */
	public interface OnTagClickListener {
		void onTagClick(long id, boolean selected);
	}

	private OnTagClickListener listener;
	private boolean singleSelect;
	/**
	 * Default 10 dp; converted to pixels with the screen density only inside setTags.
	 */
	private int borderHor = 10;
	private final float density;

	public TagView(Context context) {
		this(context, null);
	}

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		this.listener = listener;
	}

	public void setSingleSelect(boolean singleSelect) {
		this.singleSelect = singleSelect;
	}

	/** Horizontal padding inside each chip, in dp. */
	public void setTagBorderHor(int dp) {
		borderHor = dp;
	}

	public void setTags(List<TagInfo> tags) {
		removeAllViews();
		if (tags == null) {
			return;
		}
		// At density 2, borderHor 10 gives 20 px on the sides and 8 px on top and bottom.
		int h = (int) (borderHor * density), v = (int) (4 * density);
		for (final TagInfo tag : tags) {
			final TextView chip = new TextView(getContext());
			chip.setText(tag.name);
			chip.setPadding(h, v, h, v);
			chip.setSingleLine();
			markSelected(chip, tag.selected);
			chip.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// In single-select mode a tap always selects, even a chip that is already
					// selected; otherwise it flips the chip's current state.
					boolean selected = singleSelect || !chip.isSelected();
					if (singleSelect) {
						// Clears every chip, the tapped one included, before that chip is marked
						// again below.
						for (int i = 0; i < getChildCount(); i++) {
							markSelected((TextView) getChildAt(i), false);
						}
					}
					markSelected(chip, selected);
					if (listener != null) {
						listener.onTagClick(tag.id, selected);
					}
				}
			});
			addView(chip);
		}
	}

	private void markSelected(TextView chip, boolean selected) {
		chip.setSelected(selected);
		// A fresh drawable on each call, so chips never share one background instance.
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(12 * density);
		bg.setColor(selected ? Color.parseColor("#385487") : Color.parseColor("#E6E6E6"));
		chip.setBackgroundDrawable(bg);
		chip.setTextColor(selected ? Color.WHITE : Color.parseColor("#4A4A4A"));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit the wrap test never passes, so all chips sit on one row.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			maxWidth = Integer.MAX_VALUE;
		}
		int gap = (int) (6 * density);
		int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, widest = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children are measured unconstrained, so each chip takes its natural single-line
			// width, even one wider than the view.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// The x > left check keeps at least one chip on every row, so an oversized chip gets
			// its own row rather than leaving an empty one.
			if (x > getPaddingLeft() && x + child.getMeasuredWidth() + getPaddingRight() > maxWidth) {
				x = getPaddingLeft();
				y += rowHeight + gap;
				rowHeight = 0;
			}
			// x includes a trailing gap, so widest runs one gap past the last chip.
			x += child.getMeasuredWidth() + gap;
			widest = Math.max(widest, x);
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// The height adds one extra gap below the last row: two 40 px rows with a 12 px gap and no
		// padding give 52 + 40 + 12 = 104 px.
		setMeasuredDimension(resolveSize(widest + getPaddingRight(), widthMeasureSpec),
				resolveSize(y + rowHeight + getPaddingBottom() + gap, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int gap = (int) (6 * density);
		int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			// Wraps against the width actually granted, r - l, rather than the measure spec.
			if (x > getPaddingLeft() && x + w + getPaddingRight() > r - l) {
				x = getPaddingLeft();
				y += rowHeight + gap;
				rowHeight = 0;
			}
			child.layout(x, y, x + w, y + child.getMeasuredHeight());
			x += w + gap;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
	}
}
