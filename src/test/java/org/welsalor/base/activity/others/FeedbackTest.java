/*
 * Follows feedback through the app against a local test server held by the rule. From home's More
 * tab it opens the feedback page and checks that an empty send only shows a toast. It then sends a
 * message and waits for it in FeedbackDao and on screen. Next the server queues a reply for this
 * device id, and checkFeedback pulls it in. Last, the help content page's Feedback item must open
 * the same page.
 */
package org.welsalor.base.activity.others;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.welsalor.Server;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.dao.FeedbackDao;
import org.welsalor.base.other.AppServerSync;
import org.welsalor.ds.activity.HomeActivity;
import org.welsalor.gdbase.activity.FeedbackActivity;
import org.welsalor.gdbase.activity.HelpContentActivity;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Rule
    public final Server.Running server = new Server.Running();

    @Test
    public void sentMessageIsSavedAndShownAndRepliesComeBack() throws Exception {
        HomeActivity home = Ui.start(HomeActivity.class);
        Ui.clickText(home, "More");
        // More is hosted in home's local activity manager, so its page is the current child
        // activity rather than a started one.
        Activity more = home.getLocalActivityManager().getCurrentActivity();
        Ui.clickText(more, "Feedback");
        Activity chat = Ui.follow(more);
        assertTrue(chat instanceof FeedbackActivity);
        Ui.clickText(chat, "Send");
        // Nothing is typed yet, so Send must only show this toast.
        assertEquals("Please write your feedback.", Ui.toast());

        ((EditText) chat.findViewById(R.id.editor)).setText("Reminders are late");
        Ui.clickText(chat, "Send");
        // One stored row means the sent message was saved; the screen check follows after idling.
        Ui.waitFor(() -> FeedbackDao.me().getAll().size() == 1);
        Ui.idle();
        Ui.byText(chat, "Reminders are late");

        server.reply(AppConfig.getInstance().getDeviceId(), "Fixed in the next version");
        AppServerSync.getInstance().checkFeedback(chat, true); // as a main page does on resume
        // The pulled reply shows up as a second stored row.
        Ui.waitFor(() -> FeedbackDao.me().getAll().size() == 2);
        // A fresh feedback page is started so its list is read again from storage.
        Ui.byText(Ui.start(FeedbackActivity.class), "Fixed in the next version");

        // the help content page's Feedback item (route 04)
        Intent section = new Intent(RuntimeEnvironment.getApplication(), HelpContentActivity.class).putExtra("_title_", "Reminders");
        Activity help = Ui.start(HelpContentActivity.class, section);
        Ui.clickText(help, "Feedback");
        assertTrue(Ui.follow(help) instanceof FeedbackActivity);
    }
}
