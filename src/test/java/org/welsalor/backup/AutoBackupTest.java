/*
 * Saving a schedule with auto-backup enabled must lead, after the app's delay, to a BackupService
 * start. Running that service by hand must then write the backup file and record it in BackupDao.
 */
package org.welsalor.backup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.welsalor.base.AppConfig;
import org.welsalor.base.dao.BackupDao;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

@RunWith(RobolectricTestRunner.class)
public class AutoBackupTest {

    @Test
    public void changedDataWithAutoBackupOnRunsBackupService() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.getInstance().setAutoBackup(true);
        Schedule s = new Schedule();
        s.title = "Gym";
        s.scheduleDay = s.startTime = System.currentTimeMillis();
        s.parentId = -1;
        ScheduleDao.getInstance3().save2(s);
        // Advances the main looper's clock by 31 seconds so delayed work posted by the save runs.
        // The test relies on the backup being scheduled within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(BackupService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services, so the test builds the service itself and
        // calls onHandleIntent with the same intent.
        BackupService service = Robolectric.buildService(BackupService.class, started).create().get();
        service.onHandleIntent(started);
        assertTrue(BackupDao.me().hasAutoBackup());
        // The service is expected to write under external storage, in
        // MC_Backup/<package>/AutoBackup.
        File auto = new File(Environment.getExternalStorageDirectory(), "MC_Backup/" + app.getPackageName() + "/AutoBackup");
        assertTrue(new File(auto, AppConfig.getInstance().getBackupDataName(app)).exists());
    }
}
