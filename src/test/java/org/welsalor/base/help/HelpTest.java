/*
 * Tests the help pages. The help list reached from settings opens its first item in the text
 * viewer with the matching answer. The alarm help list opens a keep-running section for the chosen
 * app. Its Got it button finishes the content page, and once that result is handed back, the list
 * finishes too.
 */
package org.welsalor.base.help;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.robolectric.shadows.ShadowActivity.IntentForResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.base.AppBase;
import org.welsalor.ds.activity.ScheduleSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void listOpensContent() throws Exception {
        Activity settings = Ui.start(ScheduleSettingsActivity.class);
        Ui.clickText(settings, "Help");
        Activity list = Ui.follow(settings);
        Ui.byText(list, "Reminders of Day Schedule do not show?");
        ListView items = list.findViewById(android.R.id.list);
        // The first row is clicked at position 0; the answer checked below belongs to it.
        items.performItemClick(items.getChildAt(0), 0, items.getItemIdAtPosition(0));
        Activity detail = Ui.follow(list);
        assertEquals("TextViewerActivity", detail.getClass().getSimpleName());
        Ui.byText(detail, "If reminders of Day Schedule do not show, let Day Schedule run in the background and allow its notifications.");
    }

    @Test
    public void keepRunningSectionShowsItsStepsAndGotItClosesBothPages() throws Exception {
        Activity list = Ui.start(AppBase.getInstance().getAlarmHelpListClass().asSubclass(Activity.class));
        Ui.clickText(list, "Security app A");
        // peek leaves the request queued for follow; its intent is needed to hand the result back.
        IntentForResult asked = shadowOf(list).peekNextStartedActivityForResult();
        Activity content = Ui.follow(list);
        Ui.byText(content, "Security app A");
        Ui.byText(content, "Trust Day Schedule");
        Ui.byText(content, "Let Day Schedule start on boot");
        Ui.clickText(content, "Got it");
        assertTrue(content.isFinishing());
        // Only the result code is passed, and the list must finish on receiving it.
        shadowOf(list).receiveResult(asked.intent, shadowOf(content).getResultCode(), null);
        assertTrue(list.isFinishing());
    }
}
