/*
 * Drives the repeat-rule editor from the schedule form and checks what reaches the database. The
 * weekly choice must refuse an empty day set with a toast, then save Monday and Friday as a rule
 * row whose id comes back in the result intent. Reopening the editor must show the stored rule. A
 * change that cancels itself must let back close at once, and picking a preset must update the
 * same row.
 */
package org.welsalor.repeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.welsalor.Ui;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.ds.activity.ScheduleEditActivity;

@RunWith(RobolectricTestRunner.class)
public class RepeatRuleEditTest {

    @Test
    public void editRepeatRuleFromScheduleForm() throws Exception {
        Activity form = Ui.start(ScheduleEditActivity.class);
        Ui.clickText(form, "No repeat");
        Activity editor = Ui.follow(form);
        Ui.clickText(editor, "Daily");
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(4); // Weekly
        Ui.idle();
        // the start's weekday (today) is preselected: clear it, so no day is picked
        Ui.clickText(editor, new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date()));
        Ui.clickText(editor, "OK");
        // The toast is a custom one, so it is matched by its text view id rather than by
        // ShadowToast's plain text.
        assertTrue(ShadowToast.showedCustomToast("Please pick at least one weekday", org.welsalor.base.R.id.text));
        assertFalse(editor.isFinishing());

        Ui.clickText(editor, "Mon");
        Ui.clickText(editor, "Fri");
        // The summary line updates as days are toggled, before anything is saved.
        assertTrue(Ui.texts(editor).contains("Every week: Monday, Friday"));
        Ui.clickText(editor, "OK");
        assertTrue(editor.isFinishing());
        Intent result = shadowOf(editor).getResultIntent();
        // Robolectric does not return the result to the form by itself, so it is handed back here
        // with the editor's own intent as the request.
        shadowOf(form).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), result);
        Ui.idle();
        // The form shows the summary cut short with an ellipsis, so later clicks use that
        // shortened text.
        assertTrue(Ui.texts(form).contains("Every wee…"));

        long id = result.getLongExtra("_id_", -1);
        Cursor c = AlarmDao.me().getById(id);
        assertTrue(c.moveToFirst());
        assertEquals(4, c.getInt(4)); // repeatType: chosen days
        // Days are stored as indices counted from Monday: Monday is 0, so Friday is 4.
        assertEquals("0,4", c.getString(9)); // Monday and Friday
        assertEquals("Every week: Monday, Friday", c.getString(8));
        c.close();

        // opened again, the editor shows the stored rule and a change updates the same row
        Ui.clickText(form, "Every wee…");
        editor = Ui.follow(form);
        assertTrue(Ui.texts(editor).contains("Every week: Monday, Friday"));
        // a day picked and unpicked again leaves nothing to save, so back closes at once
        Ui.clickText(editor, "Tue");
        Ui.clickText(editor, "Tue");
        // Nothing changed after the two Tue clicks, so back must finish without asking to save.
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        Ui.clickText(form, "Every wee…");
        editor = Ui.follow(form);
        Ui.clickText(editor, "Weekly");
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2); // Mon, Wed, Fri
        Ui.idle();
        Ui.clickText(editor, "OK");
        // The same id coming back shows the existing row was updated, not a new one inserted.
        assertEquals(id, shadowOf(editor).getResultIntent().getLongExtra("_id_", -1));
        // A preset gets its own shorter summary, not the "Every week: …" text of chosen days.
        assertEquals("Every Mon, Wed, Fri", AlarmDao.me().getSummary(id));
    }
}
