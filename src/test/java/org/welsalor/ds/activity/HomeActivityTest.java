/*
 * Starts whichever activity the app's manifest marks as the launcher and expects it to be a
 * TabActivity. The tests read the tab titles and the page running inside the current tab. The
 * first test relies on first-run defaults: four tabs, the week tab chosen, and three sample
 * schedules. The second test presets prefs before starting: it turns on the state and tag tabs,
 * marks the start as not the first, and saves tab 4. It then checks that this tab is restored and
 * that clicking a tab writes its index back to HOME_TAB.
 */
package org.welsalor.ds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.dsw.R;
import org.welsalor.dsw.schedule.ScheduleDao;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Joins each tab's title text with commas and no trailing comma, for example
     * Calendar,Week,List,More, so the whole tab order is compared in one assertion.
     */
    private static String tabs(TabHost host) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < host.getTabWidget().getTabCount(); i++) {
            TextView title = host.getTabWidget().getChildTabViewAt(i).findViewById(org.welsalor.base.R.id.title);
            out.append(title.getText()).append(i + 1 < host.getTabWidget().getTabCount() ? "," : "");
        }
        return out.toString();
    }

    /**
     * Tab pages run as child activities, so the shown page is the LocalActivityManager's current
     * activity, not the TabActivity itself.
     */
    private static Activity page(TabActivity home) {
        return home.getLocalActivityManager().getCurrentActivity();
    }

    /**
     * Resolving the launcher through the package manager exercises the real manifest entry instead
     * of a fixed class; the first matching activity is used.
     */
    private static TabActivity startLauncher() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof org.welsalor.ds.core.Application);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        main.setClassName(app, name);
        return (TabActivity) Ui.start(Class.forName(name).asSubclass(Activity.class), main);
    }

    @Test
    public void launcherShowsTabsAndFirstRunSamples() throws Exception {
        TabActivity home = startLauncher();
        TabHost host = home.getTabHost();
        assertEquals("Calendar,Week,List,More", tabs(host));
        // The first run opens the week tab, whose page runs inside the tab.
        assertEquals(1, host.getCurrentTab());
        assertTrue(page(home) instanceof WeekViewActivity);
        // The three sample schedules are stored on the first run and listed in the list tab.
        assertEquals(3, ScheduleDao.getInstance3().queryByFinished(0, true).size());
        Ui.clickText(home, "List");
        assertTrue(page(home) instanceof ListViewActivity);
        Ui.byText(home, home.getString(R.string.schdule_tips_1));
        Ui.byText(home, home.getString(R.string.schdule_tips_2));
    }

    @Test
    public void optionalTabsAndSavedTabOnLaterStart() throws Exception {
        AppConfig.getInstance().putBooleanPref("ds_tab_state_show", true);
        AppConfig.getInstance().saveBooleanSetting("setting_enable_tag", true);
        AppConfig.getInstance().setFirstTimeStart(false);
        AppConfig.getInstance().putIntPref("HOME_TAB", 4);
        TabActivity home = startLauncher();
        TabHost host = home.getTabHost();
        assertEquals("Calendar,Week,List,State,Tag,More", tabs(host));
        assertTrue(page(home) instanceof TagViewActivity);
        Ui.clickText(home, "State");
        assertTrue(page(home) instanceof StateViewActivity);
        // Index 3 is State in the six-tab order above, so tapping it saved that index.
        assertEquals(3, AppConfig.getInstance().getIntPref("HOME_TAB", 0));
    }
}
