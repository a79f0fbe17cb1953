/*
 * Checks the List tab. The first test stores one schedule this month and one next month, then
 * changes month through the DatetimeItem picker and expects the list to hold only the picked
 * month, grouped under day headers with a side index of day numbers. The second test finishes
 * three schedules, one from a row's long-press menu and two with their row check boxes, and
 * expects each title to be drawn struck through in the open list.
 */
package org.welsalor.dsw.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.base.editor.DatetimeItem;
import org.welsalor.base.util.DateUtil;
import org.welsalor.ds.activity.ListViewActivity;
import org.welsalor.dsw.R;

@RunWith(RobolectricTestRunner.class)
public class ScheduleListTest {

    @Test
    public void listsThePickedMonthGroupedByDayWithTheSideIndex() throws Exception {
        Schedules.add("Haircut", 5, 10, 1);
        // Day 20 of next month at 19:00, so it must stay out of the list until the month changes.
        Schedules.add("Concert", 1, 20, 19, 2);
        ListViewActivity a = (ListViewActivity) Schedules.tab("List");
        String texts = Ui.texts(a);
        Calendar day5 = Calendar.getInstance();
        day5.set(Calendar.DAY_OF_MONTH, 5);
        // The expected day header is the day number, the day_label string, a space and the weekday
        // name, built from the same resources for day 5 of this month.
        assertTrue(texts, texts.contains("5" + a.getString(R.string.day_label) + " "
                + a.getString(DateUtil.weekdayStringRes(day5.get(Calendar.DAY_OF_WEEK)))));
        // The zero-padded 05 on a line of its own is the index entry the test expects beside the
        // list.
        assertTrue(texts, texts.contains("Haircut\n") && texts.contains("\n05\n"));
        assertFalse(texts.contains("Concert"));

        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // Walks up from the Month label to the DatetimeItem that holds it, then calls onDateSet as
        // a picked date would.
        android.view.View picker = Ui.byText(a, a.getString(R.string.month_label));
        while (!(picker instanceof DatetimeItem)) {
            picker = (android.view.View) picker.getParent();
        }
        ((DatetimeItem) picker).onDateSet(next, false);
        Ui.idle();
        texts = Ui.texts(a);
        assertTrue(texts, texts.contains("Concert") && texts.contains("\n20\n"));
        assertFalse(texts.contains("Haircut"));
    }

    @Test
    @Config(qualifiers = "h900dp") // a tall screen shows all list rows without scrolling
    public void eachChangeRedrawsTheOpenList() throws Exception {
        AppConfig.getInstance().putBooleanPref("ds_tab_state_show", true);
        String[] titles = { "Milk", "Bread", "Eggs" };
        for (int i = 0; i < titles.length; i++) {
            // At 10, 11 and 12 o'clock on day 1 of this month, so the three rows keep that order.
            Schedules.add(titles[i], 1, 10 + i, 1);
        }
        android.app.Activity home = Rows.homeList();
        Rows.tapRow(home, "Milk", true); // the first from the row's menu, which also refreshes widgets
        Ui.clickText(home, home.getString(R.string.finish));
        for (String t : titles) {
            android.view.View row = Ui.byText(home, t);
            // Climbs from the title to the list row, so the row's own finish view can be found.
            while (!(row.getParent() instanceof android.widget.AbsListView)) {
                row = (android.view.View) row.getParent();
            }
            if (!t.equals("Milk")) {
                Ui.click(row.findViewById(R.id.finish)); // the others with their check boxes
            }
            // STRIKE_THRU_TEXT_FLAG on each title shows the list redrew the row after its change,
            // without being reopened.
            assertTrue(t, (Ui.byText(home, t).getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        }
    }
}
