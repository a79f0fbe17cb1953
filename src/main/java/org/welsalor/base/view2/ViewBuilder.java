/*
 * Base fluent wrapper around one Android View: each setter changes the wrapped view and returns
 * this, so calls chain from ViewFactory through layout, margin, padding and visibility changes.
 * Subclasses override viewClass, so a null view is replaced by a fresh instance of the right
 * widget type, and the as* methods cast the same view for type-specific calls. Layout-parameter
 * setters replace the view's params wholesale and then call the onLayoutChanged hook. Every
 * builder draws new ids from one static counter.
 */
package org.welsalor.base.view2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.welsalor.base.AppConfig;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.util.LayoutUtils;

public class ViewBuilder extends LayoutUtils{
	protected View view;
	private Map<String, Object> tags = new LinkedHashMap<String, Object>();
	/**
	 * Shared by every builder of every subclass: the first new view gets id 100, the next 101, and
	 * so on for the life of the process.
	 */
	private static int nextViewId = 100;

	public ViewBuilder(View view) {
		this(view, true);
	}

	public ViewBuilder(View view, boolean newView) {
		this.view = ensureView(view);
		// Only views marked new get an id; wrapped existing views keep the id they were found by.
		if (newView) {
			this.view.setId(allocateId());
		}
	}

	// Creates an instance of viewClass() when no view was given
	protected View ensureView(View view) {
		// The view class must have a public constructor that takes just a Context. The app-wide
		// context from AppConfig is used, not an activity's.
		if (view == null) {
			try {
				view = (View) viewClass().getConstructor(Context.class)
						.newInstance(AppConfig.getInstance().getContext());
			} catch (Exception e) {
			}
		}
		return view;
	}

	/**
	 * Subclasses return their widget type so ensureView builds the right kind of view; the base
	 * returns a plain View.
	 */
	protected Class viewClass() {
		return View.class;
	}

	public ViewBuilder setTag(int key, boolean tag) {
		view.setTag(key, tag);
		return this;
	}

	public ViewBuilder wrapLinear(LinearLayout parent) {
		// Each layout setter builds new params, so anything the previous params held is lost, such
		// as a centerHorizontal rule or a weight from setWeightOne. Call these before adding rules
		// or weights.
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		onLayoutChanged();
		return this;
	}
	
	public ViewBuilder setOnClickListener(OnClickListener listener) {
		view.setOnClickListener(listener);
		return this;
	}

	public ViewBuilder fitScroll(ScrollView parent) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		onLayoutChanged();
		return this;
	}

	public ViewBuilder addTo(ViewGroup parent) {
		// addView gives the view the parent's default params when it has none; a layout setter
		// called afterwards replaces them.
		parent.addView(view);
		return this;
	}

	public ViewBuilder addChild(View child) {
		View current = this.view;
		// A view that is not a group ignores the child and only logs a debug message, so the chain
		// continues.
		if (current instanceof ViewGroup) {
			((ViewGroup) current).addView(child);
		} else {
			CommonUtils.logDebug(this, "Not group view");
		}
		return this;
	}

	public ViewBuilder fillFrame(FrameLayout parent) {
		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		onLayoutChanged();
		return this;
	}

	public ViewBuilder fillRelative(RelativeLayout parent) {
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		onLayoutChanged();
		return this;
	}

	public ViewBuilder wrapRelative(RelativeLayout parent) {
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		onLayoutChanged();
		return this;
	}

	public ViewBuilder fillLinear(LinearLayout parent) {
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		onLayoutChanged();
		return this;
	}

	public View getView() {
		return view;
	}

	/**
	 * Empty hook run after every layout-params replacement; subclasses may override it to react to
	 * the new params.
	 */
	protected void onLayoutChanged() {

	}

	protected int allocateId() {
		return nextViewId++;
	}

	/**
	 * Each as* cast throws ClassCastException when the wrapped view is not of that type, so call
	 * only the one that matches the builder.
	 */
	public TextView asTextView() {
		return (TextView) view;
	}

	public ScrollView asScrollView() {
		return (ScrollView) view;
	}

	public LinearLayout asLinearLayout() {
		return (LinearLayout) view;
	}

	public EditText asEditText() {
		return (EditText) view;
	}

	public ImageView asImageView() {
		return (ImageView) view;
	}

	public RelativeLayout asRelativeLayout() {
		return (RelativeLayout) view;
	}

	public ViewBuilder setBackgroundWhite() {
		view.setBackgroundColor(Color.WHITE);
		return this;
	}

	public ViewBuilder setBackgroundColor(int color) {
		view.setBackgroundColor(color);
		return this;
	}

	public ViewBuilder setBackgroundColorRes(int colorRes) {
		view.setBackgroundColor(view.getResources().getColor(colorRes));
		return this;
	}

	public ViewBuilder setBackgroundAlpha(int alpha) {
		// With no background there is nothing to fade, so the call does nothing; alpha runs from 0
		// (clear) to 255 (opaque).
		if (view.getBackground() != null) {
			view.getBackground().setAlpha(alpha);
		}
		return this;
	}

	public ViewBuilder setHalfAlpha() {
		// 127 of 255 is just under half opacity.
		return setBackgroundAlpha(127);
	}

	public ViewBuilder setBackgroundResource(int res) {
		view.setBackgroundResource(res);
		return this;
	}

	public ViewBuilder matchWidth() {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		onLayoutChanged();
		return this;
	}

	public ViewBuilder wrapContentSize() {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		onLayoutChanged();
		return this;
	}

	public ViewBuilder matchWidthWrapHeight(LinearLayout parent) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		onLayoutChanged();
		return this;
	}

	public ViewBuilder wrapWidthMatchHeight(LinearLayout parent) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		onLayoutChanged();
		return this;
	}

	public ViewBuilder setMarginAll(int px) {
		// The value is handed to setMarginDp; the single-side setters below use the matching
		// LayoutUtils helpers.
		setMarginDp(view, px);
		return this;
	}

	public ViewBuilder setMarginVertical(int px) {
		return setMarginTop(px).setMarginBottom(px);
	}

	public ViewBuilder setMarginHorizontal(int px) {
		return setMarginLeft(px).setMarginRight(px);
	}

	public ViewBuilder setMarginLeft(int px) {
		setLeftMarginDp(view, px);
		return this;
	}

	public ViewBuilder setMarginRight(int px) {
		setRightMarginDp(view, px);
		return this;
	}

	public ViewBuilder setMarginBottom(int px) {
		setBottomMarginDp(view, px);
		return this;
	}

	public ViewBuilder setMarginTop(int px) {
		setTopMarginDp(view, px);
		return this;
	}

	public ViewBuilder setPaddingLeft(int px) {
		// Each one-side setter rereads the other three paddings so that only its own side changes;
		// the new value goes through scaleDp first.
		view.setPadding(scaleDp(px), view.getPaddingTop(),
				view.getPaddingRight(), view.getPaddingBottom());
		return this;
	}

	public ViewBuilder setPaddingRight(int px) {
		view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
				scaleDp(px), view.getPaddingBottom());
		return this;
	}

	public ViewBuilder setPaddingBottom(int px) {
		view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
				view.getPaddingRight(), scaleDp(px));
		return this;
	}

	public ViewBuilder setPaddingTop(int px) {
		view.setPadding(view.getPaddingLeft(), scaleDp(px),
				view.getPaddingRight(), view.getPaddingBottom());
		return this;
	}

	public ViewBuilder setPaddingHorizontal(int px) {
		view.setPadding(scaleDp(px), view.getPaddingTop(), scaleDp(px),
				view.getPaddingBottom());
		return this;
	}

	public ViewBuilder setPaddingVertical(int px) {
		view.setPadding(view.getPaddingLeft(), scaleDp(px),
				view.getPaddingRight(), scaleDp(px));
		return this;
	}

	public ViewBuilder setDefaultPadding() {
		// Scales 5 for the left and right padding and 8 for the top and bottom padding.
		return setPaddingHorizontal(5).setPaddingVertical(8);
	}

	public ViewBuilder setWeightOne() {
		// Zero width with weight 1 makes the view take its share of the leftover space in a
		// horizontal LinearLayout; for example, two such siblings split that space half and half.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		view.setLayoutParams(params);
		onLayoutChanged();
		return this;
	}

	public ViewBuilder centerHorizontal() {
		// Precondition: the view must already hold RelativeLayout params, for example from
		// fillRelative or wrapRelative. Other params fail the cast, and null params fail on
		// addRule. The rule lives in those params, so a later layout setter drops it.
		RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) view
				.getLayoutParams();
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		return this;
	}

	public ViewBuilder setSmallMargin() {
		return setMarginAll(8);
	}

	public ViewBuilder setMediumMargin() {
		// Sets only the left and right margins, to 10; top and bottom are left untouched.
		return setMarginHorizontal(10);
	}

	public ViewBuilder setMargins(int left, int top, int right, int bottom) {
		return setMarginLeft(left).setMarginTop(top).setMarginRight(right).setMarginBottom(bottom);
	}

	public ViewBuilder setGravityLeft() {
		// Needs a LinearLayout, as setGravityCenterVertical and centerGravity do; use gravity()
		// for text views.
		asLinearLayout().setGravity(Gravity.LEFT);
		return this;
	}

	public ViewBuilder setVisible() {
		view.setVisibility(View.VISIBLE);
		return this;
	}

	public ViewBuilder setGone() {
		view.setVisibility(View.GONE);
		return this;
	}

	public ViewBuilder setWidth(int dp) {
		setWidthDp(view, dp);
		return this;
	}

	public ViewBuilder setHeight(int dp) {
		setHeightDp(view, dp);
		return this;
	}

	public ViewBuilder setMinHeight(int px) {
		// Delegates to setHeightPx, the same call setMaxHeight makes.
		setHeightPx(view, px);
		return this;
	}

	public ViewBuilder setMinWidth(int px) {
		setWidthPx(view, px);
		return this;
	}

	public boolean isVisible() {
		return view.getVisibility() == View.VISIBLE;
	}

	public ViewBuilder setMaxWidth(int px) {
		setWidthPx(view, px);
		return this;
	}

	public ViewBuilder setInvisible() {
		// INVISIBLE hides the view but keeps its layout space, unlike setGone.
		view.setVisibility(View.INVISIBLE);
		return this;
	}

	public ViewBuilder setGravityCenterVertical() {
		asLinearLayout().setGravity(Gravity.CENTER_VERTICAL);
		return this;
	}

	public ViewBuilder centerGravity() {
		asLinearLayout().setGravity(Gravity.CENTER);
		return this;
	}

	public ViewBuilder setMaxHeight(int px) {
		setHeightPx(view, px);
		return this;
	}

	public ViewBuilder setVisibility2(int px) {
		// Expects View.VISIBLE, View.INVISIBLE or View.GONE.
		view.setVisibility(px);
		return this;
	}

	public ViewBuilder setPaddingAll(int dp) {
		setPaddingAllDp(view, dp);
		return this;
	}

	/** Width and height both set to dp. */
	public ViewBuilder size(int dp) {
		setSizeDp(view, dp);
		return this;
	}

	public ViewBuilder matchParent() {
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		onLayoutChanged();
		return this;
	}

	/** Gravity of a LinearLayout's or TextView's content. */
	public ViewBuilder gravity(int gravity) {
		// TextView covers subclasses such as EditText and Button; any other view must be a
		// LinearLayout or the cast fails.
		if (view instanceof TextView) {
			asTextView().setGravity(gravity);
		} else {
			asLinearLayout().setGravity(gravity);
		}
		return this;
	}

	/** Sets the text size in scaled pixels (sp), as the 12 to 16 sizes the builders pass expect. */
	protected static void setTextSizePx(Context context, TextView view, int size) {
		view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, size);
	}

}
