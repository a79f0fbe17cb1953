/*
 * Lists the schedules of one month, grouped by day. saveQuickEntryPosition wires up the views: the
 * add button, the empty-list view, the row tap and long-press listeners, and a month picker that
 * remembers its value under "ds_input_month". clearPending queries the picker's month and loads
 * the result. A change of month starts a background expansion of repeats and reloads the list. The
 * inner adapter groups rows under a zero-padded day key and draws each row's time, title, colour
 * and finish checkbox. A long press stores selectedItem, which the popup menu's actions then use.
 */
package org.welsalor.dsw.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.AdsConfig;
import org.welsalor.base.editor.DatetimeItem;
import org.welsalor.base.filterlist.FilterListActivity;
import org.welsalor.base.filterlist.GroupedListAdapter;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.view2.TextViewBuilder;
import org.welsalor.base.view2.ViewFactory;
import org.welsalor.base.view2.ViewPresets;
import org.welsalor.dsw.R;
import org.welsalor.dsw.core.ScheduleManager;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

public class ScheduleListActivity extends FilterListActivity
        implements com.shehabic.droppy.DroppyClickCallbackInterface {
    public ScheduleListActivity(Activity activity) {
        super(activity);
    }

    /**
     * Set by ScheduleItemLongClickListener and left as the last long-pressed item until the next
     * one.
     */
    Schedule selectedItem;
    /**
     * Created in saveQuickEntryPosition. clearPending and MonthReloadRunnable both dereference it.
     */
    DatetimeItem monthPicker;

    /**
     * Does nothing when no item is selected. A rectangle, when given, positions the popup;
     * otherwise the anchor view is used.
     */
    void showActionMenu(RectF viewPosition, View anchor) {
        if (selectedItem == null)
            return;
        com.shehabic.droppy.DroppyMenuPopup.Builder menu;
        if (viewPosition != null) {
            menu = createPopup(viewPosition);
        } else {
            menu = createPopupForView(anchor);
        }
        ScheduleManager.getInstance2().addMenuItems(this, menu, selectedItem);
        showPopup(menu);
    }

    final void openAddSchedule() {
        startActivity3(AppBase.getInstance().getEditActivityClass());
    }

    @Override
    protected void onMenuItemClicked(int itemId) {
        // Relies on selectedItem being non-null, which holds because showActionMenu shows a menu
        // only when it is set.
        ScheduleManager.getInstance2().handleAction(getActivity(),
                itemId, selectedItem.scheduleId);
    }

    /**
     * Left empty because row taps go to the ScheduleItemClickListener set on listView.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    @Override
    public void clearPending() {
        // The picker's 0-based month is converted to 1-based. The "setting_repeat_once"
        // preference, false by default, is passed as the third argument.
        List<Schedule> list = ScheduleDao.getInstance3().queryByMonth(monthPicker.getYear(),
                monthPicker.getMonth() + 1, AppConfig.getInstance()
                        .getBooleanPref("setting_repeat_once", false));
        loadData(list);
        super.clearPending();
    }

    /**
     * Turns the month's schedules into day sections and draws each row.
     */
    class ScheduleListAdapter extends GroupedListAdapter {

        public ScheduleListAdapter(Context context) {
            super(context);
        }

        @Override
        public View createItemView(int position, View view, ViewGroup parent) {
            view = inflater.inflate(R.layout.schedule_item_with_section,
                    null);
            final Schedule item = (Schedule) this.getItem(position);
            final TextViewBuilder time = ViewFactory.findTextViewIn(view, R.id.time)
                    .setText2(DateUtil.formatTime(item.startTime) + " - "
                            + DateUtil.formatTime(item.endTime));
            // Finished items get gray text and a strike-through; other items use dark gray.
            final TextViewBuilder title = ViewFactory.findTextViewIn(view, R.id.title)
                    .setText2(item.title).setTextColor2(
                            item.finished ? Color
                                    .GRAY : 0xff333333);
            if (item.finished)
                title.strikeThrough();
            // This runs after the finished colouring, so any item whose end time has passed shows
            // light gray, whether finished or not.
            if (item.endTime < System.currentTimeMillis()) {
                time.setTextColor2(Color.LTGRAY);
                title.setTextColor2(Color.LTGRAY);
            }
            // Values in range are treated as palette indexes, and anything else as a raw ARGB
            // colour. For example, 2 picks COLORS[2], while 0xffff0000 is a negative int and is
            // used directly.
            if (item.color >= 0 && item.color < AdsConfig.COLORS.length) {
                ViewFactory.findViewIn(view, R.id.color)
                        .setBackgroundColor(AdsConfig.COLORS[item.color]);
            } else {
                ViewFactory.findViewIn(view, R.id.color)
                        .setBackgroundColor(item.color);
            }
            // The checkbox appears only when the "ds_tab_state_show" preference is on. Tapping it
            // toggles the stored finished state.
            ViewFactory.findImageViewIn(view, R.id.finish)
                    .setImageResource2(
                            item.finished ? R.drawable.check_box_checked_blue
                                    : R.drawable.check_box_blue)
                    .setVisibility2(
                            AppConfig.getInstance().getBooleanPrefDefaultFalse("ds_tab_state_show") ? View.VISIBLE
                                    : View.GONE)
                    .setOnClickListener(new ItemFinishClickListener(this, item));
            return view;
        }

        /**
         * Builds the header from the day number, the day label and the weekday name of the first
         * item at that position.
         */
        @Override
        protected String getSectionTitle(int position) {
            Schedule item = (Schedule) ScheduleListActivity.this.adapter.getItem(position);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(item.scheduleDay);
            return c.get(Calendar.DAY_OF_MONTH) + context.getString(R.string.day_label) + " "
                    + context.getString(DateUtil.weekdayStringRes(c.get(Calendar.DAY_OF_WEEK)));
        }

        @Override
        public String getSectionKey(String firstLetter) {
            // Keys and section letters are the same string, so each day key forms its own section.
            return firstLetter;
        }

        @Override
        protected void fillData(Object data) {
            groupItems((List<?>) data);
        }

        /**
         * The day is zero-padded so the keys compare as strings in day order. For example, day 5
         * gives "05" and day 23 gives "23".
         */
        @Override
        protected String getSectionKeyOf(Object item) {
            Schedule schedule = (Schedule) item;
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(schedule.scheduleDay);
            int d = c.get(Calendar.DAY_OF_MONTH);
            return d < 10 ? "0" + d : String.valueOf(d);
        }

        @Override
        protected String firstLetter(String key) {
            return key;
        }

        @Override
        protected String getItemText(Object item) {
            return ((Schedule) item).title;
        }

    }

    /**
     * Supplies the grouped adapter for this list.
     */
    @Override
    protected GroupedListAdapter setupSlidingMenu() {
        return new ScheduleListAdapter(getActivity());
    }

    @Override
    protected void saveQuickEntryPosition() {
        super.saveQuickEntryPosition();
        setFabClickListener(new ListAddScheduleClickListener(this));
        AppBase.getInstance().styleListView(listView);
        View emptyView = findViewById2(R.id.empty);
        if (emptyView != null) {
            listView.setEmptyView(emptyView);
        }
        TextView emptyMsg = (TextView) findViewById2(R.id.emptyMessage);
        if (emptyMsg != null) {
            emptyMsg.setText(R.string.no_schedule);
        }
        listView.setOnItemClickListener(new ScheduleItemClickListener(this));
        listView
                .setOnItemLongClickListener(new ScheduleItemLongClickListener(this));

        // The picker starts on the current time, but applyPreferedOrDefault can replace that with
        // the value stored under "ds_input_month".
        monthPicker = addDatetimeItem(R.string.month_label,
                3);
        monthPicker.setDefaultValue(System.currentTimeMillis());
        monthPicker.setPreferedValueKey("ds_input_month");
        monthPicker.buildView();
        monthPicker.applyPreferedOrDefault();
        // The listener is attached after the initial value is applied, so that call cannot reach
        // MonthChangeListener.
        monthPicker.addValueChangeListener(new MonthChangeListener(this));
        LinearLayout monthPickerPosition = (LinearLayout) findViewById2(R.id.input_container);
        // The picker is placed in the page's input container.
        monthPickerPosition.addView(monthPicker);
        ViewPresets.createImageInLayout(getAppContext(), monthPickerPosition);
    }
}
