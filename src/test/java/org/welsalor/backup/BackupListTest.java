/*
 * Drives BackupListActivity through restore, delete, share, load from storage and restore from a
 * picked folder. Each test starts from one saved schedule, a probe preference set to "before" and
 * one backup named "mine" made by BackupHelper. Tests then change the live data, act through the
 * list's buttons and confirm the dialog. They check the database, preferences, files, toasts or
 * started intents. The pick helper carries a folder choice through the file selector and back to
 * the list as an activity result.
 */
package org.welsalor.backup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.welsalor.Ui;
import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.dao.BackupDao;
import org.welsalor.dsw.activity.Rows;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;
import org.welsalor.gdbase.activity.BackupListActivity;

@RunWith(RobolectricTestRunner.class)
public class BackupListTest {
    private Context ctx;
    /**
     * Folder holding the backup made in setup; its parent is the backup root, where the
     * folder-pick test also creates an empty sibling.
     */
    private File dir;

    @Before
    public void backUpOneSchedule() {
        ctx = RuntimeEnvironment.getApplication();
        Schedule s = new Schedule();
        s.title = "Dentist";
        s.scheduleDay = s.startTime = System.currentTimeMillis();
        s.endTime = s.startTime + 3600000L;
        s.parentId = -1;
        ScheduleDao.getInstance3().save2(s);
        AppConfig.getInstance().putStringPref("backup_probe", "before");
        // backup returns a file path whose parent folder is the backup itself. The probe is saved
        // first, so the backup captures "before".
        dir = new File(BackupHelper.getInstance().backup(ctx, "mine", false)).getParentFile();
    }

    /**
     * Presses the positive button of the latest dialog; restore and delete both ask for
     * confirmation before acting.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void restoreBringsDataAndSettingsBackAndRestarts() throws Exception {
        // Live state now differs from the backup (no schedules, probe "after"), so a restore must
        // bring back both.
        ScheduleDao.getInstance3().sqlExecute("delete from t_schedule");
        AppConfig.getInstance().putStringPref("backup_probe", "after");
        Activity list = Ui.start(BackupListActivity.class);
        Ui.clickText(list, "Restore");
        confirm();
        // Restore finishes in the background; waiting on its toast keeps the assertions below from
        // racing it.
        Ui.waitFor(() -> "Restored".equals(Ui.toast()));
        assertEquals("Restored", Ui.toast());
        assertEquals(1, Rows.titled("Dentist").size());
        assertEquals("before", AppConfig.getInstance().getStringPref("backup_probe", null));
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        // A pending alarm is taken as the trace of the restart that follows a restore.
        assertNotNull(shadowOf(am).getNextScheduledAlarm());
    }

    @Test
    public void deleteRemovesRowAndItsFilesOnly() throws Exception {
        // The live preferences file, which must survive deleting a backup that holds a copy of it.
        File live = new File(ctx.getApplicationInfo().dataDir, "shared_prefs/" + AppConfig.getInstance().getPrefsXmlName(ctx));
        assertTrue(live.exists());
        int rows = BackupDao.me().getBackupCount();
        Activity list = Ui.start(BackupListActivity.class);
        Ui.clickText(list, "Delete");
        confirm();
        Ui.idle();
        assertEquals(rows - 1, BackupDao.me().getBackupCount());
        // The deleted backup's data file is gone from its folder, while the live prefs file
        // checked next stays.
        assertFalse(new File(dir, AppConfig.getInstance().getBackupDataName(ctx)).exists());
        assertTrue(live.exists());
    }

    @Test
    public void shareSendsTheZip() throws Exception {
        Activity list = Ui.start(BackupListActivity.class);
        Ui.clickText(list, "Send");
        Intent sent = shadowOf(list).getNextStartedActivity();
        Intent inner = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share may be wrapped in a chooser whose EXTRA_INTENT carries the real send intent.
        // Either way the action must be ACTION_SEND.
        assertEquals(Intent.ACTION_SEND, (inner != null ? inner : sent).getAction());
    }

    @Test
    public void loadImportsFoldersFoundOnStorage() throws Exception {
        // Load scans external storage, which must be reported as mounted. The table is emptied so
        // the only importable entry is the folder on disk.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        BackupDao.me().delete("1=1", null);
        Activity list = Ui.start(BackupListActivity.class);
        Ui.clickText(list, "Load");
        Ui.waitFor(() -> "1 items imported".equals(Ui.toast()));
        assertEquals(1, BackupDao.me().getBackupCount());
        // The imported backup keeps its name "mine"; byText fails if it is not shown.
        Ui.byText(list, "mine");
    }

    /** Picks folder in the file selector the list opens and hands its answer back to the list. */
    private static void pick(Activity list, File folder) throws Exception {
        Ui.clickText(list, "Locate");
        // The request intent is kept so the selector's answer can be delivered back under it.
        Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
        Activity selector = Ui.follow(list);
        assertEquals(AppBase.getInstance().getFileSelectorClass(), selector.getClass());
        ListView rows = (ListView) selector.findViewById(android.R.id.list);
        Ui.waitFor(() -> Ui.texts(selector).contains(folder.getName()));
        // The name label sits inside the row layout. Climbing parents up to the ListView's direct
        // child gives the row view that performItemClick expects.
        View row = (View) Ui.byText(selector, folder.getName()).getParent();
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        int at = rows.getPositionForView(row);
        rows.performItemClick(row, at, rows.getItemIdAtPosition(at));
        // Selecting a folder updates the selector's location line. Waiting for it confirms the
        // pick took effect before OK is pressed.
        Ui.waitFor(() -> Ui.texts(selector).contains("Location: " + folder.getPath()));
        assertTrue(Ui.texts(selector).contains("Location: " + folder.getPath()));
        Ui.clickText(selector, "OK");
        // Robolectric does not pass results between activities, so the selector's code and data
        // are handed to the list by hand.
        shadowOf(list).receiveResult(asked, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        Ui.idle();
    }

    @Test
    public void restoreFromPickedFolderAndFromFolderWithoutBackup() throws Exception {
        ScheduleDao.getInstance3().sqlExecute("delete from t_schedule");
        Activity list = Ui.start(BackupListActivity.class);
        // An empty sibling of the real backup folder, to exercise the no-backup path.
        File empty = new File(dir.getParentFile(), "empty");
        empty.mkdirs();
        pick(list, empty);
        assertEquals("No backup of " + org.welsalor.base.dao.BaseDao.me().getDbName() + " found", Ui.toast());

        // Picking the real backup folder after the empty one restores the schedule.
        pick(list, dir);
        Ui.waitFor(() -> "Restored".equals(Ui.toast()));
        assertEquals(1, Rows.titled("Dentist").size());
    }
}
