/*
 * Lists the device's launcher activities and returns the tapped one to the caller. loadItemsList
 * builds one AppInfo per activity and AppItemFactory renders it. onItemSingleClick then puts the
 * app's package name and label into the result intent and closes the page.
 */
package org.welsalor.base.activity.misc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.activity.list.BaseListActivity;
import org.welsalor.base.picker.ListTemplate;

public class AppPickerPage extends BaseListActivity{
	
	public AppPickerPage(Activity activity){
		super(activity);
	}
	
	class AppInfo{
		public Drawable icon;
		public String label;
		public String packageName;
	}
	
	@Override
	public void clearPending(){
		// Reloading the list is the only pending work here, and startLoad runs loadItemsList
		// again.
		startLoad();
	}

	@Override
	protected ListTemplate createListTemplate() {
		return new AppItemFactory(this);
	}
	
	public boolean isSearchEnabled(){
		return false;
	}
	@Override
	protected void onItemSingleClick(ListView l, View v, int position, long id) {
		super.onItemSingleClick(l, v, position, id);
		// Because every row id is 0, the adapter position is the only way to find the tapped
		// AppInfo.
		AppInfo appInfo = (AppInfo) getListAdapter2().getItem(position);
		
        Intent in = new Intent();
        in.putExtra("_pkg_", appInfo.packageName);
        in.putExtra("_name_", appInfo.label);
        setResultWithIntent(Activity.RESULT_OK, in);
        finishWithAnimation();
	}
	@Override
	protected List loadItemsList(){
		List<AppInfo> items = new ArrayList<AppInfo>();
		Intent mainIntent = new Intent();  
        mainIntent.setAction(Intent.ACTION_MAIN);  
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);  
        
        // If the package query or any row throws, the exception is printed and the rows gathered
        // so far are still returned, so the list may be partial or empty.
        try{
        	final PackageManager packageMgr = getActivity().getPackageManager();  
        	List<ResolveInfo> apps = packageMgr.queryIntentActivities(mainIntent, 0);  
        	for (ResolveInfo val : apps) {
        		AppInfo appInfo = new AppInfo();
        		CharSequence label = val.loadLabel(packageMgr);
        		// A null label leaves AppInfo.label null, and that null then goes into the _name_
        		// extra.
        		if(label != null)
        			appInfo.label = label.toString();
	            appInfo.packageName = val.activityInfo.packageName;
	            appInfo.icon = val.loadIcon(packageMgr);
	            items.add(appInfo);
	        }
        }catch(Exception e){
        	e.printStackTrace();
        }
		return items;
	}
	
}
