/*
 * Form row whose trailing eye icon switches its input between masked and visible password text.
 * The construction step reads the hidden flag from the preference setting_input_password_enabled,
 * which defaults to true. Each icon click flips the flag, applies it and writes it back.
 * applyState pushes the flag to the icon and the input type, and it also runs whenever the
 * trailing views are built or the value state is refreshed.
 */
package org.welsalor.base.editor;

import android.content.Context;
import android.text.InputType;
import android.widget.LinearLayout;

import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.view2.ViewFactory;

public class PasswordToggleItem extends ImageItem {

	private boolean passwordHidden;

	public PasswordToggleItem(Context context, int label) {
		super(context, label);
		loadPasswordState();
	}

	private void loadPasswordState() {
		AppConfig sm = AppConfig.getInstance();
		passwordHidden = sm.getBooleanPref("setting_input_password_enabled", true);
	}

	private void toggleState() {
		passwordHidden = !passwordHidden;
		applyState();
		AppConfig sm = AppConfig.getInstance();
		sm.putBooleanPref("setting_input_password_enabled", passwordHidden);
	}

	private void applyState() {
		int inputType;
		if (passwordHidden) {
			imageView.setImageResource(R.drawable.eye_hidden);
			// The hidden icon is sized to 24 and the open-eye icon to 19, so the size is reset on
			// every switch.
			ViewFactory.wrapView(imageView).size(24);
			// Masking needs the text class plus the password variation. The visible branch sets
			// the text class plus the visible variation.
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		} else {
			ViewFactory.wrapView(imageView).size(19);
			imageView.setImageResource(R.drawable.eye);
			inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
		}
		setInputType(inputType);
	}

	@Override
	protected void onImageClick() {
		toggleState();
	}

	@Override
	protected void addTrailingViews(LinearLayout layout) {
		super.addTrailingViews(layout);
		ViewFactory.wrapView(imageView).setMarginTop(3);
		// applyState runs after the superclass has added its trailing views, so the icon and input
		// type match the stored flag as soon as the row is built.
		applyState();
	}

	@Override
	public void updateValueState() {
		super.updateValueState();
		// Reapplying after the superclass refresh keeps the input type dictated by the stored
		// flag.
		applyState();
	}

	@Override
	protected int getImageHeight() {
		return dpToPx(19);
	}

	@Override
	protected int getImageResource() {
		return R.drawable.eye;
	}

	@Override
	protected int getImageWidth() {
		return dpToPx(35);
	}
}
