/*
 * Exports schedules from the More tab's settings page to an .xls file and reads it back with the
 * jxl library. It checks the header row and the row of one stored schedule. The export completes
 * asynchronously, so the test waits for the success dialog before opening the file.
 */
package org.welsalor.dsw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.welsalor.Ui;
import org.welsalor.dsw.R;

@RunWith(RobolectricTestRunner.class)
public class ScheduleExportTest {

    @Test
    public void exportsTheMonthToAnXlsWithTitlesOverTheirColumns() throws Exception {
        Schedules.add("Pay rent", 2, 9, 1);
        // The More tab is an ActivityGroup; the settings page is its current child activity.
        Activity settings = ((android.app.ActivityGroup) Schedules.tab("More")).getLocalActivityManager().getCurrentActivity();
        Ui.clickText(settings, settings.getString(R.string.export_schedule));
        Activity a = Ui.follow(settings);
        Ui.clickText(a, a.getString(R.string.export));
        File dir = Environment.getExternalStorageDirectory();
        String done = a.getString(R.string.export_success);
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && done.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        // Takes the first .xls file in external storage; the success dialog has to be up first so
        // the file is written.
        File xls = dir.listFiles((d, n) -> n.endsWith(".xls"))[0];
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        assertEquals(a.getString(R.string.date), sheet.getCell(0, 0).getContents());
        assertEquals(a.getString(R.string.start_time), sheet.getCell(1, 0).getContents());
        assertEquals(a.getString(R.string.content), sheet.getCell(3, 0).getContents());
        // Row 0 holds headers, so the search starts at row 1 and walks down column 3 until Pay
        // rent; other stored schedules may fill earlier rows.
        int row = 1;
        while (!"Pay rent".equals(sheet.getCell(3, row).getContents())) {
            row++;
        }
        // Schedules.add gives a one-hour slot, so the 09:00 start ends at 10:00 in column 2.
        assertEquals("09:00", sheet.getCell(1, row).getContents());
        assertEquals("10:00", sheet.getCell(2, row).getContents());
        // The date cell is only checked to be non-empty, so its format is not tied to the test.
        assertTrue(sheet.getCell(0, row).getContents().length() > 0);
    }
}
