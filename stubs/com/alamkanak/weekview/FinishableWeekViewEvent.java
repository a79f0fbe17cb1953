// Addition to the served android-week-view 1.2.6: an event that can be marked finished, drawn gray then.
package com.alamkanak.weekview;

import android.graphics.Color;

import java.util.Calendar;

public class FinishableWeekViewEvent extends WeekViewEvent {
    private boolean finished;

    public FinishableWeekViewEvent(long id, String name, Calendar startTime, Calendar endTime) {
        super(id, name, startTime, endTime);
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public int getColor() {
        return finished ? Color.GRAY : super.getColor();
    }
}
