/*
 * Draws adapter items in fixed rows centred on currentItem, with lines framing the middle row, and
 * turns vertical drags and taps into setCurrentItem calls. A row is twice the text size, and the
 * view asks for five rows of height. dragOffset carries the part of a drag not yet worth a whole
 * row and shifts the drawn text so items follow the finger; it is turned into whole-item steps and
 * cleared on release. Every index change goes through setCurrentItem, which clamps and notifies
 * listeners.
 */
package org.welsalor.base.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.picker.adapter.WheelAdapter;

/**
 * Vertical wheel of adapter items: the middle row is the current item, dragging scrolls one row
 * per row height, and the label is drawn beside the current item.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	/** Horizontal padding around the item text, in px. */
	public int itemPadding;
	private WheelAdapter adapter;
	private int currentItem;
	private String label;
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private float lastY;
	private float dragOffset;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 18 sp scaled by scaledDensity, so text follows the font size setting; the row height
		// derives from it.
		textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.LTGRAY);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Pulls an index past the end of a smaller adapter back to its last item; for an empty
		// adapter setCurrentItem ignores the call.
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			setCurrentItem(adapter.getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Out-of-range indexes are clamped; listeners run only when the item really changes. */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		// With 10 items, 12 becomes 9 and -3 becomes 0.
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Iterates a copy so a listener may register listeners while being notified.
			for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(listeners)) {
				l.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		requestLayout();
		invalidate();
	}

	public void addChangedListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	private int rowHeight() {
		return (int) (textPaint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// At least two characters wide, more if the adapter's maximum length or any item is
		// longer.
		int max = 2;
		if (adapter != null) {
			max = Math.max(adapter.getMaxLength(), max);
			for (int i = 0; i < adapter.getItemsCount(); i++) {
				String s = adapter.getItem(i);
				max = Math.max(max, s == null ? 0 : s.length());
			}
		}
		// Approximates text width as the width of "0" times the longest character count, plus
		// padding on both sides and the label with a space.
		float width = textPaint.measureText("0") * max + itemPadding * 2
				+ (label == null ? 0 : textPaint.measureText(label + " "));
		setMeasuredDimension(resolveSize((int) width, widthMeasureSpec),
				resolveSize(rowHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int row = rowHeight();
		int center = getHeight() / 2;
		float labelWidth = label == null ? 0 : textPaint.measureText(label + " ");
		float x = (getWidth() - labelWidth) / 2;
		canvas.drawLine(0, center - row / 2, getWidth(), center - row / 2, linePaint);
		canvas.drawLine(0, center + row / 2, getWidth(), center + row / 2, linePaint);
		if (adapter == null) {
			return;
		}
		// Baseline that centres text vertically on the middle row, shifted by the live drag
		// offset.
		float baseline = center - (textPaint.ascent() + textPaint.descent()) / 2 + dragOffset;
		// One extra row past each edge (i from -3 to 3) is painted so items sliding in during a
		// drag are already there; rows whose text is null are skipped.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			String text = adapter.getItem(currentItem + i);
			if (text != null) {
				textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
				canvas.drawText(text, x, baseline + i * row, textPaint);
			}
		}
		if (label != null) {
			// The label sits just after the current item's text.
			String current = adapter.getItem(currentItem);
			// Half the current text's width reaches its right edge from the centre x, then one
			// space follows.
			float labelX = x + (current == null ? 0 : textPaint.measureText(current) / 2) + textPaint.measureText(" ");
			textPaint.setColor(Color.BLACK);
			textPaint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(label, labelX, center - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
			textPaint.setTextAlign(Paint.Align.CENTER);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null) {
			return false;
		}
		int row = rowHeight();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				// Stops the parent, such as a scroll container, from taking the gesture over.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				dragOffset += event.getY() - lastY;
				lastY = event.getY();
				// Each full row dragged moves the current item by one.
				while (Math.abs(dragOffset) >= row) {
					// Dragging down moves to the previous item and up to the next, one row off the
					// offset per step: with 72 px rows, an offset of 150 gives two steps back and
					// leaves 6 px.
					int step = dragOffset > 0 ? -1 : 1;
					int before = currentItem;
					setCurrentItem(currentItem + step);
					dragOffset += step * row;
					// At either end the index cannot move, so the offset is dropped to end the
					// loop.
					if (before == currentItem) {
						dragOffset = 0;
					}
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (Math.abs(dragOffset) > row / 2) {
					setCurrentItem(currentItem + (dragOffset > 0 ? -1 : 1));
				} else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(dragOffset) < 2) {
					// A tap above or below the middle row moves one item that way.
					float dy = event.getY() - getHeight() / 2;
					if (Math.abs(dy) > row / 2) {
						// Rounds half away from zero: with 72 px rows, dy 100 gives 1.39 + 0.5 =
						// 1.89, so one item down.
						setCurrentItem(currentItem + (int) (dy / row + Math.signum(dy) * 0.5f));
					}
				}
				dragOffset = 0;
				invalidate();
				break;
		}
		return true;
	}
}
