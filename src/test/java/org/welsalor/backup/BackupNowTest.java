/*
 * Drives the backup flow from schedule settings to the backup edit page and saves a backup named
 * "first". It then checks that the list page which follows shows that backup and offers the edit
 * page again. Last, it reads the first backup row from BackupDao and asserts that each of the four
 * names from AppConfig is a non-empty file in the folder that row records.
 */
package org.welsalor.backup;

import static org.junit.Assert.*;

import android.app.Activity;
import android.database.Cursor;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.base.dao.BackupDao;
import org.welsalor.ds.activity.ScheduleSettingsActivity;
import org.welsalor.gdbase.activity.BackupEditActivity;
import org.welsalor.gdbase.activity.BackupListActivity;
import org.welsalor.gdbase.activity.BackupSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class BackupNowTest {

    @Test
    public void backupNowWritesFolderAndRowThenOpensList() throws Exception {
        Activity settings = Ui.start(ScheduleSettingsActivity.class);
        Ui.clickText(settings, "Backup and restore");
        Activity menu = Ui.follow(settings);
        assertTrue(menu instanceof BackupSettingsActivity);
        Ui.clickText(menu, "Back up");
        Activity edit = Ui.follow(menu);
        Ui.fill(edit, "first");
        Ui.clickText(edit, "Back up");
        Ui.waitFor(edit::isFinishing);
        Activity list = Ui.follow(edit);
        assertTrue(list instanceof BackupListActivity);
        Ui.byText(list, "first");
        Ui.clickText(list, "Back up"); // the list offers the backup page too
        assertTrue(Ui.follow(list) instanceof BackupEditActivity);

        Cursor c = BackupDao.me().getAll();
        assertTrue(c.moveToFirst());
        // Column 4 of the first row holds the backup folder path. The cursor is closed before the
        // file checks, so a failing assertion below cannot leave it open.
        File dir = new File(c.getString(4));
        c.close();
        for (String name : new String[] {AppConfig.getInstance().getBackupDataName(edit),
                AppConfig.getInstance().getBackupMetaName(edit), AppConfig.getInstance().getPrefsXmlName(edit),
                AppConfig.getInstance().getBackupZipName(edit)}) {
            // length() is 0 for a missing file as well as an empty one, so this single check
            // covers both cases, with the file name as the failure message.
            assertTrue(name, new File(dir, name).length() > 0);
        }
    }
}
