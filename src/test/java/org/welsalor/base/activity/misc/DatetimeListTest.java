/*
 * Opens the saved date-time list, taps the "Tomorrow evening" entry, renames it on the edit page
 * that opens, and saves. It then reads every DatetimeDao row to check that the rename kept its
 * hour and left the other entries unchanged.
 */
package org.welsalor.base.activity.misc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.welsalor.Ui;
import org.welsalor.base.dao.DatetimeDao;
import org.welsalor.gdbase.activity.DatetimeListActivity;

@RunWith(RobolectricTestRunner.class)
public class DatetimeListTest {

    @Test
    public void tapAnEntryToEditIt() throws Exception {
        DatetimeListActivity list = Ui.start(DatetimeListActivity.class);
        View row = Ui.byText(list, "Tomorrow evening");
        ListView lv = list.getListView();
        while (row.getParent() != lv) {
            row = (View) row.getParent();
        }
        int pos = lv.getPositionForView(row);
        lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
        Ui.idle();
        Activity edit = Ui.follow(list);
        Ui.byText(edit, "21:00");
        // The name field is found by its current text; the edit page also shows the entry's time
        // as 21:00.
        EditText name = (EditText) Ui.byText(edit, "Tomorrow evening");
        name.setText("Dinner");
        // Tasks started by the save run at once on this thread, so the rows below are already
        // written.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ((greendroid.app.GDActivity) edit).onHandleActionBarItemClick(null, 0);
        Ui.idle();
        StringBuilder stored = new StringBuilder();
        Cursor c = DatetimeDao.me().getAll();
        while (c.moveToNext()) {
            // Column 1 is the name and column 3 the hour, so each row is written as its name, its
            // hour and a comma.
            stored.append(c.getString(1)).append(' ').append(c.getInt(3)).append(',');
        }
        c.close();
        assertEquals("Today noon 12,Dinner 21,Morning after next 9,", stored.toString());
    }
}
