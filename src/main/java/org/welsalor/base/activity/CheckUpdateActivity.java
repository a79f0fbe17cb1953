/*
 * Shows the check-update layout as a window without a title, and records a "check_update" stat
 * each time the screen comes to the front.
 */
package org.welsalor.base.activity;

import android.os.Bundle;
import android.view.Window;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.BaseActivity;

public class CheckUpdateActivity extends BaseActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.check_update);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than onCreate, so a return to this screen is counted again.
        AppBase.getInstance().recordStat("check_update");
    }
}
