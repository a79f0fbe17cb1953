/*
 * Deletes schedules from the details page and from a selected list row, confirming through the
 * latest alert dialog, then checks which rows ScheduleDao still returns by id. For a repeat
 * series, the choice list sets the scope. Item 0 removes only the tapped row, and item 1 removes
 * the whole series including its head. Item 2, after one more confirmation, removes the later row
 * and keeps the head with alarmId set to -1. Delete by condition with item 1 picked removes the
 * finished schedule of the chosen day. It keeps today's open one and tomorrow's finished one.
 */
package org.welsalor.dsw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.welsalor.Ui;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp") // a tall screen shows all list rows without scrolling
public class DeleteScheduleTest {

    /**
     * Returns null once the row is deleted.
     */
    static Schedule get(Schedule s) {
        return ScheduleDao.getInstance3().getById(s.scheduleId);
    }

    /**
     * Clicks the positive button of the newest alert dialog and lets queued work run, so its
     * effects can be asserted at once.
     */
    static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
    }

    @Test
    public void deleteFromDetails() throws Exception {
        Schedule s = Rows.add("Gym", 10, 11);
        Activity d = ScheduleDetailTest.details(s.scheduleId);
        Ui.clickText(d, "Delete");
        ok();
        assertNull(get(s));
        assertEquals("Deleted", Ui.toast());
    }

    static void deleteFromList(String title, int choice) throws Exception {
        Activity list = Rows.homeList();
        Rows.tapRow(list, title, true);
        Ui.clickText(list, "Delete");
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        org.robolectric.Shadows.shadowOf(choices).clickOnItem(choice);
        Ui.idle();
    }

    @Test
    public void repeatSeriesThisOneWholeSeriesOrAfterDate() throws Exception {
        Schedule parent = Rows.addOn(0, "Swim", 6, 7, 0);
        // Giving the head an alarmId, and the rows below its id as parentId, builds a repeat
        // series.
        parent.alarmId = 5;
        ScheduleDao.getInstance3().save2(parent);
        Schedule one = Rows.addOn(0, "Swim one", 8, 9, parent.scheduleId);
        Schedule two = Rows.addOn(0, "Swim two", 10, 11, parent.scheduleId);
        deleteFromList("Swim two", 0);
        assertNull(get(two));
        assertNotNull(get(one));
        deleteFromList("Swim one", 1);
        assertNull(get(one));
        assertNull(get(parent));

        Schedule run = Rows.addOn(0, "Run", 6, 7, 0);
        run.alarmId = 6;
        ScheduleDao.getInstance3().save2(run);
        Schedule later = Rows.addOn(2, "Run later", 6, 7, run.scheduleId);
        deleteFromList("Run", 2);
        ok();
        assertNull(get(later));
        // The head survives the after-date delete, but its alarmId becomes -1.
        assertEquals(-1, get(run).alarmId);
    }

    @Test
    public void byDateRangeAndState() throws Exception {
        Schedule done = Rows.addOn(0, "Done one", 6, 7, 0);
        Schedule open = Rows.addOn(0, "Open one", 8, 9, 0);
        Schedule later = Rows.addOn(1, "Later one", 8, 9, 0);
        ScheduleDao.getInstance3().setFinished(done.scheduleId, true);
        ScheduleDao.getInstance3().setFinished(later.scheduleId, true);
        Activity list = Rows.homeList();
        Rows.tapRow(list, "Open one", true);
        Ui.clickText(list, "Delete by condition");
        Ui.clickText(list, "All");
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Ui.idle();
        Ui.clickText(list, "Delete");
        ok();
        assertNull(get(done));
        assertNotNull(get(open));
        assertNotNull(get(later));
        assertEquals("Deleted", Ui.toast());
    }
}
