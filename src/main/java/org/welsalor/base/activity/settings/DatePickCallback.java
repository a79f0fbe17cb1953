package org.welsalor.base.activity.settings;

import java.util.Calendar;

import org.welsalor.base.AppBase;
import org.welsalor.base.util.CommonUtils;

class DatePickCallback implements AppBase.DateSetCallback {
    final DatePickClickListener host;

    DatePickCallback(DatePickClickListener datePickClickListener) {
        this.host = datePickClickListener;
    }

    @Override
    public void onDateSet(Calendar calendar, boolean isLunar) {
        // Only the instant is used and isLunar is ignored, so a date-only pick keeps the
        // calendar's time fields.
        CommonUtils.setSystemTime(calendar.getTimeInMillis());
    }
}
