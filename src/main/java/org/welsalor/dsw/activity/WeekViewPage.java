/*
 * Hosts the week calendar. The week view pulls each month's events through onMonthChange, which
 * turns stored schedules into colored, finishable events and starts a background repeat expansion
 * for that month. Taps open details, long presses open the schedule menu, and taps on empty slots
 * open the editor at that time. Scrolling toggles the today button. Hour height, visible day count
 * and hidden hours come from preferences and DSSettings, and the DSDataHolderOne and
 * DSDataHolderTwo events reapply them.
 */
package org.welsalor.dsw.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import com.alamkanak.weekview.ScheduleWeekView;
import com.alamkanak.weekview.WeekView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.util.DateUtil;
import org.welsalor.dsw.R;
import org.welsalor.dsw.core.DSDataHolderOne;
import org.welsalor.dsw.core.DSDataHolderTwo;
import org.welsalor.dsw.core.DSSettings;
import org.welsalor.dsw.core.ScheduleManager;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

/**
 * Week calendar screen. It implements the WeekView listeners and the droppy click callback.
 */
public class WeekViewPage
	extends SlidingMenuActivity
	implements WeekView.EventClickListener, WeekView.EventLongPressListener, WeekView.EmptyViewClickListener,
	WeekView.ScrollListener, com.alamkanak.weekview.MonthLoader.MonthChangeListener, com.shehabic.droppy.DroppyClickCallbackInterface {
	/**
	 * Set in onCreate2 and package-visible for the listener classes. Every callback here reads it,
	 * so they need creation to have run first.
	 */
	ScheduleWeekView weekView;
	/**
	 * The schedule last long-pressed. The popup menu and onMenuItemClicked act on it.
	 */
	private Schedule selectedEvent;

	public WeekViewPage(Activity p) {
		super(p);
	}

	private void showEventMenu(RectF eventRect, View anchor) {
		// No menu is shown without a selected schedule.
		if (selectedEvent == null) {
			return;
		}

		com.shehabic.droppy.DroppyMenuPopup.Builder popupMenu = null;
		// A non-null RectF anchors the popup on the event's area. Otherwise the given view anchors
		// it.
		if (eventRect != null) {
			popupMenu = createPopup(eventRect);
		} else {
			popupMenu = createPopupForView(anchor);
		}
		// ScheduleManager adds the menu entries for the selected schedule before the popup is
		// shown.
		ScheduleManager.getInstance2().addMenuItems(this, popupMenu, selectedEvent);
		showPopup(popupMenu);
	}

	/**
	 * Starts the getEditActivityClass() activity. Both add buttons call it.
	 */
	final void openAddSchedule() {
		startActivity3(AppBase.getInstance().getEditActivityClass());
	}

	@Override
	protected void onMenuItemClicked(int id) {
		// Uses selectedEvent, so it relies on a long press having set it first.
		ScheduleManager.getInstance2().handleAction(getActivity(), id, selectedEvent.scheduleId);
	}

	@Override
	public void clearPending() {
		// Makes the week view reload its events, which runs onMonthChange again for the months it
		// shows.
		weekView.notifyDatasetChanged();
		super.clearPending();
	}

	@Override
	public boolean usesSlidingMenu() {
		return true;
	}

	@Override
	public List<? extends com.alamkanak.weekview.WeekViewEvent> onMonthChange(int newYear, int newMonth) {
		List<com.alamkanak.weekview.WeekViewEvent> events = new ArrayList<>();
		ScheduleDao dao = ScheduleDao.getInstance3();
		List<Schedule> schedules = dao.queryByMonth(newYear, newMonth, false);
		// Starts a fresh thread for each requested month. Its work is not added to this list,
		// which holds only what queryByMonth returned.
		new Thread(new LoadEventsRunnable(this, newYear, newMonth)).start();
		for(int i = 0; i < schedules.size(); i++) {
			Schedule schedule = schedules.get(i);
			// The event id is the schedule id, which the click and long-press handlers use to load
			// the schedule again.
			com.alamkanak.weekview.FinishableWeekViewEvent event = new com.alamkanak.weekview.FinishableWeekViewEvent(schedule.scheduleId,
				schedule.title, DateUtil.toCalendar(schedule.startTime), DateUtil.toCalendar(schedule.endTime));
			event.setFinished(schedule.finished);
			// color is either an index into the preset palette or a raw color value
			event.setColor(schedule.color >= 0 && schedule.color < AdsConfig.COLORS.length
				? AdsConfig.COLORS[schedule.color] : schedule.color);
			events.add(event);
		}
		return events;
	}

	/**
	 * Public entry that only calls clearPending.
	 */
	public void a() {
		clearPending();
	}

	@Override
	public void onCreate2(Bundle savedState) {
		super.onCreate2(savedState);

		weekView = (ScheduleWeekView) findViewById2(R.id.weekView);

		// Hour height is restored from "ds_hour_height" (default 10) and saved again in
		// onStopped.
		weekView.setHourHeight(AppConfig.getInstance().getIntPref("ds_hour_height", 10));

		// The hidden-hours setting from DSSettings is passed as the valid hours. DSDataHolderOne
		// reapplies it later.
		weekView.setValidHours(DSSettings.getInstance().getHiddenHours());

		weekView.setOnEventClickListener(this);
		weekView.setMonthChangeListener(this);
		weekView.setEventLongPressListener(this);
		weekView.setEmptyViewClickListener(this);
		weekView.setScrollListener(this);
		// Hour labels and day headers come from DateTimeInterpreterImpl, which also decides which
		// days are marked.
		weekView.setDateTimeInterpreter(new DateTimeInterpreterImpl(this));

		getTitleBar(R.id.today).setOnClickListener(new TodayClickListener(this));

		// Sliding starts disabled. Closing the menu disables it and opening it enables it.
		slidingMenu.setSlidingEnabled(false);

		setFabClickListener(new AddMenuClickListener(this));

		// Applies the visible day count and the matching header text size.
		setupSlidingMenu();

		// Does the same as AddMenuClickListener: it opens the editor and records "menu" as the
		// source.
		setFabClickListener(new FabAddClickListener(this));

		// Jumps to the current hour straight away. 100 ms later ScrollToNowRunnable moves the view
		// to today.
		weekView.goToHour((double) Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
		handler.postDelayed(new ScrollToNowRunnable(this), 100);
	}

	@Override
	public void onEventClick(com.alamkanak.weekview.WeekViewEvent event, RectF eventRect) {
		Intent intent = new Intent(getActivity(), AppBase.getInstance().getDetailsActivityClass());
		// Reloads the schedule by the event id and passes its id to the details screen in "_id_".
		Schedule schedule = ScheduleDao.getInstance3().getById(event.getId());
		intent.putExtra("_id_", schedule.scheduleId);
		startActivity2(intent);
	}

	@Override
	public void onEmptyViewClicked(Calendar calendar) {
		Intent intent = new Intent(getActivity(), AppBase.getInstance().getEditActivityClass());
		// The tapped slot's time goes in "_day_", the same extra that DayListActivity uses for its
		// preset.
		intent.putExtra("_day_", calendar.getTimeInMillis());
		startActivity2(intent);
		AppBase.getInstance().recordStat("add_schedule", new String[] {"from", "view"});
	}

	@Override
	public void onFirstVisibleDayChanged(Calendar startDate, Calendar endDate) {
		// Both dates must be present. Otherwise the today button keeps its current visibility.
		if (startDate == null || endDate == null) {
			return;
		}

		int showDays = AppConfig.getInstance().getIntPref("ds_show_days", 3);

		Calendar now = Calendar.getInstance();
		Calendar future = Calendar.getInstance();
		future.setTimeInMillis(startDate.getTimeInMillis());
		// The visible range runs from startDate to startDate plus showDays days. With 3 days
		// starting Monday at 00:00, a Wednesday evening lies inside it and Thursday does not, so
		// the button shows only in the second case.
		future.add(Calendar.DATE, showDays);

		// hide the "today" button while today is within the visible range
		getTitleBar(R.id.today).setVisibility2(now.after(startDate) && now.before(future) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onStopped() {
		super.onStopped();
		// Saves the current hour height so the next onCreate2 restores it.
		AppConfig.getInstance().putIntPref("ds_hour_height", weekView.getHourHeight());
	}

	@Override
	public void onClosed() {
		// Sliding is enabled only while the menu is open, as onOpened shows.
		this.slidingMenu.setSlidingEnabled(false);
	}

	@Override
	public void onEventLongPress(com.alamkanak.weekview.WeekViewEvent event, RectF eventRect) {
		selectedEvent = ScheduleDao.getInstance3().getById(event.getId());
		showEventMenu(eventRect, null);
	}

	@Override
	public void onOpened() {
		super.onOpened();
		this.slidingMenu.setSlidingEnabled(true);
	}

	@Override
	public void onInit(Bundle savedInstance) {
		super.onInit(savedInstance);
		// Turns off the base page's gestures during init.
		setGestureEnabled(false);
	}

	protected void setupSlidingMenu() {
		int showDays = AppConfig.getInstance().getIntPref("ds_show_days", 3);
		this.weekView.setNumberOfVisibleDays(showDays);
		// The header text shrinks as the days grow: 1 gives 14, 3 gives 12, 5 gives 10 and 7 gives
		// 8. Any other count keeps the current size.
		if (showDays == 1) {
			weekView.setHeaderTextSize(14);
		} else if (showDays == 3) {
			weekView.setHeaderTextSize(12);
		} else if (showDays == 5) {
			weekView.setHeaderTextSize(10);
		} else if (showDays == 7) {
			weekView.setHeaderTextSize(8);
		}
	}

	/**
	 * Posted by HideSettingsActivity on each change. It reapplies the hidden hours and then
	 * reloads the events.
	 */
	public void onEventMainThread(DSDataHolderOne dataHolder) {
		weekView.setValidHours(DSSettings.getInstance().getHiddenHours());
		clearPending();
	}

	/**
	 * Runs the same day-count and header mapping as setupSlidingMenu when a DSDataHolderTwo event
	 * arrives. It does not call clearPending.
	 */
	public void onEventMainThread(DSDataHolderTwo dataHolder) {
		int showDays = AppConfig.getInstance().getIntPref("ds_show_days", 3);
		this.weekView.setNumberOfVisibleDays(showDays);
		if (showDays == 1) {
			weekView.setHeaderTextSize(14);
		} else if (showDays == 3) {
			weekView.setHeaderTextSize(12);
		} else if (showDays == 5) {
			weekView.setHeaderTextSize(10);
		} else if (showDays == 7) {
			weekView.setHeaderTextSize(8);
		}
	}
}
