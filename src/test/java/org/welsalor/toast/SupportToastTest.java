/*
 * Checks that a feedback reply found at startup is shown on the home screen as a SuperToast whose
 * View button opens the feedback screen. A local server from Server.Running holds a reply for this
 * device's id. The test waits until the reply is stored, then looks the toast's views up by text.
 */
package org.welsalor.toast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.github.johnpersano.supertoasts.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Server;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.base.dao.FeedbackDao;
import org.welsalor.ds.activity.HomeActivity;
import org.welsalor.gdbase.activity.FeedbackActivity;

@RunWith(RobolectricTestRunner.class)
public class SupportToastTest {
    @Rule
    public final Server.Running server = new Server.Running();

    @Test
    public void feedbackReplyOnMainPageIsASuperToastWithViewButton() throws Exception {
        // The check-feedback pref must be on, or no reply is fetched at launch.
        AppConfig.getInstance().putBooleanPref("setting_check_feedback", true); // as sending feedback leaves it
        server.reply(AppConfig.getInstance().getDeviceId(), "Fixed in the next version");

        Activity home = Ui.start(HomeActivity.class);
        // The reply is fetched off the main thread, so the test waits until it is stored, then
        // idles the looper so the toast is shown.
        Ui.waitFor(() -> FeedbackDao.me().getAll().size() == 1);
        Ui.idle();
        // The id comes from the SuperToasts library's resources, which shows the message sits in
        // that library's layout rather than a framework toast.
        assertEquals(R.id.message_textview, Ui.byText(home, "New reply to your feedback").getId());
        assertEquals(R.id.button, Ui.byText(home, "View").getId());
        Ui.clickText(home, "View");
        assertEquals(FeedbackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
