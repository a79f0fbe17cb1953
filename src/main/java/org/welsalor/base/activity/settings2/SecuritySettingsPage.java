/*
 * Security settings screen built around a privacy switch. The other rows are shown only while
 * privacy is on. Which password rows appear depends on the type picker: 0 selects the text
 * password row, and any other value selects the pattern rows. Listeners in this package call
 * applyPrivacyState or applyPasswordState after each change. removeBackgroundListener calls both,
 * in that order.
 */
package org.welsalor.base.activity.settings2;

import android.app.Activity;

import org.welsalor.base.R;
import org.welsalor.base.editor.ArrayPicker;
import org.welsalor.base.editor.ButtonFormItem;
import org.welsalor.base.editor.SwitchItem;
import org.welsalor.base.AppBase;

public class SecuritySettingsPage extends SettingsItemsPage
{
	/**
	 * Package-visible so PasswordModeListener can read it and PrivacyOfferCallback can click it;
	 * value 0 means text password.
	 */
	ArrayPicker passwordTypeItem;
	private ButtonFormItem textPasswordItem;
	private ButtonFormItem patternPasswordItem;
	private ButtonFormItem questionItem;
	/**
	 * Package-visible because the privacy listeners and callback read and set it directly.
	 */
	SwitchItem privacyItem;
	private SwitchItem weakPrivacyItem;
	private SwitchItem patternVisibleItem;

	public SecuritySettingsPage( Activity context )
	{
		super(context);
	}

	/**
	 * Shows or hides every dependent row according to the privacy switch. The show path never
	 * hides the other password type's rows, so after a type change applyPasswordState is needed to
	 * clear them.
	 */
	final void applyPrivacyState()
	{
		if( privacyItem.getValue() )
		{
			weakPrivacyItem.show();
			passwordTypeItem.show();
			if( passwordTypeItem.getValue() == 0 )
			{
				textPasswordItem.show();
			}
			else
			{
				patternPasswordItem.show();
				patternVisibleItem.show();
			}
			questionItem.show();
		}
		else
		{
			weakPrivacyItem.hide();
			passwordTypeItem.hide();
			textPasswordItem.hide();
			patternPasswordItem.hide();
			patternVisibleItem.hide();
			questionItem.hide();
		}
	}

	/**
	 * Hides all three password rows first, so only the set matching the picker ends up visible,
	 * and returns with them all hidden when privacy is off. Example: with privacy on and picker
	 * value 1, the pattern row and the pattern visibility switch are shown and the text row stays
	 * hidden.
	 */
	final void applyPasswordState()
	{
		patternPasswordItem.hide();
		patternVisibleItem.hide();
		textPasswordItem.hide();
		if( !privacyItem.getValue() )
		{
			return;
		}
		if( passwordTypeItem.getValue() == 0 )
		{
			textPasswordItem.show();
		}
		else
		{
			patternPasswordItem.show();
			patternVisibleItem.show();
		}
	}

	@Override
	protected void onPrepareItems()
	{
		super.onPrepareItems();
		privacyItem = addSwitchItem(R.string.enable_privacy);
		privacyItem.setPreferedValueKey("setting_enable_privacy");
		// The wrapper records the "enable_privacy" stat first and then forwards the change to
		// PrivacyToggleListener.
		privacyItem.addValueChangeListener(new PreferenceChangeCallback("enable_privacy", new PrivacyToggleListener( this)));

		weakPrivacyItem = addSwitchItem(R.string.weak_privacy_title);
		weakPrivacyItem.setPreferedValueKey("setting_weak_privacy");
		weakPrivacyItem.setTips(R.string.weak_privacy_summary);
		weakPrivacyItem.addValueChangeListener(new PreferenceChangeCallback("enable_weak_privacy"));

		passwordTypeItem = addSpinnerItem(R.string.password_type, R.array.password_type_labels);
		passwordTypeItem.setPreferedValueKey("setting_password_type_new");
		// Default 1 falls under the non-zero rule, so it selects the pattern rows.
		passwordTypeItem.setDefaultValue(1);
		// Logs the selected label as "type" under "select_password_mode", then runs
		// PasswordModeListener.
		passwordTypeItem.addValueChangeListener(new PreferenceChangeCallback("select_password_mode", new PasswordModeListener( this)));

		textPasswordItem = addItem(R.string.set_text_password, createPage(AppBase.getInstance().getChangePasswordClass()));
		patternPasswordItem = addItem(R.string.set_pattern_password, createPage(AppBase.getInstance().getProviderClassSecondary()));
		questionItem = addItem(R.string.change_security_question, createPage(AppBase.getInstance().getChangeSecurityQuestionClass()));

		patternVisibleItem = addSwitchItem(R.string.enable_pattern_visible);
		patternVisibleItem.setPreferedValueKey("setting_enable_pattern_visible");
		patternVisibleItem.setDefaultValue(true);
		patternVisibleItem.addValueChangeListener(new PreferenceChangeCallback("hide_pattern_drawing"));
	}

	@Override
	protected boolean isInTransition()
	{
		return false;
	}

	@Override
	protected void removeBackgroundListener()
	{
		super.removeBackgroundListener();
		// applyPasswordState runs second because the show path of applyPrivacyState can leave the
		// other type's rows visible.
		applyPrivacyState();
		applyPasswordState();
	}
}
