/*
 * Drives the app's home-screen widgets through Robolectric's AppWidgetManager shadow. Helpers
 * build a RemoteViewsFactory from ScheduleWidgetUpdateService and inflate its rows as a host list
 * would. They also hang those rows under a placed widget's ListView so item clicks and row buttons
 * can be exercised, and nextStarted reads the activity each tap launched. The tests cover the
 * registered providers, the range and hide-finished settings, and row taps and checkboxes handled
 * by WidgetItemRequestDispatchActivity. They also cover the title and add buttons, the refresh
 * after leaving the app, and the widget settings page.
 */
package org.welsalor.dsw.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService.RemoteViewsFactory;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.welsalor.Ui;
import org.welsalor.ds.activity.HomeActivity;
import org.welsalor.ds.activity.ScheduleDetailsActivity;
import org.welsalor.ds.activity.ScheduleEditActivity;
import org.welsalor.ds.activity.WidgetSettingsActivity;
import org.welsalor.dsw.R;
import org.welsalor.dsw.activity.WidgetItemRequestDispatchActivity;
import org.welsalor.dsw.core.DSSettings;
import org.welsalor.dsw.schedule.Schedule;
import org.welsalor.dsw.schedule.ScheduleDao;

/** The home-screen widgets, with Robolectric's AppWidgetManager as the host. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleWidgetTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * awm is the AppWidgetManager itself; shadowOf(awm) gives the shadow that creates widgets and
	 * hands back their views.
	 */
	private final AppWidgetManager awm = AppWidgetManager.getInstance(app);

	private RemoteViewsFactory factory() {
		// Builds and creates the service, then asks it for a factory with an Intent that carries
		// no widget id. onCreate is called before any query, as a host does, and each call gives a
		// fresh factory over the current data.
		RemoteViewsFactory f = Robolectric.buildService(ScheduleWidgetUpdateService.class).create().get()
				.onGetViewFactory(new Intent());
		f.onCreate();
		return f;
	}

	/** A row as the host's list shows it (marked a collection child, as RemoteViewsAdapter does). */
	private View row(RemoteViewsFactory f, int i, ViewGroup parent) {
		RemoteViews rv = f.getViewAt(i);
		try {
			// addFlags is looked up by reflection and invoked on the row. Any failure becomes an
			// AssertionError, so the test fails instead of going on with an unmarked row.
			RemoteViews.class.getMethod("addFlags", int.class).invoke(rv, 2);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// With a null parent, as titles passes, the row is inflated without a list's layout
		// params.
		return rv.apply(app, parent);
	}

	private String titles(RemoteViewsFactory f) {
		StringBuilder sb = new StringBuilder();
		// Each row adds its content text and a newline, so the result can be searched with
		// contains or split back into one entry per row. The click test splits it to find a row's
		// position.
		for (int i = 0; i < f.getCount(); i++)
			sb.append(((TextView) row(f, i, null).findViewById(R.id.content)).getText()).append('\n');
		return sb.toString();
	}

	/** A placed widget whose list shows the factory's rows. */
	private ListView placedList(int widgetId, final RemoteViewsFactory f) {
		// The list view comes from the widget's current views, and the adapter below stands in for
		// the remote adapter a launcher would set.
		ListView list = shadowOf(awm).getViewFor(widgetId).findViewById(R.id.list);
		list.setAdapter(new BaseAdapter() {
			public int getCount() { return f.getCount(); }
			public Object getItem(int i) { return null; }
			public long getItemId(int i) { return i; }
			public View getView(int i, View v, ViewGroup p) { return row(f, i, p); }
		});
		// Measuring and laying out at 480 by 800 makes the list create child views, so getChildAt
		// returns rows that can be clicked.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}

	private Intent nextStarted() {
		// Pops the next intent the application recorded as started, so each call consumes one
		// launch. The assertion fails the test if the tap launched nothing.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertTrue("nothing was started", next != null);
		return next;
	}

	private Schedule scheduleAt(String title, int daysFromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, daysFromToday);
		Schedule s = new Schedule();
		s.title = title;
		// daysFromToday shifts the current moment by whole days and keeps the time of day, so an
		// entry saved with 0 falls on today and lasts one hour.
		s.scheduleDay = s.startTime = c.getTimeInMillis();
		s.endTime = s.startTime + 3600000L;
		// The id from save2 is written back, so tests can match tap extras and look the schedule
		// up again.
		s.scheduleId = ScheduleDao.getInstance3().save2(s);
		return s;
	}

	@Test
	public void providersListTodaysSchedulesHidingFinishedOnes() {
		// Looks up receivers in this package that handle the widget update broadcast. Exactly
		// three are expected, each pointing at the same schedule_widget provider metadata.
		List<ResolveInfo> registered = app.getPackageManager().queryBroadcastReceivers(
				new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), PackageManager.GET_META_DATA);
		assertEquals(3, registered.size());
		for (ResolveInfo r : registered)
			assertEquals(R.xml.schedule_widget, r.activityInfo.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
		for (Class<?> c : new Class<?>[] { ScheduleWidget.class, ScheduleWidget1.class, ScheduleWidget2.class }) {
			// Each provider class is placed in turn, and its header must show the app name.
			View widget = shadowOf(awm).getViewFor(shadowOf(awm).createWidget(c.asSubclass(ScheduleWidgetBase.class), R.layout.appwidget));
			assertEquals(app.getString(R.string.app_name), ((TextView) widget.findViewById(R.id.title)).getText().toString());
		}
		// the first start adds three tips for today
		RemoteViewsFactory f = factory();
		assertEquals(3, f.getCount());
		String first = ((TextView) row(f, 0, null).findViewById(R.id.content)).getText().toString();
		// Marks the first unfinished schedule finished. The row expected to vanish is the one
		// shown first, so that schedule and the factory's first row must be the same entry.
		ScheduleDao.getInstance3().setFinished(ScheduleDao.getInstance3().queryByFinished(0, true).get(0).scheduleId, true);
		// The factory picks up changes only on onDataSetChanged, which the test calls by hand
		// where a host would call it after a notify.
		f.onDataSetChanged();
		assertEquals(3, f.getCount());
		DSSettings.getInstance().putBooleanPref("setting_hide_finished", true);
		f.onDataSetChanged();
		assertEquals(2, f.getCount());
		assertFalse(titles(f).contains(first));
	}

	@Test
	public void rangeSettingLimitsRowsToToday() {
		scheduleAt("Dentist tomorrow", 1);
		scheduleAt("Call from last week", -7);
		// With no range saved, both the future and the past schedule are listed.
		RemoteViewsFactory f = factory();
		assertTrue(titles(f).contains("Dentist tomorrow"));
		assertTrue(titles(f).contains("Call from last week"));
		DSSettings.getInstance().putIntPref("setting_widget_range", 2); // from yesterday on
		f.onDataSetChanged();
		assertTrue(titles(f).contains("Dentist tomorrow"));
		assertFalse(titles(f).contains("Call from last week"));
		DSSettings.getInstance().putIntPref("setting_widget_range", 1); // today only
		f.onDataSetChanged();
		// With today only, just the three tips remain, because both schedules saved here fall on
		// other days.
		assertEquals(3, f.getCount());
		assertFalse(titles(f).contains("Dentist tomorrow"));
	}

	@Test
	public void rowTapOpensDetailsAndItsCheckboxFinishes() throws Exception {
		Schedule s = scheduleAt("Pick up parcel", 0);
		// One factory renders the placed list, and a second one over the same data supplies the
		// titles used to find the row position. Both must order rows the same way.
		ListView list = placedList(shadowOf(awm).createWidget(ScheduleWidget.class, R.layout.appwidget), factory());
		int pos = Arrays.asList(titles(factory()).split("\n")).indexOf("Pick up parcel");
		// The position also serves as the item id, because the adapter's getItemId returns the
		// index.
		list.performItemClick(list.getChildAt(pos), pos, pos);
		Intent tap = nextStarted();
		// The tap carries the schedule id under the _id_ extra.
		assertEquals(s.scheduleId, tap.getLongExtra("_id_", -1));
		// The dispatch activity is started with the tap intent and is expected to lead to the
		// details page, which Ui.follow opens.
		Activity dispatch = Ui.start(WidgetItemRequestDispatchActivity.class, tap);
		Activity details = Ui.follow(dispatch);
		assertTrue(details instanceof ScheduleDetailsActivity);
		Ui.byText(details, "Pick up parcel");

		// The row's checkbox launches its own intent flagged with is_finish. Starting the dispatch
		// activity with that intent must mark the schedule finished in the DAO.
		Ui.click(list.getChildAt(pos).findViewById(R.id.stateChecker));
		Intent check = nextStarted();
		assertTrue(check.getBooleanExtra("is_finish", false));
		Ui.start(WidgetItemRequestDispatchActivity.class, check);
		assertTrue(ScheduleDao.getInstance3().getById(s.scheduleId).finished);
	}

	@Test
	public void titleOpensTheAppAndAddOpensANewSchedule() {
		View widget = shadowOf(awm).getViewFor(shadowOf(awm).createWidget(ScheduleWidget2.class, R.layout.appwidget));
		Ui.click(widget.findViewById(R.id.title));
		assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
		Ui.click(widget.findViewById(R.id.add));
		Intent add = nextStarted();
		assertEquals(ScheduleEditActivity.class.getName(), add.getComponent().getClassName());
		// Because -1 is also the default here, the assertion passes both when the extra is -1 and
		// when it is absent.
		assertEquals(-1, add.getLongExtra("_id_", -1));
	}

	@Test
	public void aScheduleChangedInTheAppRefreshesWidgetsWhenTheUserLeaves() {
		// When views are recreated on each update, a refresh yields a new View object, so the
		// identity checks below tell whether an update happened.
		shadowOf(awm).setAlwaysRecreateViewsDuringUpdate(true);
		int id = shadowOf(awm).createWidget(ScheduleWidget.class, R.layout.appwidget);
		View before = shadowOf(awm).getViewFor(id);
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		scheduleAt("Gym", 0);
		// Saving a schedule while the home screen is in front must not update the widget yet.
		assertSame(before, shadowOf(awm).getViewFor(id));
		home.pause().stop();
		// Pausing and stopping the home screen, then running a second of posted main-looper work,
		// must refresh the widget.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertNotSame(before, shadowOf(awm).getViewFor(id));
		// A factory built after the refresh lists the new schedule.
		assertTrue(titles(factory()).contains("Gym"));
	}

	@Test
	public void settingsSaveOptionsReturnTheWidgetIdAndRefreshWidgets() {
		shadowOf(awm).setAlwaysRecreateViewsDuringUpdate(true);
		int id = shadowOf(awm).createWidget(ScheduleWidget1.class, R.layout.appwidget);
		View before = shadowOf(awm).getViewFor(id);
		// The configure intent carries the widget id, which the settings page must return in its
		// result.
		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
		Activity settings = Ui.start(WidgetSettingsActivity.class, configure);
		Ui.byText(settings, "Upcoming"); // the range the widget lists with nothing saved
		// Toggling hide finished saves the preference and refreshes placed widgets at once, before
		// finish is pressed.
		Ui.clickText(settings, app.getString(R.string.hide_finished));
		assertTrue(DSSettings.getInstance().getBooleanPref("setting_hide_finished", false));
		assertNotSame(before, shadowOf(awm).getViewFor(id));
		Ui.clickText(settings, app.getString(R.string.finish));
		// Finish must return RESULT_OK with the same widget id and close the page; a host drops a
		// newly configured widget without that result.
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		assertEquals(id, shadowOf(settings).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertTrue(settings.isFinishing());
	}
}
