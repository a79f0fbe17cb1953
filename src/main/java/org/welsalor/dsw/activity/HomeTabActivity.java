/*
 * Hosts the home screen's tabs and handles work at startup. On creation, a "show_copy_menu" extra
 * (sent by CopyMoveClickListener) makes it load the schedule given by "_id_" and open the copy
 * dialog. Tabs are added in a fixed order: calendar, time list and normal list, then state and tag
 * when their conditions hold, and "more" last. At startup it asks for phone-state and
 * external-storage permissions. On first start it writes 1 under a preference key that equals the
 * page name.
 */
package org.welsalor.dsw.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.list.BaseTabActivity;
import org.welsalor.base.dao.TagItemsDao;
import org.welsalor.dsw.R;
import org.welsalor.dsw.core.ScheduleManager;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

public class HomeTabActivity extends BaseTabActivity {
    public HomeTabActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        super.onCreate2(savedInstanceState);
        // The schedule is loaded and the dialog shown only when the flag is set, so a normal
        // launch skips both.
        if (getExtras2().getBoolean("show_copy_menu")) {
            long scheduleId = getExtras2().getLong("_id_");
            Schedule schedule = ScheduleDao.getInstance3().getById(scheduleId);
            ScheduleManager.getInstance2().showCopyDialog(getActivity(), schedule, false);
        }
    }

    @Override
    protected void loadCategoryTabs() {
        super.loadCategoryTabs();
        addTabByIndex("TAG_CALC", R.string.calendar,
                new Intent(getActivity(), AppBase.getInstance().getCalendarActivityClass()));
        addTabByIndex("TAG_WEEK", R.string.time_list,
                new Intent(getActivity(), AppBase.getInstance().getWeekViewActivityClass()));
        addTabByIndex("TAG_LIST", R.string.normal_list,
                new Intent(getActivity(), AppBase.getInstance().getListViewActivityClass()));
        // The state tab appears only when the "ds_tab_state_show" preference is true. The same
        // preference controls the finish checkboxes in ScheduleListActivity.
        if (AppConfig.getInstance().getBooleanPrefDefaultFalse("ds_tab_state_show")) {
            addTabByIndex("TAG_STATE", R.string.state,
                    new Intent(getActivity(), AppBase.getInstance().getStateViewActivityClass()));
        }
        // The tag tab appears when tags are enabled in settings, or when any tag items already
        // exist, even with the setting off.
        if (AppConfig.getInstance().isSettingEnabled("setting_enable_tag") || TagItemsDao.me().hasTagItems()) {
            addTabByIndex("TAG_TAG", R.string.tag,
                    new Intent(getActivity(), AppBase.getInstance().getTagViewActivityClass()));
        }
        // Added last, so "more" always sits after the tabs that are shown.
        addTabByIndex("TAG_MORE", R.string.more,
                new Intent(getActivity(), AppBase.getInstance().getMoreActivityClass()));
    }

    @Override
    protected void requestStartupPermissions() {
        super.requestStartupPermissions();
        requestPermissionsWithDialog(new String[]
                {Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        AppBase.getInstance().setPageType(3);
        setGestureEnabled(false);
        // The return value of setupMenuItems, "HOME_TAB", is used as the preference key, so the
        // first start stores 1 under that name.
        if (AppConfig.getInstance().isFirstTimeStart()) {
            AppConfig.getInstance().putIntPref(setupMenuItems(), 1);
        }
    }

    @Override
    public String getPageName() {
        return "HOME_TAB";
    }

    /**
     * Returns the page name, which onInit uses as the preference key.
     */
    @Override
    public String setupMenuItems() {
        return getPageName();
    }
}
