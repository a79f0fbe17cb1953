/*
 * Entry point for widget item taps. It either runs action 35 on the schedule or opens the
 * schedule's details screen with the same extras.
 */
package org.welsalor.dsw.activity;

import android.content.Intent;
import android.os.Bundle;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.BaseActivity;
import org.welsalor.dsw.core.ScheduleManager;

public class WidgetItemRequestDispatchActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        long scheduleId = getBundle().getLong("_id_");
        boolean isFinish = getBundle().getBoolean("is_finish");
        // A missing is_finish flag reads as false, so such a request opens the details screen.
        // That branch also closes this activity.
        if(isFinish) {
            ScheduleManager.getInstance2().handleAction(this, 35, scheduleId, true);
        }else{
            Intent i = new Intent(this, AppBase.getInstance().getDetailsActivityClass());
            i.putExtras(getBundle());
            startActivity(i);
            finish();
        }
    }
}
