/*
 * Each setter reads the view's current layout params, or a fresh wrap-content MarginLayoutParams
 * when it has none, changes some fields and sets the params back, so values set earlier are kept.
 * Margin setters also turn the params into the margin-aware type of a LinearLayout, FrameLayout or
 * RelativeLayout parent. All dp sizes use the system display density, not that of a given context.
 */
package org.welsalor.base.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/** Static size, padding and margin helpers; sizes in dp go through scaleDp. */
public class LayoutUtils {
	/**
	 * Uses the system resources, so it needs no context: 8 dp at density 2.75 gives 22 + 0.5 =
	 * 22.5, truncated to 22.
	 */
	public static int scaleDp(int dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	private static ViewGroup.LayoutParams params(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// The fresh params belong to no layout until the caller passes them to setLayoutParams.
		return lp != null ? lp : new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private static ViewGroup.MarginLayoutParams margins(View view) {
		ViewGroup.LayoutParams lp = params(view);
		// Params without margins are copied into a MarginLayoutParams that keeps their width and
		// height.
		ViewGroup.MarginLayoutParams m = lp instanceof ViewGroup.MarginLayoutParams
				? (ViewGroup.MarginLayoutParams) lp : new ViewGroup.MarginLayoutParams(lp);
		// A view already in a layout needs that layout's own params type, which keeps the margins.
		if (view.getParent() instanceof LinearLayout && !(m instanceof LinearLayout.LayoutParams)) {
			return new LinearLayout.LayoutParams(m);
		}
		if (view.getParent() instanceof FrameLayout && !(m instanceof FrameLayout.LayoutParams)) {
			return new FrameLayout.LayoutParams(m);
		}
		if (view.getParent() instanceof RelativeLayout && !(m instanceof RelativeLayout.LayoutParams)) {
			return new RelativeLayout.LayoutParams(m);
		}
		// Any other parent type gets the margin params as they are.
		return m;
	}

	public static void setPaddingAllDp(View view, int dp) {
		setPaddingDp(view, dp, dp, dp, dp);
	}

	public static void setPaddingDp(View view, int left, int top, int right, int bottom) {
		view.setPadding(scaleDp(left), scaleDp(top), scaleDp(right), scaleDp(bottom));
	}

	public static void setTopMarginDp(View view, int dp) {
		ViewGroup.MarginLayoutParams lp = margins(view);
		lp.topMargin = scaleDp(dp);
		// Setting the params back is needed because margins may have returned a new object; it
		// also requests a new layout.
		view.setLayoutParams(lp);
	}

	public static void setBottomMarginDp(View view, int dp) {
		ViewGroup.MarginLayoutParams lp = margins(view);
		lp.bottomMargin = scaleDp(dp);
		view.setLayoutParams(lp);
	}

	public static void setLeftMarginDp(View view, int dp) {
		ViewGroup.MarginLayoutParams lp = margins(view);
		lp.leftMargin = scaleDp(dp);
		view.setLayoutParams(lp);
	}

	public static void setRightMarginDp(View view, int dp) {
		ViewGroup.MarginLayoutParams lp = margins(view);
		lp.rightMargin = scaleDp(dp);
		view.setLayoutParams(lp);
	}

	public static void setMarginDp(View view, int dp) {
		ViewGroup.MarginLayoutParams lp = margins(view);
		lp.setMargins(scaleDp(dp), scaleDp(dp), scaleDp(dp), scaleDp(dp));
		view.setLayoutParams(lp);
	}

	public static void setSizeDp(View view, int dp) {
		ViewGroup.LayoutParams lp = params(view);
		// Makes the view square, both sides scaleDp(dp).
		lp.width = lp.height = scaleDp(dp);
		view.setLayoutParams(lp);
	}

	public static void setWidthDp(View view, int dp) {
		setWidthPx(view, scaleDp(dp));
	}

	public static void setHeightDp(View view, int dp) {
		setHeightPx(view, scaleDp(dp));
	}

	/**
	 * The value is used unscaled, so MATCH_PARENT and WRAP_CONTENT can be passed here.
	 */
	public static void setWidthPx(View view, int px) {
		ViewGroup.LayoutParams lp = params(view);
		lp.width = px;
		view.setLayoutParams(lp);
	}

	public static void setHeightPx(View view, int px) {
		ViewGroup.LayoutParams lp = params(view);
		lp.height = px;
		view.setLayoutParams(lp);
	}
}
