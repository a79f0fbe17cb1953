/*
 * Debug menu button that opens AppBase's date-time picker titled with the app name;
 * DatePickCallback then sets the system clock to the chosen instant.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import java.util.Calendar;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;

class DatePickClickListener implements View.OnClickListener {
    final DebugMenuActivity host;

    DatePickClickListener(DebugMenuActivity debugMenuActivity) {
        this.host = debugMenuActivity;
    }

    @Override
    public void onClick(View v) {
        AppBase.getInstance().showDateTimePicker(this.host.getActivity(), R.string.app_name, new DatePickCallback(this), false);
    }
}
