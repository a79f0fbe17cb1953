/*
 * Shared base for the settings pages. It provides helpers that add rows which either launch
 * activities through ActivityLaunchListener or run the click listeners in this package. For an OK
 * result with request code 8007, it reads the "_from_" extra and opens the account screen for 1 or
 * the sync settings screen for 2. Any other request code goes to the parent. The nested
 * PreferenceChangeCallback logs a stat for each switch or picker change and then forwards to an
 * optional listener, which is how the security page chains its own listeners.
 */
package org.welsalor.base.activity.settings2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.editor.ArrayPicker;
import org.welsalor.base.editor.ButtonFormItem;
import org.welsalor.base.editor.FormItem;
import org.welsalor.base.editor.SwitchItem;
import org.welsalor.base.other.ActivityLaunchListener;

public class SettingsItemsPage extends SettingsBasePage
{
	private ButtonFormItem accountItem2;

	public SettingsItemsPage( Activity context )
	{
		super(context);
	}

	/**
	 * Adds a clickable row that starts the given activity class with no extras and returns the row
	 * for further setup such as tips.
	 */
	protected ButtonFormItem openPage( int labelId, Class< ? > clazz )
	{
		ButtonFormItem item = super.addClickItem(labelId, true, createPage(clazz));
		return item;
	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// Request code 8007 is handled here entirely and is never passed to super.
		if( requestCode == 8007 )
		{
			if( resultCode == Activity.RESULT_OK )
			{
				Class< ? > clazz = null;
				// A missing extra reads as -1. Like any value other than 1 or 2, it returns
				// without opening a screen; a non-OK result also opens nothing.
				if( data.getIntExtra("_from_", -1) == 1 )
				{
					clazz = AppBase.getInstance().getAccountClass();
				}
				else if( data.getIntExtra("_from_", -1) == 2 )
				{
					clazz = AppBase.getInstance().getSyncSettingsClass();
				}
				else
				{
					return;
				}
				startActivity3(clazz);
			}
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	protected ActivityLaunchListener createPage( Class< ? > class1 )
	{
		return createPage(class1, null);
	}

	/**
	 * extra may be null, as the one-argument overload passes; the listener is built with the
	 * page's current activity.
	 */
	protected ActivityLaunchListener createPage( Class< ? > class1, Bundle extra )
	{
		return new ActivityLaunchListener(getActivity(), class1, extra);
	}

	protected void finishEditing()
	{
		// the bundle is filled and handed to the page
		Bundle b = new Bundle();
		b.putBoolean("_show_btn_", false);
		addClickItem(R.string.widget_settings, true, createPage(AppBase.getInstance().getWidgetSettingsActivityClass(), b));
	}

	protected void addPrivacySetting()
	{
		addClickItem(R.string.privacy_setting, true, createPage(AppBase.getInstance().getPrivacySettingsClass())).setTips(
				R.string.privacy_settings_description );
	}

	protected void addBackupItem()
	{
		// The row appears only in non-paid builds, and only while the restored-before setting is
		// off or the synced-before preference is not true. Once both are set, or in a paid build,
		// it is left out.
		if( !AppBase.getInstance().isPaidVersion()
				&& (!AppConfig.getInstance().isSettingEnabled("setting_restored_before")
						|| !AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_synced_before")) )
		{
			addClickItem(R.string.backup_and_restore, true, createPage(AppBase.getInstance().getBackupSettingsClass()));
		}
	}

	protected void addCheckUpdate()
	{
		if( !AppBase.getInstance().isPaidVersion() && AppBase.getInstance().shouldCheckUpdate() )
		{
			addClickItem(R.string.check_update, true, new CheckUpdateListener( this));
		}
	}

	protected void addAccountInfo()
	{
		accountItem2 = addClickItem(R.string.account_info, true, new AccountInfoListener( this));
	}

	protected void addOtherItems()
	{
		if( !AppBase.getInstance().isLoginBlocked() )
		{
			return;
		}
		// Help and About are added whenever this section is built. Feedback, rating and donate
		// also need sync not disabled, and feedback additionally needs a non-paid version. The
		// network restore row needs debug mode, sync not disabled and network enabled.
		addSectionHeader(R.string.other);
		if( !AppBase.getInstance().isSyncDisabled() )
		{
			if( !AppBase.getInstance().isPaidVersion() )
			{
				addItem(R.string.feedback, new FeedbackListener( this));
			}
			addItem(R.string.comment_app, new CommentAppListener( this));
			addItem(R.string.donate, new DonateListener( this));
		}
		openPage(R.string.help, AppBase.getInstance().getHelpListClass());
		openPage(R.string.about, AppBase.getInstance().getAboutClass());
		if( AppBase.getInstance().isDebugMode() && !AppBase.getInstance().isSyncDisabled() )
		{
			if( AppConfig.getInstance().isNetworkEnabled() )
			{
				addItem(R.string.restore_network, new ServerUrlListener( this));
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	/**
	 * Listener that requests a sync on every value change, whatever the item or values.
	 */
	public static class ConfirmCallback implements FormItem.ValueChangeListener
	{
		public void onValueChanged( FormItem item, Object oldValue, Object newValue )
		{
			AppBase.getInstance().requestSync();
		}
	};

	/**
	 * Wraps an optional listener with stat logging. key names the stat, and valueKey, which is
	 * "type" unless given, names the parameter recorded for picker changes.
	 */
	public static class PreferenceChangeCallback implements FormItem.ValueChangeListener
	{
		private final String key;
		private final FormItem.ValueChangeListener callback;
		private final String valueKey;

		public PreferenceChangeCallback( String key )
		{
			this(key, "type", null);
		}

		public PreferenceChangeCallback( String key, String valueKey, FormItem.ValueChangeListener callback )
		{
			super();
			this.key = key;
			this.callback = callback;
			this.valueKey = valueKey;
		}

		public PreferenceChangeCallback( String key, FormItem.ValueChangeListener callback )
		{
			this(key, "type", callback);
		}

		public void onValueChanged( FormItem item, Object oldValue, Object newValue )
		{
			// Switches log "result" as yes or no. Pickers log valueKey with the label at the
			// selected index of getArrayList, so value 1 logs the second label. Other item types
			// log nothing but still reach the wrapped listener.
			if( item instanceof SwitchItem )
			{
				SwitchItem switchItem = (SwitchItem)item;
				AppBase.getInstance().recordStat(key, new String[] {
						"result",
						switchItem.getValue() ? "yes" : "no" } );
			}
			else if( item instanceof ArrayPicker )
			{
				ArrayPicker spinner = (ArrayPicker)item;
				AppBase.getInstance().recordStat(key, new String[] {
						valueKey,
						spinner.getArrayList()[spinner.getValue()] } );
			}
			if( callback != null )
			{
				callback.onValueChanged(item, oldValue, newValue);
			}
		}
	}

}
