/*
 * Each test works through the app's own singletons (AppConfig.getInstance, AppBase.getInstance and
 * the DAOs' me()) with no mocks. Every assertion therefore checks the real storage, lookup or
 * event path. The restart test swaps the config instance in the middle of the test. The module
 * test adds a registry whose answer replaces an earlier one.
 */
package org.welsalor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.welsalor.Ui;
import org.welsalor.backup.UserNetworkRestoreActivity;
import org.welsalor.base.calendar.LunarCalendar;
import org.welsalor.base.calendar.LunarDateText;
import org.welsalor.base.dao.ConfigDao;
import org.welsalor.base.dao.TagDao;
import org.welsalor.base.dao.TagInfo;
import org.welsalor.base.event.AccountAddedEvent;
import org.welsalor.base.event.RefreshEvent;
import org.welsalor.base.setting.SettingItemV;
import org.welsalor.base.util.DateUtil;
import org.welsalor.ds.core.DSDataManager;
import org.welsalor.dsw.core.DSSettings;
import org.welsalor.gdbase.activity.TagListActivity;
import org.welsalor.gdbase.dispatch.ActivityRegistry;
import org.welsalor.privacy.PatternConfirmActivity;

/** The base library's core as the app's start leaves it: config, database, dates, modules, events. */
@RunWith(RobolectricTestRunner.class)
public class BaseCoreTest {

	/**
	 * The Robolectric application: the restart test attaches the new config to it, and the DAO
	 * test finds the database file under it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void settingSurvivesARestartOfTheConfig() {
		AppConfig before = AppConfig.getInstance();
		before.setBkColor(5);
		before.setAutoSave(true);
		before.putIntPref("setting_widget_range", 2);
		// Attaching a new DSDataManager makes it the object that both AppConfig.getInstance and
		// DSSettings.getInstance return. Since it is not the old object, the values read below
		// must come from stored settings.
		AppConfig after = new DSDataManager(); // as the next start creates it
		after.attach(app);
		assertSame(after, AppConfig.getInstance());
		assertSame(after, DSSettings.getInstance());
		assertNotSame(before, after);
		assertEquals(5, after.getBkColor());
		assertTrue(after.isAutoSave());
		assertEquals(2, after.getIntPref("setting_widget_range", 0));
		assertTrue(after.getDeviceId() != null); // loadGlobalConfig ran on attach
	}

	@Test
	public void oneKeyIsOneValueAcrossTheGetAndPutFamilies() {
		AppConfig cfg = AppConfig.getInstance();
		// set stores a server param, and both getStringPref and getStringSetting must read it. A
		// second set overwrites the value rather than adding one, so "3" replaces "2.5" and the
		// "1.9" default is never used.
		cfg.set("vip_fee", "2.5"); // a server param
		assertEquals("2.5", cfg.getStringPref("vip_fee", "1.9"));
		assertEquals("2.5", cfg.getStringSetting("vip_fee", "1.9"));
		cfg.set("update_ver", "7");
		// The stored string "7" is read through getIntPref as the int 7.
		assertEquals(7, cfg.getIntPref("update_ver", 0));
		cfg.set("vip_fee", "3");
		assertEquals("3", cfg.getStringPref("vip_fee", "1.9"));
		assertEquals("3", cfg.getStringSetting("vip_fee", "1.9"));

		// getBkColor reads a value put with putIntPref under setting_bk_color. setBkColor then
		// stores 4 in ConfigDao under that same key, where it is kept as the string "4".
		cfg.putIntPref("setting_bk_color", 9); // kept in prefs by an older install
		assertEquals(9, cfg.getBkColor());
		cfg.setBkColor(4);
		assertEquals(4, cfg.getBkColor());
		assertEquals("4", ConfigDao.me().getValue("setting_bk_color"));
	}

	@Test
	public void daosRoundTripOnTheAppsDatabase() {
		TagInfo tag = new TagInfo();
		tag.name = "Work";
		// save returns the new row id on insert. Saving again with that id set updates the same
		// row, so getById reads "Office" with hide still false.
		tag.id = TagDao.me().save(tag);
		tag.name = "Office";
		TagDao.me().save(tag);
		TagInfo read = TagDao.me().getById(tag.id);
		assertEquals("Office", read.name);
		assertFalse(read.hide);
		// Once the tag is hidden, getShowed must leave it out.
		TagDao.me().updateVisibility(tag.id, true);
		for (TagInfo t : TagDao.me().getShowed())
			assertFalse(t.id == tag.id);

		ConfigDao.me().save("theme", 2, "dark");
		// Saving the same key twice replaces its value, so the scan over getAll below finds
		// exactly one row whose column 1 is "theme".
		ConfigDao.me().save("theme", 2, "light");
		assertEquals("light", ConfigDao.me().getValue("theme"));
		Cursor c = ConfigDao.me().getAll();
		int rows = 0;
		while (c.moveToNext())
			rows += "theme".equals(c.getString(1)) ? 1 : 0;
		c.close();
		assertEquals(1, rows);
		// The DAOs' rows live in day_schedule.db in the app's database folder.
		assertTrue(app.getDatabasePath("day_schedule.db").exists());
	}

	@Test
	public void dateFormatsAndLunarDatesOnKnownDays() {
		Calendar c = Calendar.getInstance();
		// clear() zeroes seconds and milliseconds, so t is exactly 09:05:00.000. Parsing the
		// formatted text below then gives back the same millis.
		c.clear();
		c.set(2024, Calendar.FEBRUARY, 10, 9, 5);
		long t = c.getTimeInMillis();
		assertEquals("2024-02-10", DateUtil.formatDate(t));
		assertEquals("09:05", DateUtil.formatTime(t));
		assertEquals("2024-02-10 09:05", DateUtil.formatDateTime(t));
		assertEquals(t, DateUtil.parseDate("2024-02-10 09:05", DateUtil.DATE_TIME).getTime());
		// Twenty whole days of 86400000 ms after t gives a day difference of 20.
		assertEquals(20, DateUtil.getDaysBetween(t, t + 20 * 86400000L));
		// The start and end millis of t's day must count as the same day.
		assertTrue(DateUtil.isSameDay(DateUtil.toStartMillis(t), DateUtil.toEndMillis(t)));

		LunarCalendar newYear = new LunarCalendar(c); // Spring Festival 2024
		assertEquals(2024, newYear.get(LunarCalendar.LUNAR_YEAR));
		assertEquals(1, newYear.get(LunarCalendar.LUNAR_MONTH));
		assertEquals(1, newYear.get(LunarCalendar.LUNAR_DAY));
		assertEquals("正月初一", new LunarDateText(c).format());
		// Adding one lunar year to the first day of the lunar year lands on the next year's first
		// day, which is 2025-01-29.
		newYear.add(LunarCalendar.LUNAR_YEAR, 1);
		assertEquals("2025-01-29", DateUtil.formatDate(newYear.getTimeInMillis()));

		// A negative month number marks a leap month: -2 is the leap month after month 2, and its
		// day 1 is 2023-03-22.
		LunarCalendar leap = new LunarCalendar(true, 2023, -2, 1); // 2023 has a leap second month
		assertEquals("2023-03-22", DateUtil.formatDate(leap.getTimeInMillis()));
		assertEquals("闰二月初一", new LunarDateText(leap).format());
		LunarCalendar second = new LunarCalendar(true, 2023, 2, 1);
		// One lunar month after month 2 of 2023 is the leap month, which get reports as -2 rather
		// than 3.
		second.add(LunarCalendar.LUNAR_MONTH, 1);
		assertEquals(-2, second.get(LunarCalendar.LUNAR_MONTH));
		// The same sign rule holds for 2020: month -4, day 1 is 2020-05-23.
		assertEquals("2020-05-23", DateUtil.formatDate(new LunarCalendar(true, 2020, -4, 1).getTimeInMillis()));
	}

	@Test
	public void modulesAddedAtStartAnswerForAppBase() {
		AppBase core = AppBase.getInstance();
		assertEquals(TagListActivity.class, core.getTagListClass()); // gdbase ActivityRegistry
		assertEquals(PatternConfirmActivity.class, core.getProviderClassPrimary()); // privacy module
		assertEquals(UserNetworkRestoreActivity.class, core.getRestoreActivityClass(null)); // backup module
		assertNull(core.getAboutIconTargetClass()); // the About icon: no page, and no crash
		// A module added later takes over the lookup it overrides, so getTagListClass now returns
		// this registry's answer.
		core.addModule(new ActivityRegistry() {
			@Override
			public Class getTagListClass() {
				return PatternConfirmActivity.class;
			}
		});
		assertEquals(PatternConfirmActivity.class, core.getTagListClass());
	}

	/**
	 * Two onEventMainThread overloads, one per event class, count their deliveries separately, so
	 * each count can be checked on its own.
	 */
	public static class Subscriber {
		int accounts, refreshes;

		public void onEventMainThread(AccountAddedEvent e) {
			accounts++;
		}

		public void onEventMainThread(RefreshEvent e) {
			refreshes++;
		}
	}

	@Test
	public void eventsReachTheirSubscribersUnderTheReceivedName() {
		Subscriber s = new Subscriber();
		AppBase.getInstance().registerEventBus(s);
		// The SettingItemV post must reach the AccountAddedEvent handler, and the tag save must
		// deliver a RefreshEvent, so each counter ends at exactly 1.
		AppBase.getInstance().postEvent(new SettingItemV()); // posted after login
		TagInfo tag = new TagInfo();
		tag.name = "Home";
		TagDao.me().save(tag); // a data change
		Ui.idle();
		// The subscriber is unregistered before the asserts, so later posts do not reach it.
		AppBase.getInstance().unregisterEventBus(s);
		assertEquals(1, s.accounts);
		assertEquals(1, s.refreshes);
	}
}
