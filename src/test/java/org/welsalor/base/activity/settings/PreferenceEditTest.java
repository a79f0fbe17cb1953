/*
 * Checks the local preference list's edit page. openRow() starts the list, clicks the row for a
 * key and follows to the edit page, which must show that key. An int preference edited from 5 to
 * 10 is stored as 10. A long preference shown with the Date type and saved untouched must keep its
 * exact millisecond value.
 */
package org.welsalor.base.activity.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.gdbase.activity.LocalPreferenceListActivity;

@RunWith(RobolectricTestRunner.class)
public class PreferenceEditTest {

    @Test
    public void rowOpensItsEditPageAndTheNewValueIsStored() throws Exception {
        AppConfig.getInstance().putIntPref("snooze_minutes", 5);
        Activity edit = openRow("snooze_minutes");
        // The edit page labels the value's type: Integer here, Date for the long in the next test.
        Ui.byText(edit, "Integer");
        ((EditText) Ui.byText(edit, "5")).setText("10");
        Ui.clickText(edit, "Save");
        // Save finishes the page, and the stored value is read only after that.
        Ui.waitFor(edit::isFinishing);
        assertEquals(10, AppConfig.getInstance().getIntPref("snooze_minutes", 0));
    }

    @Test
    public void dateSettingKeepsTheDateFieldsValue() throws Exception {
        // Saved without touching the fields, this value must come back exactly, so any precision
        // the date fields lose fails the assertion.
        AppConfig.getInstance().putLongPref("last_backup_time", 1800000000000L);
        Activity edit = openRow("last_backup_time");
        Ui.byText(edit, "Date");
        Ui.clickText(edit, "Save");
        Ui.waitFor(edit::isFinishing);
        assertEquals(1800000000000L, AppConfig.getInstance().getLongPref("last_backup_time", 0));
    }

    private static Activity openRow(String name) throws Exception {
        Activity list = Ui.start(LocalPreferenceListActivity.class);
        View row = Ui.byText(list, name);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView rows = (ListView) row.getParent();
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        Activity edit = Ui.follow(list);
        Ui.byText(edit, name);
        return edit;
    }
}
