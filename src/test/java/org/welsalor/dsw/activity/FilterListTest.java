/*
 * Checks the State tab of the home screen. With the ds_tab_state_show preference on, the list
 * first shows only unfinished schedules, and clicking the finished filter switches it to finished
 * ones. The action bar's first item, confirmed in its dialog, then deletes the finished schedules
 * from the store while keeping unfinished ones and removing them from the open list.
 */
package org.welsalor.dsw.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.welsalor.Ui;
import org.welsalor.ds.activity.StateViewActivity;
import org.welsalor.dsw.R;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

@RunWith(RobolectricTestRunner.class)
public class FilterListTest {

    @Test
    public void statesSplitUnfinishedAndFinishedAndFinishedOnesCanBeDeleted() throws Exception {
        Schedule done = Schedules.add("Laundry", 3, 8, 1);
        // Laundry is marked finished in the store before any screen opens, so the first load
        // already sorts it as finished.
        ScheduleDao.getInstance3().setFinished(done.scheduleId, true);
        Schedule open = Schedules.add("Taxes", 3, 9, 1);
        // The preference is written before Schedules.tab starts the home screen and clicks the
        // State label.
        org.welsalor.base.AppConfig.getInstance().putBooleanPref("ds_tab_state_show", true);
        StateViewActivity a = (StateViewActivity) Schedules.tab("State");
        assertTrue(Ui.texts(a).contains("Taxes"));
        assertFalse(Ui.texts(a).contains("Laundry"));

        Ui.clickText(a, a.getString(R.string.finished));
        assertTrue(Ui.texts(a).contains("Laundry"));
        // The first argument puts the whole screen text into the failure message, so a wrong
        // filter shows what was listed.
        assertFalse(Ui.texts(a), Ui.texts(a).contains("Taxes"));

        // The action bar's first item only opens a confirmation dialog; the delete runs when its
        // positive button is pressed.
        Ui.click(a.getActionBarView().getItem(0).getItemView());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets queued main-looper work finish before the store and the list are checked again.
        Ui.idle();
        assertNull(ScheduleDao.getInstance3().getById(done.scheduleId));
        assertTrue(ScheduleDao.getInstance3().getById(open.scheduleId) != null);
        assertFalse(Ui.texts(a).contains("Laundry"));
    }
}
