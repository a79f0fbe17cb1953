/*
 * Adds TextView setters for text, colour, size, line count and paint flags to the ViewBuilder
 * chain; each casts the wrapped view with asTextView and returns this. Only the two-argument
 * constructor with newView true assigns an id and applies the single-line, black, end-ellipsized
 * defaults. The one-argument form passes false, so it does neither.
 */
package org.welsalor.base.view2;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.welsalor.base.R;

public class TextViewBuilder extends ViewBuilder {
	public TextViewBuilder(TextView view) {
		this(view, false);
	}

	public TextViewBuilder(TextView view, boolean newView) {
		super(view, newView);
		if (newView) {
			// These defaults can be undone later with setMultiLine, maxLines or clearEllipsize.
			setSingleLine2().setTextBlack().setEllipsizeEnd();
		}
	}

	public TextViewBuilder setEllipsizeEnd() {
		asTextView().setEllipsize(TextUtils.TruncateAt.END);
		return this;
	}

	public TextViewBuilder setTextStyle(int style) {
		// The int is passed straight through as an sp size, so setTextStyle(15) gives 15sp text.
		setTextSizePx(asTextView().getContext(), asTextView(),
				style);
		return this;
	}

	public TextViewBuilder clearEllipsize() {
		asTextView().setEllipsize(null);
		return this;
	}

	public TextViewBuilder setTextColor2(int color) {
		asTextView().setTextColor(color);
		return this;
	}

	public TextViewBuilder setTextRes(int text) {
		asTextView().setText(text);
		return this;
	}

	public TextViewBuilder setHint2(String text) {
		asTextView().setHint(text);
		return this;
	}

	public TextViewBuilder setSingleLine2() {
		asTextView().setSingleLine();
		return this;
	}

	public TextViewBuilder setText2(String text) {
		asTextView().setText(text);
		return this;
	}

	public TextViewBuilder setTextBlue() {
		return setTextColorRes(R.color.blue_deep);
	}

	public TextViewBuilder setTextColorRes(int colorRes) {
		asTextView().setTextColor(asTextView().getResources().getColor(colorRes));
		return this;
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so either one hides the view with GONE and frees
	 * its layout space; any other text makes the view VISIBLE again.
	 */
	public TextViewBuilder setTextOrHide(String text) {
		asTextView().setText(text);
		asTextView().setVisibility(
				TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		return this;
	}

	public TextViewBuilder setMultiLine() {
		asTextView().setSingleLine(false);
		return this;
	}

	public TextViewBuilder centerText() {
		asTextView().setGravity(Gravity.CENTER);
		return this;
	}

	/**
	 * Returns "" instead of null, so callers can use the string directly.
	 */
	public String getText3() {
		return asTextView().getText() != null ? asTextView().getText()
				.toString() : "";
	}

	public TextViewBuilder setGravityCenterVertical2() {
		// Combines vertical centring with left alignment in one gravity value.
		asTextView().setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		return this;
	}

	public TextViewBuilder strikeThrough() {
		// ORs the flag in, keeping underline or any other paint flags that are already set.
		asTextView().setPaintFlags(
				asTextView().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		return this;
	}

	public TextViewBuilder setTextSize14() {
		setTextSizePx(asTextView().getContext(), asTextView(), 14);
		return this;
	}

	public TextViewBuilder setTextSize12() {
		setTextSizePx(asTextView().getContext(), asTextView(), 12);
		return this;
	}

	public TextViewBuilder setTextWhite() {
		return setTextColor2(Color.WHITE);
	}

	public TextViewBuilder setTextBlack() {
		return setTextColor2(Color.BLACK);
	}

	public TextViewBuilder setTextGray() {
		return setTextColor2(Color.DKGRAY);
	}

	@Override
	protected Class viewClass() {
		return TextView.class;
	}

	public TextViewBuilder setBold() {
		// Fake bold thickens the stroke on the view's Paint instead of switching to a bold
		// typeface.
		asTextView().getPaint().setFakeBoldText(true);
		return this;
	}

	public TextViewBuilder underline() {
		asTextView().setPaintFlags(asTextView().getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		return this;
	}

	public TextViewBuilder maxLines(int lines) {
		// Single-line mode is cleared first, because while it is on the text stays on one line
		// whatever the max is.
		asTextView().setSingleLine(false);
		asTextView().setMaxLines(lines);
		return this;
	}

	public TextViewBuilder setSelectable() {
		asTextView().setTextIsSelectable(true);
		return this;
	}

}
