/*
 * Reacts to a change of password type on the security page. Picker value 0 means text password and
 * any other value means pattern, the same rule SecuritySettingsPage uses to show rows. If the
 * chosen kind has no stored password yet, the matching setup screen opens. In every case the
 * password rows are then re-shown to fit the new type.
 */
package org.welsalor.base.activity.settings2;

import android.content.Intent;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.editor.FormItem;

class PasswordModeListener implements FormItem.ValueChangeListener {
    final SecuritySettingsPage page;
    PasswordModeListener(SecuritySettingsPage settingsItemsPage) {
        page = settingsItemsPage;
    }
    
    public void onValueChanged( FormItem settingsItem, Object oldValue, Object newValue )
	{
		if( page.passwordTypeItem.getValue() == 0 )
		{
			if( AppConfig.getInstance().getPassword() == null )
			{
				Intent intent = new Intent(page.getActivity(), AppBase.getInstance().getChangePasswordClass());
				page.startActivity2(intent);
			}
		}
		else
		{
			if( AppConfig.getInstance().getPatternPassword() == null )
			{
				Intent intent = new Intent(page.getActivity(), AppBase.getInstance().getProviderClassSecondary());
				page.startActivity2(intent);
			}
		}
		page.applyPasswordState();
	}
}
