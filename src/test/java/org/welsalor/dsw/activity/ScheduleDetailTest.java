/*
 * Checks the schedule details page, both when reached by tapping a list row and when started
 * directly with an id through details, which other tests reuse. The page's text is read top to
 * bottom, so the assertions fix the order of labels such as Date, Comment, Tag and Reminder time,
 * and the row of actions that ends the page.
 */
package org.welsalor.dsw.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.welsalor.Ui;
import org.welsalor.base.dao.TagDao;
import org.welsalor.base.dao.TagInfo;
import org.welsalor.base.dao.TagItemsDao;
import org.welsalor.ds.activity.ScheduleDetailsActivity;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp") // a tall screen shows all list rows without scrolling
public class ScheduleDetailTest {

    /**
     * Starts the details page for schedule id, passed in the _id_ extra.
     */
    static Activity details(long id) {
        return Ui.start(ScheduleDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ScheduleDetailsActivity.class).putExtra("_id_", id));
    }

    @Test
    public void listTapOpensDetailsWithValuesAndActions() throws Exception {
        Activity list = Rows.homeList();
        // Taps a row that is already in the list before the test stores anything, then follows the
        // activity the tap starts.
        Rows.tapRow(list, "Tap a schedule to see it", false);
        String shown = Ui.texts(Ui.follow(list));
        assertTrue(shown, shown.contains("Tap a schedule to see it\nDate\n"));
        assertTrue(shown, shown.endsWith("Edit\nDone\nCopy / move\nDelete\n"));

        Schedule s = Rows.add("Gym", 10, 11);
        s.comment = "bring shoes";
        s.remind = true;
        ScheduleDao.getInstance3().save2(s);
        TagInfo tag = new TagInfo();
        tag.name = "sport";
        // Links the saved tag to the schedule; the details page then shows the tag name followed
        // by a space.
        TagItemsDao.me().add(TagDao.me().save(tag), s.scheduleId, 3);
        // The schedule was saved again with a comment and remind set, so the new page reads those
        // stored values.
        shown = Ui.texts(details(s.scheduleId));
        assertTrue(shown, shown.contains("Gym\nDate\n"));
        assertTrue(shown, shown.contains("10:00 - 11:00\nComment\nbring shoes\nTag\nsport \nReminder time\n"));
    }
}
