/*
 * Draws dotCount circles of 3 dp radius as a horizontally centred row and paints the one at
 * activeDot darker. Setters that change the size call requestLayout as well as invalidate, while
 * changing the active dot only redraws.
 */
package org.welsalor.base.view.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, with the active one drawn dark.
 */
public class PageIndicator extends View {
	private int dotCount;
	private int activeDot;
	/**
	 * Held in pixels; it starts at 0, so the dots touch until setDotSpacing is called.
	 */
	private int dotSpacing;
	private final float radius;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PageIndicator(Context context) {
		this(context, null);
	}

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 3 * getResources().getDisplayMetrics().density;
	}

	public void setDotCount(int count) {
		dotCount = count;
		requestLayout();
		invalidate();
	}

	public void setActiveDot(int index) {
		activeDot = index;
		invalidate();
	}

	/** Spacing between dots, in dp. */
	public void setDotSpacing(int spacing) {
		dotSpacing = (int) (spacing * getResources().getDisplayMetrics().density);
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Dots plus the gaps between them: 3 dots of 6 px radius with 10 px spacing give 36 + 20 =
		// 56 px.
		int width = (int) (dotCount * radius * 2 + Math.max(0, dotCount - 1) * dotSpacing);
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize((int) (radius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float total = dotCount * radius * 2 + Math.max(0, dotCount - 1) * dotSpacing;
		// Starts at the first dot's centre so the whole row is centred; an activeDot outside the
		// range leaves every dot light.
		float x = (getWidth() - total) / 2 + radius;
		for (int i = 0; i < dotCount; i++) {
			paint.setColor(i == activeDot ? Color.DKGRAY : Color.LTGRAY);
			canvas.drawCircle(x, getHeight() / 2f, radius, paint);
			x += radius * 2 + dotSpacing;
		}
	}
}
