/*
 * Checks that a schedule saved locally and uploaded by one login comes back from the server after
 * the local table is wiped, as a second install on the same account would see it. The
 * Server.Running rule provides the server for each test. logIn drives the login screen and returns
 * only after a user is set and SyncManager reports no sync running, so each later step starts from
 * settled data.
 */
package org.welsalor.base.http.sync;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Server;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.dsw.activity.Rows;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;
import org.welsalor.gdbase.activity.UserLoginActivity;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    @Rule
    public final Server.Running server = new Server.Running();

    /**
     * Setting the user to null first lets the first wait below tell when this login, not an
     * earlier one, has set it.
     */
    private static void logIn() throws Exception {
        AppConfig.getInstance().setUser(null);
        Activity login = Ui.start(UserLoginActivity.class);
        Ui.fill(login, "bob@example.com", "pw");
        Ui.clickText(login, "Log in");
        Ui.waitFor(() -> AppConfig.getInstance().getUser() != null);
        // Waiting for the sync to end keeps the local wipe and the assertions from overlapping a
        // sync still in progress.
        Ui.waitFor(() -> !SyncManager.me().isSyncing());
    }

    @Test
    public void scheduleMadeOnOneInstallAppearsOnAnother() throws Exception {
        Server.register("bob@example.com");

        Schedule s = new Schedule();
        s.title = "Shared";
        s.scheduleDay = s.startTime = System.currentTimeMillis();
        s.parentId = -1;
        s.syncMe = true; // as the schedule editor saves it
        ScheduleDao.getInstance3().save2(s);
        logIn();

        // the second install: its own (empty) data, the same account
        ScheduleDao.getInstance3().sqlExecute("delete from t_schedule");
        AppConfig.getInstance().putLongPref("setting_sync_time", 946715231000L);
        assertEquals(0, Rows.titled("Shared").size());
        logIn();
        Ui.waitFor(() -> Rows.titled("Shared").size() > 0);
        assertEquals(1, Rows.titled("Shared").size());
        assertNull(Rows.titled("Shared").get(0).comment); // an empty text column stays empty
    }
}
