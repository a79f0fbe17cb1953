/*
 * Declares a provider that is first set up with a Context and then supplies a page config and a
 * menu for each activity, along with the backup service class and the restore activity class.
 */
package org.welsalor.base.hook;

import android.app.Activity;
import android.content.Context;

import org.welsalor.base.activity.list.ActivityMenu;

public interface ActivityProvider {
	public void initProvider(Context context);
	
    org.welsalor.base.activity.list.SlidingMenuActivity getPageConfig(Activity activity);
	 
	ActivityMenu getMenu(Activity activity);
	
	Class getBackupServiceClass();
	
	Class getRestoreActivityClass(Activity activity);
}
