/*
 * Creates schedules through the edit page reached from a page's add button. The title is typed
 * into whichever field has focus when that page opens; the page is then saved and the test waits
 * for it to finish. The tests check the stored rows: time and reminder from a day page, a tag and
 * a daily repeat series from the list tab, and a custom colour reused by the next new schedule.
 * The repeat page is started by hand from the intent the edit page asked for, and its result is
 * fed back with receiveResult, because Robolectric only records started activities.
 */
package org.welsalor.dsw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.base.dao.TagItemsDao;
import org.welsalor.ds.activity.DayViewActivity;
import org.welsalor.dsw.R;
import org.welsalor.dsw.schedule.Schedule;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp") // a tall screen shows the whole form without scrolling
public class CreateScheduleTest {

    @Test
    public void dayPageAddSavesScheduleArmsReminderAndListsIt() throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        // The day page opens on tomorrow through the _date_ extra, so the new schedule's day can
        // be told apart from today.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DayViewActivity.class)
                .putExtra("_date_", day.getTimeInMillis());
        Activity dayPage = Ui.start(DayViewActivity.class, open);
        Ui.click(dayPage.findViewById(R.id.fab));
        Activity edit = Ui.follow(dayPage);
        ((EditText) edit.getWindow().getDecorView().findFocus()).setText("Dentist");
        Ui.clickText(edit, "Remind at start");
        Ui.clickText(edit, "Save");
        Ui.waitFor(edit::isFinishing);

        List<Schedule> rows = Rows.titled("Dentist");
        assertEquals(1, rows.size());
        Schedule s = rows.get(0);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(s.startTime);
        // The new schedule takes the page's day and the current hour, and lasts one hour
        // (3,600,000 ms).
        assertEquals(day.get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR));
        assertEquals(day.get(Calendar.HOUR_OF_DAY), start.get(Calendar.HOUR_OF_DAY));
        assertEquals(3600000L, s.endTime - s.startTime);
        assertTrue(s.remind);
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE);
        // The reminder counts as armed when some scheduled alarm fires exactly at remindTime.
        assertTrue(shadowOf(am).getScheduledAlarms().stream().anyMatch(a -> a.getTriggerAtMs() == s.remindTime));
        // Reopening the same day must list the saved title.
        assertTrue(Ui.texts(Ui.start(DayViewActivity.class, open)).contains("Dentist"));
    }

    /**
     * Depth-first search for the first view with the fab id that is actually shown. The tab host
     * can hold more than one view with that id, and findViewById alone could return a hidden one.
     */
    static View shownFab(View v) {
        if (v.getId() == R.id.fab && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shownFab(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listTabAddWithTagAndDailyRepeatSavesSeries() throws Exception {
        Activity home = Rows.homeList();
        Ui.click(shownFab(home.getWindow().getDecorView()));
        Activity edit = Ui.follow(home);
        ((EditText) edit.getWindow().getDecorView().findFocus()).setText("Yoga");
        Ui.clickText(edit, "More options");
        Ui.clickText(edit, "Work");
        Ui.clickText(edit, "Repeat");
        Intent asked = shadowOf(edit).getNextStartedActivity();
        Activity repeat = Ui.start(Class.forName(asked.getComponent().getClassName()).asSubclass(Activity.class), asked);
        Ui.clickText(repeat, "OK");
        shadowOf(edit).receiveResult(asked, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        Ui.clickText(edit, "Save");
        Ui.waitFor(edit::isFinishing);

        List<Schedule> rows = Rows.titled("Yoga");
        Schedule head = rows.get(0);
        // The head row carries a positive alarmId once the repeat rule is saved.
        assertTrue(head.alarmId > 0);
        assertEquals(1, TagItemsDao.me().getItemTags(head.scheduleId).size());
        Calendar c = Calendar.getInstance();
        // The default daily repeat runs to the end of this month, giving one row per remaining day
        // including today. For example, on the 20th of a 30-day month: 30 - 20 + 1 = 11 rows.
        assertEquals(c.getActualMaximum(Calendar.DAY_OF_MONTH) - c.get(Calendar.DAY_OF_MONTH) + 1, rows.size());
        // Every row after the head points to it through parentId.
        for (Schedule child : rows.subList(1, rows.size())) {
            assertEquals(head.scheduleId, child.parentId);
        }
    }

    @Test
    public void whitePickedAsCustomColourIsTheNextSchedulesColourToo() throws Exception {
        AppConfig.getInstance().putStringPref("SETTING_AMBIL_COLORS", "-1"); // white, a saved colour
        // setting_color_select_tab is set to 1 before the first edit page opens, together with the
        // saved colour list above.
        AppConfig.getInstance().putIntPref("setting_color_select_tab", 1);
        for (String title : new String[] {"Paint", "Wall"}) {
            Activity dayPage = Ui.start(DayViewActivity.class);
            Ui.click(dayPage.findViewById(R.id.fab));
            Activity edit = Ui.follow(dayPage);
            ((EditText) edit.getWindow().getDecorView().findFocus()).setText(title);
            if (title.equals("Paint")) {
                Ui.clickText(edit, "Custom");
                ListView saved = ShadowDialog.getLatestDialog().findViewById(org.welsalor.base.R.id.color_list);
                shadowOf(saved).performItemClick(0);
            }
            Ui.clickText(edit, "Save");
            Ui.waitFor(edit::isFinishing);
            // Wall never touches the colour control, so its white must come from the colour chosen
            // for Paint being remembered.
            assertEquals(0xFFFFFFFF, Rows.titled(title).get(0).color);
        }
    }
}
