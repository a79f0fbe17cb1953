/*
 * Edits existing schedules on ScheduleEditActivity, opened from the details page's Edit button or
 * directly with the _id_ extra, and reads the saved row back through ScheduleDao. A changed title
 * and an end reminder must persist. An empty title or an end before the start must each be refused
 * with its toast, keeping the page open and the stored end unchanged. Editing a series head must
 * carry its new title and end hour to a child row, while the child keeps its own day.
 */
package org.welsalor.dsw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.welsalor.Ui;
import org.welsalor.base.view.wheel.WheelView;
import org.welsalor.ds.activity.ScheduleDetailsActivity;
import org.welsalor.ds.activity.ScheduleEditActivity;
import org.welsalor.dsw.R;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

@RunWith(RobolectricTestRunner.class)
public class EditScheduleTest {

    @Test
    public void editFromDetailsLoadsAndSavesChanges() throws Exception {
        Schedule s = Rows.add("Gym", 10, 11);
        Activity details = Ui.start(ScheduleDetailsActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ScheduleDetailsActivity.class).putExtra("_id_", s.scheduleId));
        Ui.clickText(details, "Edit");
        Activity edit = Ui.follow(details);
        // The edit page loads the stored 10:00 start.
        Ui.byText(edit, "10:00");
        ((EditText) Ui.byText(edit, "Gym")).setText("Gym class");
        Ui.clickText(edit, "Remind at end");
        Ui.clickText(edit, "Save");
        Ui.waitFor(edit::isFinishing);

        Schedule saved = ScheduleDao.getInstance3().getById(s.scheduleId);
        assertEquals("Gym class", saved.title);
        assertTrue(saved.remindEnd);
        // With Remind at end, the reminder time equals the stored end time.
        assertEquals(s.endTime, saved.remindEndTime);
    }

    @Test
    public void emptyTitleAndEndBeforeStartAreRefused() throws Exception {
        Schedule s = Rows.add("Gym", 10, 11);
        Activity edit = Ui.start(ScheduleEditActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ScheduleEditActivity.class).putExtra("_id_", s.scheduleId));
        EditText title = (EditText) Ui.byText(edit, "Gym");
        title.setText("");
        Ui.clickText(edit, "Save");
        assertEquals(edit.getString(R.string.require_content), Ui.toast());

        title.setText("Gym");
        Ui.clickText(edit, "End time");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        Ui.byText(edit, "09:00");
        Ui.clickText(edit, "Save");
        assertEquals(edit.getString(R.string.wrong_end_time), Ui.toast());
        // A wait that never succeeds gives pending work its full time, so a delayed save or finish
        // would show in the checks below.
        Ui.waitFor(() -> false);
        assertFalse(edit.isFinishing());
        assertEquals(s.endTime, ScheduleDao.getInstance3().getById(s.scheduleId).endTime);
    }

    @Test
    public void editingSeriesHeadCarriesTitleAndHoursToItsRepeats() throws Exception {
        Schedule head = Rows.add("Swim", 10, 11);
        // Saving a repeat rule through AlarmDao and storing its id in alarmId makes Swim a series
        // head; the child below points to it through parentId.
        org.welsalor.base.other.LayoutConfig rule = new org.welsalor.base.other.LayoutConfig();
        rule.title = "Daily";
        head.alarmId = org.welsalor.base.dao.AlarmDao.me().save(rule);
        ScheduleDao.getInstance3().save2(head);
        Schedule child = Rows.addOn(3, "Swim", 10, 11, head.scheduleId);
        Activity edit = Ui.start(ScheduleEditActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ScheduleEditActivity.class).putExtra("_id_", head.scheduleId));
        ((EditText) Ui.byText(edit, "Swim")).setText("Swim club");
        Ui.clickText(edit, "End time");
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        Ui.byText(edit, "12:00");
        Ui.clickText(edit, "Save");
        Ui.waitFor(edit::isFinishing);

        // End hour 12 on a 10:00 start makes the head last 2 hours (2 × 3,600,000 ms). The child,
        // three days on, gets the same two-hour span on its own day.
        assertEquals(head.startTime + 2 * 3600000L, ScheduleDao.getInstance3().getById(head.scheduleId).endTime);
        Schedule moved = ScheduleDao.getInstance3().getById(child.scheduleId);
        assertEquals("Swim club", moved.title);
        assertEquals(child.scheduleDay, moved.scheduleDay);
        assertEquals(child.startTime + 2 * 3600000L, moved.endTime);
    }
}
