/*
 * Checks that the doctor page's repair action gives schedule rows a positive id and a last-update
 * time. One schedule is saved, then raw SQL sets its id to 0 and clears lastUpdateTime. The repair
 * button is clicked, and the test waits until no row is left in that state before reading the row
 * back.
 */
package org.welsalor.base.activity.others;

import static org.junit.Assert.*;

import android.app.Activity;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;
import org.welsalor.gdbase.activity.DoctorActivity;

@RunWith(RobolectricTestRunner.class)
public class DataRepairTest {

    @Test
    public void repairGivesRowsSyncIdsAndDates() throws Exception {
        ScheduleDao dao = ScheduleDao.getInstance3();
        Schedule s = new Schedule();
        s.title = "Gym";
        s.parentId = -1;
        dao.save2(s);
        // Puts the row into the state the repair must mend: id 0 and a null lastUpdateTime.
        dao.sqlExecute("update t_schedule set id=0, lastUpdateTime=null");
        Activity doctor = Ui.start(DoctorActivity.class);
        Ui.clickText(doctor, "\u4FEE\u590D\u6570\u636E");
        // Repair does not finish within the click, so the test waits until no row has id 0 or a
        // null time; each check closes its cursor.
        Ui.waitFor(() -> {
            Cursor r = dao.sqlQuery("select id from t_schedule where id = 0 or lastUpdateTime is null");
            boolean done = r.getCount() == 0;
            r.close();
            return done;
        });
        Cursor c = dao.sqlQuery("select id, lastUpdateTime from t_schedule");
        assertTrue(c.moveToFirst());
        assertTrue(c.getLong(0) > 0);
        assertNotNull(c.getString(1));
        c.close();
    }
}
