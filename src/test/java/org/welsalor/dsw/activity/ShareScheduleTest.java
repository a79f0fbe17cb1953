/*
 * Long-presses a schedule in the home List tab, picks Share from its menu and checks the send
 * intent: plain text made of the formatted date and time range, with the title on a second line.
 */
package org.welsalor.dsw.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welsalor.Ui;
import org.welsalor.base.util.DateUtil;
import org.welsalor.dsw.schedule.Schedule;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp") // a tall screen shows all list rows without scrolling
public class ShareScheduleTest {

    @Test
    public void shareFromListMenuSendsText() throws Exception {
        // Today from 06:00 to 07:00, with parentId 0 so addOn stores no repeat parent.
        Schedule s = Rows.addOn(0, "Swim", 6, 7, 0);
        Activity list = Rows.homeList();
        Rows.tapRow(list, "Swim", true);
        Ui.clickText(list, "Share");
        // The share intent is read from the activity's started intents; nothing is launched.
        Intent sent = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(DateUtil.formatDate(s.scheduleDay) + " 06:00 - 07:00\nSwim",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
