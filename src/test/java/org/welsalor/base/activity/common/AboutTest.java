/*
 * Walks the About page reached from schedule settings. It checks the Email text, that Donate opens
 * DonateActivity, and that a long click on the app name starts nothing at first. After ten plain
 * clicks on the name, a long click opens DoctorActivity, and Copy shows the Copied text.
 */
package org.welsalor.base.activity.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.ds.activity.ScheduleSettingsActivity;
import org.welsalor.dsw.R;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void donateCopyAndHiddenEntry() throws Exception {
        Activity settings = Ui.start(ScheduleSettingsActivity.class);
        Ui.clickText(settings, "About");
        Activity about = Ui.follow(settings);
        Ui.byText(about, "Email");
        Ui.clickText(about, "Donate");
        assertEquals("DonateActivity", Ui.follow(about).getClass().getSimpleName());
        Ui.click(about.findViewById(R.id.icon));
        View name = about.findViewById(R.id.appname);
        name.performLongClick();
        // Nothing was queued by the first long click, so the hidden page needs the run of clicks
        // below before a long click opens it.
        assertNull(shadowOf(about).peekNextStartedActivity());
        for (int i = 0; i < 10; i++) {
            name.performClick();
        }
        name.performLongClick();
        // Ten clicks, then a long click, is the sequence that reaches DoctorActivity.
        assertEquals("DoctorActivity", Ui.follow(about).getClass().getSimpleName());
        Ui.clickText(about, "Copy");
        Ui.byText(about, "Copied");
    }
}
