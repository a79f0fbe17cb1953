package org.welsalor.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count bubble over the top-right corner of a target view. The target is wrapped in a
 * FrameLayout in its parent so the badge can overlay it; the badge starts hidden.
 */
public class BadgeView extends TextView {
	private final GradientDrawable background = new GradientDrawable();

	public BadgeView(Context context, View target, boolean attach) {
		super(context);
		float density = getResources().getDisplayMetrics().density;
		background.setCornerRadius(8 * density);
		background.setColor(Color.RED);
		setBackgroundDrawable(background);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setPadding((int) (4 * density), 0, (int) (4 * density), 0);
		setVisibility(GONE);
		if (attach && target != null && target.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) target.getParent();
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams lp = target.getLayoutParams();
			parent.removeView(target);
			FrameLayout frame = new FrameLayout(context);
			frame.addView(target);
			frame.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
			parent.addView(frame, index, lp);
		}
	}

	public void setBadgeBackgroundColor(int color) {
		background.setColor(color);
		invalidate();
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
