/*
 * Intent service that, for each received intent, reruns AppBase's startup task and then shows a
 * short refresh-success toast.
 */
package org.welsalor.base.other;

import android.content.Intent;

import org.welsalor.base.AppBase;
import org.welsalor.base.BaseIntentService;
import org.welsalor.base.R;

public class NotifyWidgetUpdateService extends BaseIntentService
{
	public NotifyWidgetUpdateService()
	{
		super("Update_Widget");
	}
	
	@Override
	protected void onHandleIntent(Intent intent)
	{
		AppBase.getInstance().runStartupTask();
		AppBase.getInstance().showShortToastRes(R.string.refresh_success);
	}

}
