/*
 * Runs the app's startup task, shows a refresh-success toast and finishes at once, without ever
 * setting a content view.
 */
package org.welsalor.base.activity.others;

import android.os.Bundle;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.BaseActivity;

public class WidgetRefreshActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBase.getInstance().runStartupTask();
        AppBase.getInstance().showShortToastRes(R.string.refresh_success);
        finish();
	}
}
