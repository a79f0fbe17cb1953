/*
 * Shows a toast using the app's own toast layout instead of the default look. It inflates the
 * layout, writes the text into its text view, makes that view visible and wraps it in a new Toast.
 */
package org.welsalor.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.welsalor.base.R;

public final class ToastUtil {
	private static View inflateToast(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// No parent is passed, so layout attributes on the layout's root element are not applied.
		View view = inflater.inflate(R.layout.toast, null);
		return view;
	}

	@SuppressLint("ShowToast")
	public static final void showToast(Context context, String text,
			int length) {
		View view = inflateToast(context);
		TextView textView = (TextView) view.findViewById(R.id.text);
		textView.setText(text);
		textView.setVisibility(View.VISIBLE);
		showToastView(view, length);
	}

	private static void showToastView(View view, int length) {
		Toast toast = new Toast(view.getContext());
		// length goes straight to setDuration, so callers pass Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		toast.setDuration(length);
		toast.setView(view);
		toast.show();
	}

}
