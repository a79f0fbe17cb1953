/*
 * Configuration for this app's variant of the schedule manager: fixed feature flags, and the
 * activity class to open for each screen. Callers ask the manager for a screen's class instead of
 * naming it, so to swap a screen you change its getter here. ModuleRegistry creates the instance
 * used at run time. It stores that instance in instance3 and the inherited static fields before it
 * adds modules.
 */
package org.welsalor.ds.core;

import org.welsalor.gdbase.activity.AlarmEditActivity;
import org.welsalor.ds.activity.DayViewActivity;
import org.welsalor.ds.activity.ExcludeHourSettingsActivity;
import org.welsalor.ds.activity.ExportScheduleActivity;
import org.welsalor.ds.activity.HomeActivity;
import org.welsalor.ds.activity.ListViewActivity;
import org.welsalor.gdbase.activity.SettingsActivity;
import org.welsalor.ds.activity.ScheduleDetailsActivity;
import org.welsalor.ds.activity.ScheduleEditActivity;
import org.welsalor.ds.activity.ScheduleResetPasswordActivity;
import org.welsalor.ds.activity.ScheduleSettingsActivity;
import org.welsalor.ds.activity.SearchViewActivity;
import org.welsalor.ds.activity.StateViewActivity;
import org.welsalor.ds.activity.TagViewActivity;
import org.welsalor.ds.activity.WeekViewActivity;
import org.welsalor.ds.activity.WidgetSettingsActivity;
import org.welsalor.dsw.activity.ScheduleCalendarActivity;
import org.welsalor.dsw.activity.WidgetItemRequestDispatchActivity;
import org.welsalor.dsw.core.ScheduleManager;

public class DSCoreConfig extends ScheduleManager {
    /**
     * Set by ModuleRegistry.initModules and null until then. Code that reads it must run after
     * AppInitializer.initAll.
     */
    protected static DSCoreConfig instance3;

    /**
     * The feature flags are constants. Statistics is on and login is blocked; debug, paid, legacy
     * and free trial are off.
     */
    @Override
    public boolean isStatEnabled() {
        return true;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public boolean isPaidVersion() {
        return false;
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public boolean isLegacyMode() {
        return false;
    }

    @Override
    protected boolean allowsFreeTrial() {
        return false;
    }

    @Override
    public Class getSettingsActivityClass(){
        return ScheduleSettingsActivity.class;
    }

    @Override
    public Class getWidgetSettingsActivityClass(){
        return WidgetSettingsActivity.class;
    }

    @Override
    public Class getHomeActivityClass() {
        return HomeActivity.class;
    }

    @Override
    public Class getAlarmEditActivityClass() {
        return AlarmEditActivity.class;
    }

    @Override
    public Class getItemViewActivityClass() {
        return getDetailsActivityClass();
    }

    @Override
    public Class getItemEditActivityClass() {
        // Returns the same class as getEditActivityClass, but on its own. Changing one of the two
        // getters does not change the other.
        return ScheduleEditActivity.class;
    }

    @Override
    public Class getResetPasswordActivityClass() {
        return ScheduleResetPasswordActivity.class;
    }

    @Override
    public Class getDetailsActivityClass() {
        return ScheduleDetailsActivity.class;
    }

    @Override
    public Class getEditActivityClass() {
        return ScheduleEditActivity.class;
    }

    @Override
    public boolean isLoginBlocked() {
        return true;
    }

    @Override
    public Class getExportActivityClass() {
        return ExportScheduleActivity.class;
    }

    @Override
    public Class getExcludeHourSettingsActivityClass() {
        return ExcludeHourSettingsActivity.class;
    }

    @Override
    public Class getWeekViewActivityClass() {
        return WeekViewActivity.class;
    }

    @Override
    public Class getListViewActivityClass() {
        return ListViewActivity.class;
    }

    @Override
    public Class getStateViewActivityClass() {
        return StateViewActivity.class;
    }

    @Override
    public Class getTagViewActivityClass() {
        return TagViewActivity.class;
    }

    @Override
    public Class getDayViewActivityClass() {
        return DayViewActivity.class;
    }

    @Override
    public Class getCalendarActivityClass() {
        // The calendar screen comes from the dsw package. CalendarController there builds the
        // month grid from MonthCellAdapter cells.
        return ScheduleCalendarActivity.class;
    }

    @Override
    public Class getMoreActivityClass() {
        // The "more" screen comes from the shared base library, not from this app's activity
        // package.
        return SettingsActivity.class;
    }

    @Override
    public Class getSearchActivityClass() {
        return SearchViewActivity.class;
    }

    @Override
    public Class getWidgetItemDispatchActivityClass() {
        // Widgets open this activity. It reads the "_id_" and "is_finish" extras and either runs
        // an action or forwards to the details screen.
        return WidgetItemRequestDispatchActivity.class;
    }

    @Override
    public String getOptionalTagA() {
        // Each of the four optional tag getters returns an empty string.
        return "";
    }

    @Override
    public String getOptionalTagB() {
        return "";
    }

    @Override
    public String getOptionalTagC() {
        return "";
    }

    @Override
    public String getOptionalTagD() {
        return "";
    }

}
