/*
 * Static entry points that pair a view with the matching builder. The find* methods look a view up
 * by id in an activity or a parent view and wrap it with newView false, so its id is kept and no
 * defaults are applied. The new* methods construct a widget from the given context and use each
 * builder's one-argument constructor.
 */
package org.welsalor.base.view2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ViewFactory {
	public static ViewBuilder findView(Activity host, int id) {
		// If the id is absent, findViewById yields null and ensureView builds a plain View from
		// the app context instead.
		return new ViewBuilder(host.findViewById(id), false);
	}

	public static ViewBuilder wrapView(View view) {
		return new ViewBuilder(view, false);
	}
	
	public static ViewBuilder findViewIn(View parent, int id) {
		return new ViewBuilder(parent.findViewById(id), false);
	}

	public static TextViewBuilder findTextViewIn(View parent, int id) {
		// The cast throws ClassCastException if the id names a view that is not a TextView.
		TextView view = (TextView) parent.findViewById(id);
		return new TextViewBuilder(view, false);
	}
	
	public static TextViewBuilder findTextView(Activity host, int id) {
		TextView view = (TextView) host.findViewById(id);
		return new TextViewBuilder(view, false);
	}

	public static ButtonViewBuilder findButton(Activity host, int id) {
		Button view = (Button) host.findViewById(id);
		return new ButtonViewBuilder(view, false);
	}

	public static ImageViewBuilder findImageViewIn(View parent, int id) {
		ImageView view = (ImageView) parent.findViewById(id);
		return new ImageViewBuilder(view, false);
	}

	public static ImageViewBuilder findImageView(Activity host, int id) {
		ImageView view = (ImageView) host.findViewById(id);
		return new ImageViewBuilder(view, false);
	}

	public static TextViewBuilder newTextView(Context context) {
		// The one-argument TextViewBuilder constructor passes newView false, so this view gets no
		// generated id and none of the single-line defaults, unlike newImageView and
		// newLinearLayout.
		return new TextViewBuilder(new TextView(context));
	}

	public static LinearViewBuilder newLinearLayout(Context context) {
		return new LinearViewBuilder(new LinearLayout(context));
	}

	public static RelativeViewBuilder newRelativeLayout(Context context) {
		return new RelativeViewBuilder(new RelativeLayout(context));
	}


	public static ImageViewBuilder newImageView(Context context) {
		return new ImageViewBuilder(new ImageView(context));
	}

	public static ScrollViewBuilder newScrollView(Context context) {
		return new ScrollViewBuilder(new ScrollView(context));
	}
	
	public static TextViewBuilder wrapTextView(TextView view) {
		return new TextViewBuilder(view);
	}

}
