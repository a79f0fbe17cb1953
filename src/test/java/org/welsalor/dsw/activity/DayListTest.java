/*
 * Adds two schedules on different days and taps the calendar cell that holds Lunch. The day list
 * that opens must show only that day's schedule. Its add button must then ask the edit page for
 * that same day through the _day_ extra.
 */
package org.welsalor.dsw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.ds.activity.ScheduleEditActivity;

@RunWith(RobolectricTestRunner.class)
public class DayListTest {

    @Test
    public void aTappedCalendarDayListsThatDaysSchedulesAndAddsOnThatDay() throws Exception {
        Schedules.add("Lunch", 6, 12, 1);
        Schedules.add("Dinner", 7, 19, 1);
        Activity cal = Schedules.tab("Calendar");
        Ui.waitFor(() -> Ui.texts(cal).contains("Lunch"));
        // The cell is the title's parent and the grid is the cell's parent; performItemClick is
        // given the cell's position, as a real tap would pass.
        View cell = (View) Ui.byText(cal, "Lunch").getParent();
        AbsListView grid = (AbsListView) cell.getParent();
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        Activity a = Ui.follow(cal);
        String texts = Ui.texts(a);
        assertTrue(texts, texts.contains("Lunch"));
        assertFalse(texts, texts.contains("Dinner"));

        Ui.click(a.findViewById(org.welsalor.dsw.R.id.fab));
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(ScheduleEditActivity.class.getName(), add.getComponent().getClassName());
        Calendar day = Calendar.getInstance();
        // A missing extra would read as 0, the epoch, and fail the day check.
        day.setTimeInMillis(add.getLongExtra("_day_", 0));
        assertEquals(6, day.get(Calendar.DAY_OF_MONTH));
    }
}
