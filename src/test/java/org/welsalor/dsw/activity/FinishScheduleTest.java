/*
 * Drives the Done and Not done buttons of the details page for one stored schedule. It checks the
 * stored finished flag and finish time, the toast, the page closing and the persistent
 * notification that Done posts.
 */
package org.welsalor.dsw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

@RunWith(RobolectricTestRunner.class)
public class FinishScheduleTest {

    @Test
    public void doneAndNotDoneFromDetails() throws Exception {
        Schedule s = Rows.add("Gym", 10, 11);
        // Opens the details page directly with the schedule's id through
        // ScheduleDetailTest.details, not through a list.
        Activity d = ScheduleDetailTest.details(s.scheduleId);
        Ui.clickText(d, "Done");
        Schedule saved = ScheduleDao.getInstance3().getById(s.scheduleId);
        assertTrue(saved.finished);
        // The finish time is only checked to be set, not compared with a clock, so the test does
        // not depend on timing.
        assertTrue(saved.finishTime > 0);
        assertEquals("Marked as done", Ui.toast());
        assertTrue(d.isFinishing());
        NotificationManager nm = (NotificationManager) d.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(10006)); // the persistent "next schedule" line

        // A new details page is needed because the first one finished after Done; for a finished
        // schedule it shows the Finished at line.
        d = ScheduleDetailTest.details(s.scheduleId);
        assertTrue(Ui.texts(d).contains("Finished at\n"));
        Ui.clickText(d, "Not done");
        assertFalse(ScheduleDao.getInstance3().getById(s.scheduleId).finished);
    }
}
