package org.welsalor.base.activity.list;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.ds.activity.WeekViewActivity;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    static void openMenu(Activity a) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Ui.click(found.get(0));
    }

    @Test
    public void menuItemsOpenTheirPages() throws Exception {
        Activity week = Ui.start(WeekViewActivity.class);
        assertFalse(Ui.texts(week).contains("Help"));
        openMenu(week);
        String[][] pages = {{"Settings", "SettingsActivity", "Basic settings"}, {"Help", "HelpListActivity", "Reminders of Day Schedule do not show?"}};
        for (String[] p : pages) {
            Ui.clickText(week, p[0]);
            Activity page = Ui.follow(week);
            assertEquals(p[1], page.getClass().getSimpleName());
            Ui.byText(page, p[2]);
        }
        openMenu(week);
        assertFalse(Ui.texts(week).contains("Help"));
    }
}
