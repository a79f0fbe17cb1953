/*
 * Tags one of two schedules on the same day and checks that the Tag tab, with that tag chosen
 * through the ds_tag_select preference, lists only the tagged one.
 */
package org.welsalor.dsw.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.base.dao.TagDao;
import org.welsalor.base.dao.TagItemsDao;
import org.welsalor.ds.activity.TagViewActivity;
import org.welsalor.dsw.schedule.Schedule;

@RunWith(RobolectricTestRunner.class)
public class TagListTest {

    @Test
    public void showsTheSchedulesOfTheSelectedTags() throws Exception {
        // Uses the first stored tag, which exists before the test saves any.
        long work = TagDao.me().getAll().get(0).id;
        Schedule tagged = Schedules.add("Report", 4, 10, 1);
        Schedules.add("Picnic", 4, 12, 1);
        TagItemsDao.me().add(work, tagged.scheduleId, 3);
        // The preference holds the chosen tag id as text and is written before the tab opens, so
        // the first load reads it.
        AppConfig.getInstance().putStringPref("ds_tag_select", String.valueOf(work));
        TagViewActivity a = (TagViewActivity) Schedules.tab("Tag");
        String texts = Ui.texts(a);
        assertTrue(texts, texts.contains("Report"));
        assertFalse(texts, texts.contains("Picnic"));
    }
}
