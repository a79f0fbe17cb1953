/*
 * Exercises network backup and restore against the server rule. It uploads a saved schedule,
 * restores it from the app-wide backup list, then restores it again through the home screen's More
 * tab. A last test restores for a user id with no server backup, which must fail. The schedule
 * table is emptied before each restore, so a restore succeeds only if the "Offsite" row comes back
 * exactly once.
 */
package org.welsalor.backup;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.welsalor.Server;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.base.http.result.User;
import org.welsalor.ds.activity.HomeActivity;
import org.welsalor.dsw.activity.Rows;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;
import org.welsalor.gdbase.activity.AppBackupListActivity;

@RunWith(RobolectricTestRunner.class)
public class NetworkBackupTest {
    @Rule
    public final Server.Running server = new Server.Running();

    @Test
    public void uploadListDownloadAndRestore() throws Exception {
        Server.register("carl@example.com");
        Schedule s = new Schedule();
        s.title = "Offsite";
        s.scheduleDay = s.startTime = System.currentTimeMillis();
        s.parentId = -1;
        ScheduleDao.getInstance3().save2(s);

        Activity up = Ui.start(UserNetworkBackupActivity.class);
        Ui.waitFor(up::isFinishing);
        assertEquals("Backup done", Ui.toast());

        // Emptying t_schedule after the upload means the later count of one "Offsite" row can only
        // come from the restore.
        ScheduleDao.getInstance3().sqlExecute("delete from t_schedule");
        Activity list = Ui.start(AppBackupListActivity.class);
        Ui.waitFor(() -> Ui.texts(list).contains("carl@example.com"));
        ListView rows = (ListView) list.findViewById(android.R.id.list);
        Ui.idle();
        // Position 0 is the first backup in the list. The click raises a confirm dialog, whose
        // positive button is pressed on the next line.
        rows.performItemClick(rows.getChildAt(0), 0, rows.getAdapter().getItemId(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        Activity restore = Ui.follow(list);
        Ui.waitFor(restore::isFinishing);
        assertEquals("Restored", Ui.toast());
        // Exactly one row, not zero or two, shows the restore brought the schedule back once into
        // the emptied table.
        assertEquals(1, Rows.titled("Offsite").size());

        // the user's own path: More, Backup and restore, Restore network backup, OK
        ScheduleDao.getInstance3().sqlExecute("delete from t_schedule");
        AppConfig.getInstance().putBooleanPref("setting_license_agree", true);
        HomeActivity home = Ui.start(HomeActivity.class);
        Ui.clickText(home, "More");
        // The More tab's page lives inside HomeActivity's LocalActivityManager, so it is taken
        // from there rather than from a started intent.
        Activity more = home.getLocalActivityManager().getCurrentActivity();
        Ui.clickText(more, "Backup and restore");
        Activity backup = Ui.follow(more);
        Ui.clickText(backup, "Restore network backup");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        Activity own = Ui.follow(backup);
        Ui.waitFor(own::isFinishing);
        assertEquals("Restored", Ui.toast());
        Ui.clickText(home, "List");
        // After this second restore, the List tab on the home screen must show the restored title.
        Ui.byText(home, "Offsite");
    }

    @Test
    public void restoreOfUserWithoutServerBackupFails() throws Exception {
        User user = new User();
        user.setId(7);
        // The current user gets id 7, and the same id is passed as the long "_user_id_" extra. No
        // backup is registered on the server for that user, so the restore ends with the failure
        // toast.
        AppConfig.getInstance().setUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserNetworkRestoreActivity.class);
        Activity restore = Ui.start(UserNetworkRestoreActivity.class, intent.putExtra("_user_id_", 7L));
        Ui.waitFor(restore::isFinishing);
        assertEquals("Restore failed", Ui.toast());
    }
}
