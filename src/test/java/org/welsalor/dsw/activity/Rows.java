package org.welsalor.dsw.activity;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

/** Test helper: the stored schedules with the given title, read through the app's DAO. */
public final class Rows {

    /** Stores a schedule tomorrow from startHour to endHour, as the edit page would. */
    static Schedule add(String title, int startHour, int endHour) {
        return addOn(1, title, startHour, endHour, 0);
    }

    /** As add, dayOffset days from today, as a repeat child of parentId when that is above 0. */
    static Schedule addOn(int dayOffset, String title, int startHour, int endHour, long parentId) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DATE, dayOffset);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        c.set(java.util.Calendar.HOUR_OF_DAY, startHour);
        Schedule s = new Schedule();
        s.title = title;
        s.scheduleDay = s.startTime = s.remindTime = c.getTimeInMillis();
        c.set(java.util.Calendar.HOUR_OF_DAY, endHour);
        s.endTime = c.getTimeInMillis();
        s.alarmId = -1;
        s.parentId = parentId;
        s.scheduleId = ScheduleDao.getInstance3().save2(s);
        return s;
    }

    /** Taps (or long-presses) the list row that shows {@code text}, as a finger on the list does. */
    static void tapRow(android.app.Activity a, String text, boolean longPress) {
        android.view.View row = org.welsalor.Ui.byText(a, text);
        while (!(row.getParent() instanceof android.widget.AbsListView)) {
            row = (android.view.View) row.getParent();
        }
        android.widget.AbsListView list = (android.widget.AbsListView) row.getParent();
        int pos = list.getPositionForView(row);
        if (longPress) {
            list.getOnItemLongClickListener().onItemLongClick(list, row, pos, list.getItemIdAtPosition(pos));
        } else {
            list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        }
        org.welsalor.Ui.idle();
    }

    /** The home screen with its List tab open, as a user gets there. */
    static android.app.Activity homeList() {
        android.app.Activity home = org.welsalor.Ui.start(org.welsalor.ds.activity.HomeActivity.class);
        org.welsalor.Ui.clickText(home, "List");
        return home;
    }

    public static List<Schedule> titled(String title) {
        List<Schedule> out = new ArrayList<>();
        Cursor c = ScheduleDao.getInstance3().queryByTitle(title);
        while (c.moveToNext()) {
            out.add(ScheduleDao.getInstance3().getById(c.getLong(0)));
        }
        c.close();
        return out;
    }
}
