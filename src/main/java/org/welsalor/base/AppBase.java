/*
 * Holds the shared application core that product subclasses extend: abstract and overridable
 * methods supply product answers, while modules registered through addModule (page, activity,
 * time, stats, dialog and platform hooks plus a delegate AppBase) answer screen lookups and many
 * lifecycle callbacks. Activities report their lifecycle here, and that drives sync requests, quit
 * handling, update checks and a receiver for screen-off and download-complete broadcasts. A
 * MessageHandler created in attachContext debounces delayed work (data-change notices, delayed
 * backup, background detection, EventBus posts), so attachContext must run before anything that
 * touches handler or appContext. Settings are read and written through the AppConfig singleton,
 * and most dialogs use the platform AlertDialog.
 */
package org.welsalor.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.welsalor.base.activity.BaseSettingsActivity;
import org.welsalor.base.activity.ShowHTMLActivity;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.activity.list.ActivityMenu;
import android.app.AlertDialog;
import org.welsalor.base.help.HelpListPage;
import org.welsalor.base.hook.ActivityDelegate;
import org.welsalor.base.hook.ActivityProvider;
import org.welsalor.base.hook.AdHelper;
import org.welsalor.base.hook.ApplicationDelegate;
import org.welsalor.base.hook.DateResolver;
import org.welsalor.base.hook.ToastProvider;
import org.welsalor.base.hook.InfoProvider;
import org.welsalor.base.hook.Navigator;
import org.welsalor.base.hook.PageProvider;
import org.welsalor.base.hook.StatsTracker;
import org.welsalor.base.http.HttpManager;
import org.welsalor.base.http.sync.SyncManager;
import org.welsalor.base.other.AppServerSync;
import org.welsalor.base.other.ItemListResult;
import org.welsalor.base.other.NotifyItemBuilder;
import org.welsalor.base.other.WidgetUpdater;
import org.welsalor.base.picker.DateTimePicker;
import org.welsalor.base.setting.BoolOption;
import org.welsalor.base.setting.CoreEvent;
import org.welsalor.base.event.RefreshEvent;
import org.welsalor.base.setting.InitEvent;
import org.welsalor.base.setting.PageTypeEvent;
import org.welsalor.base.setting.SettingItemS;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.util.FileUriHelper;
import org.welsalor.base.view.ToastUtil;
import org.welsalor.base.view2.ViewFactory;
import org.welsalor.base.widget.segmentbar.SegmentedHost;

import com.yanzhenjie.permission.AndPermission;

import de.greenrobot.event.EventBus;

public abstract class AppBase {
    /**
     * Shared instance returned by getInstance; this class never assigns it, so it stays null until
     * a subclass sets it.
     */
    protected static AppBase instance;

    protected AppBase() {
    }

    /**
     * Module that shows action toasts and saves or restores dialog state; every use below is
     * null-checked, so without it those calls silently do nothing.
     */
    private ToastProvider dialogHook;

    public static AppBase getInstance() {
        return instance;
    }

    public abstract boolean isStatEnabled();

    public abstract String getProductId();

    public abstract boolean isDebugMode();

    public boolean shouldCheckUpdate() {
        return false;
    }

    public boolean isSecureMode() {
        return false;
    }

    /**
     * When positive, onActivityCreate shows a new-feedback action dialog on entry activities; it
     * is package-private, so classes in this package can set it.
     */
    int feedbackCount;
    /**
     * Cached FOR_SALE meta-data value; -1 means not yet read, and isForSale keeps retrying the
     * manifest lookup while it is negative.
     */
    private int saleFlag = -1;

    private ActivityProvider activityProvider;

    private PageProvider classProvider;

    private DateResolver timeProvider;

    private Navigator navigator;

    /**
     * Current page type; postEvent copies it into every PageTypeEvent and scheduleNotification
     * embeds it in the alarm action string.
     */
    protected int pageType;

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int type) {
        pageType = type;
    }

    public boolean isStabilityMode() {
        return false;
    }

    public boolean hasLegacyData() {
        return false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getServerUrl() {
        // Fixed server base address; a subclass overrides this to point elsewhere.
        return "http://203.0.113.10:9093";
    }

    public void requestSync() {
        // Posts a BoolOption(false) through postEventMessage, which delays the EventBus post by
        // 200 ms and replaces any post still pending.
        postEventMessage(new BoolOption(false));
    }

    public void requestFullSync() {
        // Same debounced post with a true flag; postEventMessage also clears the reset setting
        // flags when the option reports enabled.
        postEventMessage(new BoolOption(true));
    }

    public void broadcastCategoryUpdate() {
        Intent intent = new Intent("org.welsalor.base.ACTION_CATEGORY_UPDATE");
        // The _force_ extra distinguishes this from the broadcast onActivityStart sends for
        // CategoryUpdateActivity screens, which has no extras.
        intent.putExtra("_force_", true);
        appContext.sendBroadcast(intent);
    }

    /**
     * Builds the list lazily: subclass entries from initHelpItems, then up to two text entries
     * depending on platform-bridge checks of the given activity. Because rebuilding depends only
     * on the list being empty, the activity passed on the first non-empty build decides the extra
     * entries for all later calls; if nothing at all is added, the next call tries again.
     */
    public List<HelpItem> getHelpItems(Activity activity) {
        if(helpItems.size() == 0) {
            initHelpItems();
            if(isActivityFloating(activity)) {
                addUrlEntry(appContext.getString(R.string.ads_help_title),
                        appContext.getString(R.string.ads_help_content, getAppName()));
            }
            if(isActivityRegistered(activity)) {
                addUrlEntry(appContext.getString(R.string.offers_help_title),
                        appContext.getString(R.string.offers_help_content, getAppName()));
            }
        }
        return helpItems;
    }

    protected void initHelpItems() {
    }

    public void onActivityAction(Activity activity, int action) {
        // Forwarded only when a platform bridge is registered; without one the call has no effect,
        // as with the other bridge forwards below.
        if (platformBridge != null) {
            platformBridge.setThemeIndex(activity, action);
        }

    }

    public void onPlatformEvent(Activity activity, int color) {
        if (platformBridge != null) {
            platformBridge.setLayoutIndex(activity, color);
        }
    }

    public void confirmQuit(Activity activity) {
        // The checkbox text offers to turn the confirmation off; FinishCallback receives both the
        // plain confirm and the checked state.
        showCheckboxDialog(activity, activity.getString(R.string.remind),
                String.format(activity.getString(R.string.quit_msg), activity.getString(R.string.app_name)),
                activity.getString(R.string.disable_quit_confirm), false, new FinishCallback(this, activity));
    }

    public PageItem getPageItem(int type) {
        getPageItems();

        PageItem pageItem;
        // Out-of-range types, negatives included, fall back to the last item: with three items,
        // type 5 or -1 both give index 2. getPageItems above guarantees at least one item, so the
        // index is never -1.
        if (type < 0 || type > pageItems.size() - 1)
            pageItem = pageItems.get(pageItems.size() - 1);
        else
            pageItem = pageItems.get(type);

        return pageItem;
    }

    public List<PageItem> getPageItems() {
        // initPageItems runs only while the list is empty; if it adds nothing, a single default
        // item with the white background and variant 0 is inserted, so callers always receive a
        // non-empty list.
        if (pageItems.size() == 0)
            initPageItems();
        if (pageItems == null || pageItems.size() == 0)
            pageItems.add(new PageItem(R.drawable.wl_white_bg, 0));
        return pageItems;
    }

    protected void initPageItems() {
    }

    public WidgetUpdater getStartupTask() {
        return null;
    }

    public void runStartupTask() {
        // With the default null task this is a no-op; otherwise widgets are refreshed using the
        // application context.
        WidgetUpdater task = getStartupTask();
        if (task != null) {
            task.updateWidgets(appContext);
        }
    }

    public void clearSyncFlags() {
        // Writes false for every key in resetSettingKeys; reached from postEventMessage when an
        // enabled option is posted.
        for (String flag: resetSettingKeys) {
            AppConfig.getInstance().putBooleanPref(flag, false);
        }
    }

    public interface Action {
        void run();
    }

    public void runWithoutTrack(Action action) {
        // Sets the AppConfig busy flag for the duration of the action and clears it once the
        // action returns.
        AppConfig.getInstance().setBusy(true);
        action.run();
        AppConfig.getInstance().setBusy(false);
    }

    /**
     * Gate for runIfConditionMet: settingKey records that the action already ran, runOnce limits
     * it to the first launch, minLaunchCount sets a launch threshold, and condition adds a custom
     * check.
     */
    public static class ActionCondition {
        public ActionCondition(String settingKey) {
            this.settingKey = settingKey;
        }

        /**
         * The int argument is stored as minLaunchCount, the launch count the action waits for
         * before it may run.
         */
        public ActionCondition(int max, String settingKey) {
            this.minLaunchCount = max;
            this.settingKey = settingKey;
        }

        public String settingKey;

        public boolean runOnce;
        public int minLaunchCount;
        public ConditionCheck condition;
    }

    public interface ConditionCheck {
        boolean check();
    }

    public void runIfConditionMet(final Action action, ActionCondition condition) {
        // A key already set to true means the action ran before, so it is skipped for good.
        if (condition.settingKey != null && AppConfig.getInstance().isSettingEnabled(condition.settingKey))
            return;

        // A launch count above 1 means this is not the first launch, so runOnce actions are
        // skipped.
        if (condition.runOnce && AppConfig.getInstance().getLaunchCount() > 1) {
            return;
        }

        if (condition.minLaunchCount > 0) {
            if (AppConfig.getInstance().getLaunchCount() < condition.minLaunchCount)
                return;
        }

        if (condition.condition != null) {
            if (!condition.condition.check())
                return;
        }

        // After the action runs its key is saved as true, so a keyed action runs at most once.
        // Example: minLaunchCount 3 with launch count 2 returns early; at count 3 the action runs
        // and the key is recorded, blocking it on launch 4.
        action.run();
        AppConfig.getInstance().saveBooleanSetting(condition.settingKey, true);
    }

    private long downloadId;
    /**
     * Master switch read by isEnabled; when false, the create, resume, pause and context-destroy
     * hooks, flushStats and checkBusinessConfig return early.
     */
    protected boolean enabled = true;
    /**
     * Second AppBase that answers the forwarded screen lookups below; those getters dereference it
     * without a null check, so it must be set through setDelegate or addModule before any of them
     * is called.
     */
    protected AppBase delegate;

    public AppBase setDelegate(AppBase delegate) {
        this.delegate = delegate;
        return this;
    }

    public Date calcNextTime(long alarmId, long startTime) {
        // Returns null when no DateResolver is registered; otherwise resolves starting from now,
        // as the three-argument overload does with fromNow true.
        if(timeProvider == null)
            return null;
        return timeProvider.resolveDate(alarmId, startTime, true);
    }

    private ActivityDelegate platformBridge;

    public void setPlatformBridge(ActivityDelegate platformBridge) {
        this.platformBridge = platformBridge;
    }

    public void setActivityProvider(ActivityProvider activityProvider) {
        this.activityProvider = activityProvider;
    }

    public void setClassProvider(PageProvider classProvider) {
        this.classProvider = classProvider;
    }

    public void setTimeProvider(DateResolver timeProvider) {
        this.timeProvider = timeProvider;
    }

    public void setDialogHook(ToastProvider dialogHook) {
        this.dialogHook = dialogHook;
    }

    public Date calcNextTime(long alarmId, long startTime, boolean fromNow) {
        if(timeProvider == null)
            return null;
        return timeProvider.resolveDate(alarmId, startTime, fromNow);
    }

    public int getRemindDelay(long remindTime) {
        // Default -1 means no delay; subclasses override, as with the two sync-id lookups below,
        // which return -1 for no mapping.
        return -1;
    }

    public long getItemSyncId(String table, String column, int pageType, long id) {
        return -1L;
    }

    public long getItemRealId(String table, String column, int pageType, long id) {
        return -1L;
    }

    /**
     * Optional application delegate; when set, each continuing onActivityResume attaches the
     * application to it and adds a UtilListener.
     */
    ApplicationDelegate SEC_APP_BASE;

    private StatsTracker statsTracker;

    private AdHelper adHelper;

    private InfoProvider infoProvider;

    public void setStatsTracker(StatsTracker statsTracker) {
        this.statsTracker = statsTracker;
    }

    public static int dpToPx(Resources res, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 1.5 gives
        // 15.5, truncated to 15; 3 dp at 1.5 gives 4.5 + 0.5 = 5.0, so 5.
        float density = res.getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public void showAlertWithClick(Activity activity, String message, DialogInterface.OnClickListener listener) {
        // The given listener handles OK; Cancel gets an EmptyClickListener.
        showMessageAlert(activity, activity.getString(R.string.alert),
                message, R.string.ok, R.string.cancel,
                listener,
                new EmptyClickListener(this));
    }

    public void checkAutoSync(Context activity) {
        // All four conditions must hold: no signed-in user, skip-once set, startup not yet done
        // and sync not paused. Only then is the default screen opened; onStartupSync sets startup
        // done, which ends these openings.
        if(!AppConfig.getInstance().hasUser() && AppConfig.getInstance().isSkipOnce()
                && !AppConfig.getInstance().isStartupDone() && !AppConfig.getInstance().isSyncPaused()) {
            openDefaultIntent(activity);
        }
    }

    /**
     * Assembles a fixed help page: title, content and how-to come from the overridable getters
     * below, then five sections follow, each with a label, a title and one or two illustrated
     * steps whose titles embed the app name. The last int of each createPlanItem call is stored as
     * the item's extra value.
     */
    public HelpListPage.HelpInfo buildStableRunInfo(Context activity) {
        HelpListPage.HelpInfo info = new HelpListPage.HelpInfo();
        info.title = getStableRunTitle(activity);
        info.content = getStableRunContent(activity);
        info.howTo = getStableRunHowto(activity);
        info.sections = new ArrayList<HelpListPage.HelpSection>();

        HelpListPage.HelpSection section = new HelpListPage.HelpSection();
        section.label = activity.getString(R.string.stable_run_360_entry);
        section.title = activity.getString(R.string.stable_run_360_title);
        section.contents = new ArrayList<HelpListPage.ContentItem>();
        section.contents.add(createPlanItem(activity.getString(R.string.stable_run_360_1_title, activity.getString(R.string.app_name)),
        activity.getString(R.string.stable_run_360_1_desc),
        R.drawable.stable_run_360_1, null, 227));

        section.contents.add(createPlanItem(activity.getString(R.string.stable_run_360_2_title, activity.getString(R.string.app_name)),
        activity.getString(R.string.stable_run_360_2_desc),
        R.drawable.stable_run_360_2, null, 212));
        info.sections.add(section);

        section = new HelpListPage.HelpSection();
        section.label = activity.getString(R.string.stable_run_tencent_entry);
        section.title = activity.getString(R.string.stable_run_tencent_title);
        section.contents = new ArrayList<HelpListPage.ContentItem>();
        section.contents.add(createPlanItem(activity.getString(R.string.stable_run_tencent_1_title, activity.getString(R.string.app_name)),
        activity.getString(R.string.stable_run_tencent_1_desc),
        R.drawable.stable_run_tencent, null, 147));
        info.sections.add(section);

        section = new HelpListPage.HelpSection();
        section.label = activity.getString(R.string.stable_run_lbe_entry);
        section.title = activity.getString(R.string.stable_run_lbe_title);
        section.contents = new ArrayList<HelpListPage.ContentItem>();
        section.contents.add(createPlanItem(activity.getString(R.string.stable_run_lbe_1_title, activity.getString(R.string.app_name)),
        activity.getString(R.string.stable_run_lbe_1_desc),
        R.drawable.stable_run_lbe_1, null, 255));
        section.contents.add(createPlanItem(activity.getString(R.string.stable_run_lbe_2_title, activity.getString(R.string.app_name)),
        activity.getString(R.string.stable_run_lbe_2_desc),
        R.drawable.stable_run_lbe_2, null, 176));
        info.sections.add(section);

        section = new HelpListPage.HelpSection();
        section.label = activity.getString(R.string.stable_run_baidu_entry);
        section.title = activity.getString(R.string.stable_run_baidu_title);
        section.contents = new ArrayList<HelpListPage.ContentItem>();
        section.contents.add(createPlanItem(activity.getString(R.string.stable_run_baidu_1_title, activity.getString(R.string.app_name)),
        activity.getString(R.string.stable_run_baidu_1_desc),
        R.drawable.stable_run_baidu_1, null, 219));
        section.contents.add(createPlanItem(activity.getString(R.string.stable_run_baidu_2_title, activity.getString(R.string.app_name)),
        activity.getString(R.string.stable_run_baidu_2_desc),
        R.drawable.stable_run_baidu_2, null, 179));
        info.sections.add(section);

        section = new HelpListPage.HelpSection();
        section.label = activity.getString(R.string.stable_run_miui_entry);
        section.title = activity.getString(R.string.stable_run_miui_title);
        section.contents = new ArrayList<HelpListPage.ContentItem>();

        // Only this step carries a note string; every other step passes null.
        section.contents.add(createPlanItem(activity.getString(R.string.stable_run_miui_1_title, activity.getString(R.string.app_name)),
                activity.getString(R.string.stable_run_miui_1_desc),
                             R.drawable.stable_run_miui, activity.getString(R.string.stable_run_miui_1_note), 259));

        info.sections.add(section);
        return info;
    }

    public String getStableRunTitle(Context activity) {
        return activity.getString(R.string.stable_run_title,
                activity.getString(R.string.app_name));
    }

    public String getStableRunContent(Context activity) {
        return activity.getString(R.string.stable_run_content,
                activity.getString(R.string.app_name));
    }

    public String getStableRunHowto(Context activity) {
        return activity.getString(R.string.stable_run_howto,
                activity.getString(R.string.app_name));
    }

    /**
     * Maps the arguments onto a ContentItem field by field; progress is stored as extra without
     * being read here.
     */
    private HelpListPage.ContentItem createPlanItem(String title, String content, int icon, String info, int progress) {
        HelpListPage.ContentItem item = new HelpListPage.ContentItem();
        item.imageRes = icon;
        item.title = title;
        item.subtitle = content;
        item.note = info;
        item.extra = progress;
        return item;
    }

    public void showSimpleAlert(Activity activity, String msg, DialogInterface.OnClickListener listener) {
        showTwoButtonAlert(activity, msg, listener, new EmptyClickListener(this));
    }

    public void showTwoButtonAlert(Activity activity, String message, DialogInterface.OnClickListener clickListener, DialogInterface.OnClickListener clickListener1) {
        // Uses the shared one-message layout under the fixed remind title; the second listener
        // handles Cancel.
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.simple_msg_dlg, null);
        TextView msg = (TextView) dialogView.findViewById(R.id.msg);
        msg.setText(message);

        new AlertDialog.Builder(activity)
                .setTitle(R.string.remind)
                .setView(dialogView)
                .setPositiveButton(R.string.ok, clickListener)
                .setNegativeButton(R.string.cancel, clickListener1)
                .create().show();

    }

    public String getDebugLabel(String key) {
        return "";
    }

    public boolean isPaidVersion() {
        return false;
    }

    private void notifyDataModified(Context context, int type) {
        // Skipped entirely while a batch update runs. Otherwise it flags a pending widget refresh
        // when widgets exist, posts a RefreshEvent tagged with the type, and restarts a 600 ms
        // timer: several calls within 600 ms collapse into one POST_DATA_MODIFY, which requests
        // sync and arms the 30 s DELAY_SYNC timer.
        if (AppConfig.getInstance().isBatchUpdating())
            return;

        if(AppConfig.getInstance().getBooleanPref("setting_has_widget", false))
            AppConfig.getInstance().setModifyPending(true);
        postEvent(new RefreshEvent().withId(type));

        // Shown only when the debug-toast setting contains the tag "modify".
        showDebugToast("Data Modify", "modify");

        handler.removeMessages(POST_DATA_MODIFY);
        handler.sendEmptyMessageDelayed(POST_DATA_MODIFY, 600);
    }

    protected void onStartupSync() {
        // Run from POST_DATA_MODIFY; marking startup done stops checkAutoSync from opening the
        // default screen afterwards.
        requestSync();
        AppConfig.getInstance().setStartupDone(true);
    }

    /**
     * Marker: onActivityStart skips checkAutoSync for activities implementing it.
     */
    public interface NoHelpActivity {
    }

    /**
     * Filled by addUrlEntry, which sets content, or addActivityEntry, which sets targetClass.
     */
    public class HelpItem {
        public String title;
        public String content;
        public String subtitle;
        public Class targetClass;
    }

    /**
     * Icon resource and variant for one page type; getPageItem indexes the list by type.
     */
    public class PageItem {
        public PageItem(int icon, int variant) {
            this.iconRes = icon;
            this.variant = variant;
        }

        public int iconRes;
        public int variant;
    }

    /**
     * Message codes handled by MessageHandler. POST_DATA_MODIFY, DELAY_SYNC, APP_ENTER_BACKGROUND
     * and POST_EVENT are removed before being re-sent, which turns them into restartable timers;
     * CHECK_CONFIG and SHOW_INFO_TOAST are sent without removal.
     */
    private static final int POST_DATA_MODIFY = 300;
    private static final int CHECK_CONFIG = 301;
    private static final int DELAY_SYNC = 302;
    private static final int APP_ENTER_BACKGROUND = 303;
    private static final int SHOW_INFO_TOAST = 304;
    private static final int POST_EVENT = 305;

    /**
     * Created in attachContext and null before it, so notifyDataModified, onActivityStop,
     * postEventMessage, showDateTimeDialog and the resume and destroy hooks need attachContext to
     * have run first.
     */
    protected MessageHandler handler;
    public static class FeatureItem {
        public int titleRes;
        public int descRes;
        public int iconRes;
    }

    private List<HelpItem> helpItems = new ArrayList<>();
    protected List<PageItem> pageItems = new ArrayList<>();
    protected List<FeatureItem> freeFeatures = new ArrayList<>();
    protected List<FeatureItem> vipFeatures = new ArrayList<>();
    /**
     * Sync name to table name in insertion order; filled lazily through initSyncTableDefaults and
     * registerSyncTable, where the first registration of a name wins.
     */
    protected Map<String, String> syncTables = new LinkedHashMap<>();
    private List<String> resetSettingKeys = new ArrayList<>();
    private Map<String, Object> extras = new LinkedHashMap<>();

    /**
     * Posts an InitEvent whenever enabled; debug builds also log an error when the business mode
     * or channel meta-data is empty or still equals its placeholder word. onContextDestroy
     * schedules this 5 s later.
     */
    public void checkBusinessConfig() {
        if(!isEnabled())
            return;

        postEvent(new InitEvent().build());

        if(!isDebugMode())
            return;

        String tag = getBusinessMode();
        if (TextUtils.isEmpty(tag) || tag.equalsIgnoreCase("BusinessMode"))
            CommonUtils.logError(this, "BUSINESS_MODE not set!!!");
        String channel = AppConfig.getInstance().getMetaData("UMENG_CHANNEL");
        if (TextUtils.isEmpty(channel) || channel.equalsIgnoreCase("MarketName")) {
            CommonUtils.logError(this, "CHANNEL not set!!!");
        }
    }

    protected int getRetryLimit() {
        return 15;
    }

    protected void postCoreEvent() {
        postEvent(new CoreEvent());
    }

    protected boolean shouldStopMediaOnExit() {
        return true;
    }

    /**
     * A custom content view replaces the title, text and ticker. On Android O and later a channel
     * is required: persistent items use the package name plus _PERSIST, others the package name;
     * silent items get low importance with no sound or vibration, others high importance.
     */
    public Notification buildNotification(Context context, NotifyItemBuilder item) {
        Notification.Builder builder = new Notification.Builder(context);
        if (item.contentView != null) {
            builder.setContent(item.contentView);
        } else {
            builder.setContentTitle(item.title);
            builder.setContentText(item.text);
            builder.setTicker(item.text);
        }
        builder.setContentIntent(item.pendingIntent);
        builder.setWhen(item.when);
        builder.setDefaults(item.defaults);
        builder.setOngoing(item.ongoing);
        builder.setSmallIcon(item.icon);
        builder.setPriority(item.priority);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId;
            int channelNameRes;
            if (item.persistent) {
                channelId = appContext.getPackageName() + "_PERSIST";
                channelNameRes = R.string.notification_persist;
            } else {
                channelId = appContext.getPackageName();
                channelNameRes = R.string.remind;
            }
            String channelName = appContext.getString(channelNameRes);
            builder.setChannelId(channelId);
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    item.silent ? NotificationManager.IMPORTANCE_LOW : NotificationManager.IMPORTANCE_HIGH);
            if (item.silent) {
                channel.setSound(null, null);
                channel.enableVibration(false);
            }
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        return builder.build();
    }

    public void scheduleNotification(Context context, final String name, long time, final NotifyItemBuilder item) {
        Intent intent = new Intent(context, item.targetClass);
        // The action makes each reminder's PendingIntent distinct, because intents matching on
        // action and component with request code 0 would otherwise be treated as the same even
        // with different extras. Example: page type 2, name task, id 7 gives NOTIFY_2_task_7.
        intent.setAction("NOTIFY_" + getPageType() + "_" + name + "_" + item.notificationId);
        intent.putExtra("_id_", item.notificationId)
                .putExtra("_title_", item.title)
                .putExtra("_content_", item.text)
                .putExtra("_ringtone_", item.ringtone)
                .putExtra("_vibrate_", item.vibrate)
                .putExtra("_ringtone_id_", item.ringtoneId)
                .putExtra("_module_", item.module)
                .putExtra("_tag_", name);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
        // The old alarm for this intent is always cancelled first, and a new one is set only for a
        // future time, so a zero or past time just cancels.
        cancelAlarm(context, pi);
        if(time > 0 && time > System.currentTimeMillis())
            scheduleAlarm(context, AlarmManager.RTC_WAKEUP, time, pi);
    }

    public static class ActionEntry {
        public ActionEntry(int type, String title, String message, Object object) {
            this.type = type;
            this.title = title;
            this.message = message;
            this.payload = object;
        }

        public int type;
        public String title;
        public String message;
        public Object payload;
    }

    /**
     * One receiver instance, registered in onActivityResume for continuing resumes and
     * unregistered in onActivityPause for entry activities.
     */
    protected ScreenReceiver screenReceiver = new ScreenReceiver();

    public boolean isLogEnabled(String tag) {
        return false;
    }

    public void openDefaultIntent(Context context) {
        Intent mainIntent = null;
        // Picks a target by sign-in state: signed in with a user object opens the primary provider
        // class; not signed in but with a stored account name opens route 34, which wins if both
        // conditions somehow hold. If neither holds nothing is started.
        if (AppConfig.getInstance().hasUser() && AppConfig.getInstance().getUser() != null) {
            mainIntent = new Intent(context, getInstance().getProviderClassPrimary());
        }
        if (!AppConfig.getInstance().hasUser() && !TextUtils.isEmpty(AppConfig.getInstance().getAccountName())) {
            mainIntent = new Intent(context, getRouteClass34());
        }
        if (mainIntent != null) {
            // SINGLE_TOP reuses the target if an instance of it is already on top instead of
            // stacking another.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(mainIntent);
        }
    }

    public String getInfoText(Context context) {
        return infoProvider != null ? infoProvider.buildInfo(context) : "";
    }

    protected void prepareForegroundIntent(Context context) {
        // The backup service starts only when the feature is on, local or network auto backup is
        // enabled, and an activity provider supplies the service class. Reached through
        // DELAY_SYNC, 30 s after the last data change.
        if (!isFeatureEnabled())
            return;
        if (!AppConfig.getInstance().isAutoBackup() && !AppConfig.getInstance().isAutoNetworkBackup())
            return;
        if (activityProvider != null) {
            context.startService(new Intent(context, activityProvider.getBackupServiceClass()));
        }
    }

    protected Context getContext() {
        // Falls back to AppConfig's context before attachContext has run.
        return appContext != null ? appContext : AppConfig.getInstance().getContext();
    }

    public abstract boolean isPremium();

    /**
     * Handles the three actions registered in onActivityResume; screen-on needs no work.
     */
    class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("android.intent.action.SCREEN_ON")) {
                // nothing to do when the screen turns on
            } else if (intent.getAction().equalsIgnoreCase("android.intent.action.SCREEN_OFF")) {
                // With the app in front, screen-off clears skip-once unless sync is blocked, and
                // that clearing happens before checkAutoSync, which requires the flag.
                if(isAppInForeground(context) && !AppConfig.getInstance().isSyncBlocked())
                    AppConfig.getInstance().setSkipOnce(false);
                if(isAppInForeground(context)) {
                    checkAutoSync(context);
                    postCoreEvent();
                }
            } else if (intent.getAction().equalsIgnoreCase(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // Only the download whose id is held in downloadId is handled; any other
                // completion is ignored.
                if(downloadId != intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1))
                    return;
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // look up the downloaded apk by its download id
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor c = manager.query(query);
                if(c != null && c.moveToNext()) {
                    // Reads the file path column of the matching row; the install prompt starts
                    // only when the archive passes hasMatchingSignature.
                    String fileName = c.getString(c.getColumnIndex("local_filename"));
                    if (fileName != null && hasMatchingSignature(context, fileName)) {
                        // Any exception while starting the installer is ignored.
                        try {
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            install.setDataAndType(Uri.parse("file://" + fileName), "application/vnd.android.package-archive");
                            context.startActivity(install);
                        } catch (Exception e) {
                        }
                    }
                }
                // Closed on every path, including when no row matched.
                if(c != null)
                    c.close();
            }
        }
    }

    /**
     * True only when the archive parses, declares this app's package name, both signature arrays
     * are non-empty, and they hold the same signatures; turning both into HashSets ignores order
     * and duplicates. Example: archive {A, B} against installed {B, A} matches, {A} against {A, B}
     * does not. Any exception gives false.
     */
    private boolean hasMatchingSignature(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName))
                return false;
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] apkSigs = archive.signatures;
            Signature[] appSigs = installed.signatures;
            if (apkSigs == null || appSigs == null || apkSigs.length == 0 || appSigs.length == 0)
                return false;
            return new HashSet<>(Arrays.asList(apkSigs)).equals(new HashSet<>(Arrays.asList(appSigs)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Marker: while the syncing flag is set, onActivityStart requests a sync for activities
     * implementing it.
     */
    public interface SyncOnCreateActivity {
    }

    /**
     * Marker: while the syncing flag is set, onActivityStart sends the category-update broadcast
     * for activities implementing it.
     */
    public interface CategoryUpdateActivity {
    }

    /**
     * Help entry with text content and no target class; used for the two extra entries in
     * getHelpItems.
     */
    protected void addUrlEntry(String title, String url) {
        HelpItem item = new HelpItem();
        item.title = title;
        item.content = url;
        helpItems.add(item);
    }

    protected void addActivityEntry(String title, Class activity) {
        HelpItem item = new HelpItem();
        item.title = title;
        item.targetClass = activity;
        helpItems.add(item);
    }

    public void checkForUpdate(Activity context, boolean force) {
        // Both stored values come from preferences written elsewhere; version 0 or a null URL
        // means no update is known.
        int version = AppConfig.getInstance().getIntPref("update_ver", 0);
        String url = AppConfig.getInstance().getStringPref("update_url", null);

        // Prompts only when both version numbers are positive, the installed one is lower, and a
        // URL is stored. Example: installed 40, update_ver 42 prompts and saves REMIND_VERSION_42.
        if (AppConfig.getInstance().getVersionCode() > 0 && version > 0
                && AppConfig.getInstance().getVersionCode() < version && url != null) {
            String remindKey = "REMIND_VERSION_" + version;
            // Unforced checks also need the alert-update setting on and no reminder saved for that
            // version, so each version prompts at most once unless forced.
            if (force || (AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_alert_update") && !AppConfig.getInstance().isSettingEnabled(remindKey))) {
                // Premium or trial users get an action toast when a dialog hook exists; others get
                // a dialog with the stored description.
                if (AppConfig.getInstance().isPremiumOrTrial()) {
                    if (dialogHook != null) {
                        dialogHook.showActionToast(context, context.getString(R.string.has_new_version), context.getString(R.string.update_at_once),
                                new DownloadClickListener(this, context, url));
                    }
                } else {
                    String desc = AppConfig.getInstance().getStringPref("update_desc", null);
                    showMessageAlert(context, context.getString(R.string.has_new_version), desc, R.string.update_at_once, R.string.cancel,
                            new DownloadDialogClickListener(this, context, url), new EmptyClickListener(this));
                }
                AppConfig.getInstance().saveBooleanSetting(remindKey, true);
            }
        } else if (force) {
            // A forced check with nothing newer reports that the current version is the latest.
            showShortToastRes(R.string.current_is_latest);
        }
        // Every unforced call turns the alert-update setting off afterwards, so automatic
        // prompting needs that setting turned on again before it can recur.
        if (!force)
            AppConfig.getInstance().putBooleanPref("setting_alert_update", false);
    }

    public void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is required because appContext is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    public void openRoutePage(Activity activity) {
        activity.startActivity(new Intent(activity, getRouteClass25()));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Delivers the result to the handler made by createResultHandler and then clears it, so
        // each handler receives at most one result.
        NeedOffersHandler handler = resultHandler;
        if (handler != null) {
            handler.onActivityResult(activity, requestCode, resultCode, data);
            resultHandler = null;
        }
    }

    public void onRestoreState(Activity activity, Bundle savedInstanceState) {
        if (dialogHook != null)
            dialogHook.onRestoreState(activity, savedInstanceState);
    }

    public void onSaveState(Activity activity, Bundle outState) {
        if (dialogHook != null)
            dialogHook.onSaveState(activity, outState);
    }

    public void scheduleAlarm(Context context, int type, long time, PendingIntent pi) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // set is inexact from API 19 on, so the system may deliver the alarm later than the
        // requested time.
        am.set(type, time, pi);
    }

    public void cancelAlarm(Context context, PendingIntent pi) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }

    public void trackPage(Activity activity, String pkg) {
        if (platformBridge != null)
            platformBridge.setThemeName(activity, pkg);
    }

    public void showHtml(Activity activity, String uri, int size) {
        // The _uri_ and _size_ extras are read by ShowHTMLActivity; the short overload below
        // passes size 60.
        Intent intent = new Intent(activity, ShowHTMLActivity.class);
        intent.putExtra("_uri_", uri);
        intent.putExtra("_size_", size);
        activity.startActivity(intent);
    }

    public void showHtml(Activity activity, String uri) {
        showHtml(activity, uri, 60);
    }

    public void showNumberPicker(Context context, String title, int start, int step, int end, final IntCallback listener) {
        // Labels run from start in steps of step, and integer division fixes the count: start 5,
        // step 5, end 22 gives size 4 and labels 5, 10, 15, 20, so 22 is never offered. step must
        // be non-zero or the division throws ArithmeticException.
        int size = (end - start) / step + 1;
        final String[] units = new String[size];
        for (int i = 0; i < size; i++) {
            units[i] = "" + (i * step + start);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(units, -1, new ValueChoiceClickListener(this, listener, units));
        builder.create();
        builder.show();
    }

    /**
     * The min argument is passed on as the items array resource and max as the checked index of
     * showRangeDialog.
     */
    public void showRangeDialogRes(Context context, int titleRes, int min, int max, DialogInterface.OnClickListener listener) {
        String title = context.getString(titleRes);
        showRangeDialog(context, title, min, max, listener);
    }

    public void showRangeDialog(Context context, String title, int itemsRes, int checked, DialogInterface.OnClickListener listener) {
        // Items come from an array resource and the checked index is preselected; the listener
        // handles each tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(itemsRes, checked, listener);
        builder.create();
        builder.show();
    }

    public void showChoiceDialogRes(Context context, int titleRes, int optionRes, DialogInterface.OnClickListener listener) {
        String title = context.getString(titleRes);
        showOptionDialog(context, title, optionRes, listener);
    }

    public void showExportResult(Activity context, final File zipFile) {
        // Offers view, send or cancel for the exported archive; FileActionClickListener acts on
        // the chosen index with that file.
        showChoiceDialogRes(context, R.string.export_success, R.array.view_send_cancel,
                new FileActionClickListener(this, context, zipFile));
    }

    public void showOptionDialog(Context context, String title, int options, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                .setItems(options, listener);
        builder.create();
        builder.show();
    }

    public void onTimeRangeChanged(Context context, String module, long startTime, long endTime) {
    }

    public void onStringEvent(String name) {
        if (platformBridge != null)
            platformBridge.setTheme(name);
    }

    public void showNumberChoice(Context context, String title, int total, final IntCallback listener) {
        // Labels are 1 to total, so a tapped index i stands for the number i + 1: total 3 gives 1,
        // 2, 3.
        final String[] units = new String[total];
        for (int i = 1; i <= total; i++) {
            units[i - 1] = String.valueOf(i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                .setSingleChoiceItems(units, -1, new IndexChoiceClickListener(this, listener));
        builder.create();
        builder.show();
    }

    public void showHelpDialog(Activity context, String title, String message, com.orhanobut.dialogplus.OnDismissListener listener, int style) {
        LayoutInflater inflater = context.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.help_dialog, null);
        ViewFactory.findTextViewIn(dialogView, R.id.title).setText2(title);
        ViewFactory.findTextViewIn(dialogView, R.id.content).setText2(message);
        // Not cancelable by back or outside tap, so only the dialog's own clicks or the listener
        // end it; height -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
        com.orhanobut.dialogplus.DialogPlus.newDialog(context)
                .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(dialogView))
                .setCancelable(false)
                .setOnDismissListener(listener)
                .setGravity(style)
                .setOnClickListener(new ActionClickListener(this))
                .setContentWidth(AppConfig.getInstance().getDialogWidth())
                .setContentHeight(-2)
                .create().show();
    }

    public void onActivityDestroy(Activity activity, boolean visible) {
        if (platformBridge != null)
            platformBridge.setFullScreen(activity, visible);
    }

    public void onContextReady(Context context) {
        if (platformBridge != null)
            platformBridge.applyContext(context);
    }

    public void showActionDialog(Activity context, String title, String message, View.OnClickListener listener) {
        if (dialogHook != null)
            dialogHook.showActionToast(context, title, message, listener);
    }

    public void checkImportBackup(Activity activity) {
        // Offers an import only when external storage is mounted and MC_Backup/<package> has at
        // least one entry; list() returns null on an I/O error, hence the null check.
        if (Environment.getExternalStorageState().equalsIgnoreCase("mounted")) {
            File backupDir = new File(Environment.getExternalStorageDirectory(), "MC_Backup");
            if (backupDir.exists()) {
                File subDir = new File(backupDir, activity.getPackageName());
                if (subDir.exists()) {
                    String[] subDirs = subDir.list();
                    if (subDirs != null && subDirs.length > 0) {
                        showSimpleAlert(activity, activity.getString(R.string.imports_tip),
                                new ImportClickListener(this, activity));
                    }
                }
            }
        }

        // The first-launch flag is cleared whatever was found, so the offer is made once.
        AppConfig.getInstance().setFirstLaunch(false);
    }

    public void onContextCreated(Context context) {
        if (activityProvider != null) {
            activityProvider.initProvider(context);
        }
    }

    public void registerEventBus(Object owner) {
        // EventBus throws if a subscriber registers twice, so this guard makes repeated calls
        // harmless.
        if (EventBus.getDefault().isRegistered(owner))
            return;
        EventBus.getDefault().register(owner);
    }

    public void unregisterEventBus(Object owner) {
        EventBus.getDefault().unregister(owner);
    }

    public void showTextInputDialogWithFlag(Activity activity, int id, String value, String hint, boolean isNumber, TextInputCallback callback) {
        AlertDialog dialog = buildTextInputDialog(activity, id, value, hint, isNumber, callback);
        dialog.show();
    }

    public void showTextInputDialog(Activity activity, int id, String value, String hint, TextInputCallback callback) {
        buildTextInputDialog(activity, id, value, hint, false, callback).show();
    }

    public void showTextInputDialog(Activity activity, int id, String value, TextInputCallback callback) {
        showTextInputDialogWithFlag(activity, id, value, null, false, callback);
    }

    public void showDateTimeDialog(Context context, int titleRes, Calendar calendar, int flag,
                                   DateSetCallback showDate, TimeSetCallback showTime, boolean showClean) {
        // Title from a resource, no lunar mode and no picker callback.
        showDateTimeDialog(context, context.getString(titleRes), calendar, flag, showDate, showTime, showClean, false, null);
    }

    public void showDateTimeDialog(Context context, String name, Calendar calendar, int flag,
                                   DateSetCallback showDate, TimeSetCallback showTime, boolean showClean, boolean isHijri, DateTimeCallback callback) {
        LayoutInflater inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflator.inflate(R.layout.select_datetime, null);

        SegmentedHost mSegmentedHost = (SegmentedHost) dialogView.findViewById(R.id.segmented_host);

        // The picker is configured, lunar flag first and then the optional callback, before its
        // page count decides the layout.
        final DateTimePicker picker = new DateTimePicker(flag, calendar, context);

        picker.setLunar(isHijri);

        if (callback != null)
            callback.onDateTimeSelected(picker);

        // A single page hides the segment control; with more than one page the last used segment
        // stored in AppConfig is opened, otherwise page 0.
        if (picker.getPageCount() == 1)
            mSegmentedHost.getSegmentedControl().setVisibility(View.GONE);
        else
            mSegmentedHost.getSegmentedControl().setVisibility(View.VISIBLE);

        mSegmentedHost.setAdapter(picker, picker.getPageCount() > 1 ? AppConfig.getInstance().getLastSegment() : 0);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(name)
                .setCancelable(false)
                .setView(dialogView)
                .setPositiveButton(R.string.ok, new DateTimeClickListener(this, picker, mSegmentedHost, flag, showTime, showDate))
                .setNegativeButton(R.string.cancel, new EmptyClickListener(this));

        if (showClean) {
            dialogBuilder.setNeutralButton(R.string.clear, new PickerClickListener(this, flag, showTime, showDate));
        }

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        // Posted 50 ms after show with the picker.
        handler.postDelayed(new CallbackRunnable(this, picker), 50);
    }

    public void showDebugToast(String msg, String tag) {
        // Substring test on the stored tag list: a stored "modify,sync" enables tag "modify". The
        // empty default disables every non-empty tag, and an empty tag always matches.
        if (AppConfig.getInstance().getStringPref("DEBUG_TOAST_KEY", "").contains(tag)) {
            showShortToastText(msg);
        }
    }

    public String getSessionToken() {
        return AppConfig.getInstance().getToken();
    }

    public String getSyncNameColumn(String tableName) {
        // Name column per known table, compared case-insensitively; any other table gives null.
        if ("t_config".equalsIgnoreCase(tableName))
            return "name";
        else if ("t_datetime".equalsIgnoreCase(tableName)) {
            return "dtName";
        } else if ("t_tag".equalsIgnoreCase(tableName)) {
            return "name";
        } else {
            return null;
        }
    }

    public static class NamePair {
        public String columnName;
        public String displayName;
    }

    /**
     * Splits both strings on ';' and pairs them by position; null if either input is null.
     * Example: "a;b" with "A;B" gives (a, A) and (b, B). split drops trailing empty parts, so
     * "a;b;" yields two names. The loop follows the display names, so names must have at least as
     * many parts.
     */
    public List<NamePair> parseNamePairs(String names, String localNames) {
        if (names == null || localNames == null)
            return null;

        List<NamePair> namePairs = new ArrayList<>();

        String[] arColumnNames = names.split(";");
        String[] arDisplayNames = localNames.split(";");
        for (int i = 0; i < arDisplayNames.length; i++) {
            NamePair pair = new NamePair();
            pair.columnName = arColumnNames[i];
            pair.displayName = arDisplayNames[i];
            namePairs.add(pair);
        }

        return namePairs;
    }

    public boolean isAutoSyncAllowed() {
        return true;
    }

    protected void initFreeFeatures() {
        // Each entry uses -1 as its icon; getFreeFeatures calls this only while the list is empty,
        // and initVipFeatures below fills the VIP list the same way.
        addFeature(freeFeatures, -1, R.string.account_free_device_count_title, R.string.account_free_device_count_desc);
        addFeature(freeFeatures, -1, R.string.account_free_function_title, R.string.account_free_function_desc);
        addFeature(freeFeatures, -1, R.string.account_free_ads_title, R.string.account_free_ads_desc);
        addFeature(freeFeatures, -1, R.string.account_free_space_title, R.string.account_free_space_desc);
        addFeature(freeFeatures, -1, R.string.account_free_auto_sync_title, R.string.account_free_auto_sync_desc);
    }

    protected void initVipFeatures() {
        addFeature(vipFeatures, -1, R.string.account_vip_device_count_title, R.string.account_vip_device_count_desc);
        addFeature(vipFeatures, -1, R.string.account_vip_function_title, R.string.account_vip_function_desc);
        addFeature(vipFeatures, -1, R.string.account_vip_ads_title, R.string.account_vip_ads_desc);
        addFeature(vipFeatures, -1, R.string.account_vip_space_title, R.string.account_vip_space_desc);
        addFeature(vipFeatures, -1, R.string.account_vip_auto_sync_title, R.string.account_vip_auto_sync_desc);
    }

    public AlertDialog buildTextInputDialog(Activity activity, int stringRes, String initial, String hint, boolean isNumber, final TextInputCallback callback) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.single_text_input, null);
        final EditText editText = (EditText) dialogView.findViewById(R.id.textInput);
        editText.setText(initial);
        editText.setHint(hint);
        if (isNumber) {
            // Numeric input also allows a decimal point.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        // Only the first baseName.length() characters are selected, with baseName taken from
        // FileUriHelper.getBaseName; an empty base name, or text ending in "unknown", selects
        // everything instead.
        if (!TextUtils.isEmpty(initial)) {
            final String baseName = FileUriHelper.getBaseName(initial);

            if (TextUtils.isEmpty(baseName) || initial.endsWith("unknown"))
                editText.selectAll();
            else
                editText.setSelection(0, baseName.length());
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(stringRes)
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new TextInputClickListener(this, editText, callback))
                .setNegativeButton(R.string.cancel, new EmptyClickListener(this))
                .create();
        // Asks for the keyboard to open with the dialog and the window to resize around it; set
        // before returning, because the caller shows the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }

    public String getOptionalTagA() {
        return null;
    }

    public String getOptionalTagB() {
        return null;
    }

    public String getOptionalTagC() {
        return null;
    }

    public String getOptionalTagD() {
        return null;
    }

    public List<FeatureItem> getFreeFeatures() {
        if(freeFeatures.size() == 0) {
            initFreeFeatures();
        }
        return freeFeatures;
    }

    public List<FeatureItem> getVipFeatures() {
        if(vipFeatures.size() == 0) {
            initVipFeatures();
        }
        return vipFeatures;
    }

    public Class getProviderClassPrimary() {
        // Null when no page provider is registered, as for the other two provider classes.
        return classProvider == null ? null : classProvider.getFirstClass();
    }

    public Class getProviderClassTertiary() {
        return classProvider == null ? null : classProvider.getThirdClass();
    }

    public Class getProviderClassSecondary() {
        return classProvider == null ? null : classProvider.getSecondClass();
    }

    public void onActivityPause(Activity activity) {
    }

    public interface CheckboxCallback {
        void onConfirmed();
        void onConfirmedWithCheck(boolean isChecked);
    }

    public interface TextInputCallback {
        void onTextEntered(String newValue);
    }

    public interface IntCallback {
        void onIndexSelected(int index);
    }

    /**
     * One field for the whole instance: each buildCheckboxDialog call resets it to initChecked,
     * and CheckboxToggleListener flips it through the same instance.
     */
    boolean checkboxChecked;

    public AlertDialog.Builder buildCheckboxDialog(Activity activity, String title, String message, String checkStringText,
                                                   boolean initChecked, final CheckboxCallback callback) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.checkbox_msg_dlg, null);
        checkboxChecked = initChecked;
        TextView msg = (TextView) dialogView.findViewById(R.id.msg);
        msg.setText(message);

        TextView checkText = (TextView) dialogView.findViewById(R.id.checkbox_text);
        checkText.setText(checkStringText);

        final ImageView checkButton = (ImageView) dialogView.findViewById(R.id.checkbox_image);
        checkButton.setImageResource(checkboxChecked ? R.drawable.cb_checked : R.drawable.cb_checked_disable);

        // Tapping the whole row toggles the checkbox image.
        ViewFactory.findViewIn(dialogView, R.id.check_container).setOnClickListener(new CheckboxToggleListener(this, checkButton));

        // Returns a builder, not a dialog; OK and Cancel wrap the same callback, and
        // showCheckboxDialog creates and shows it.
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(dialogView)
                .setPositiveButton(R.string.ok, new ConfirmClickListener(this, callback))
                .setNegativeButton(R.string.cancel, new CallbackClickListener(this, callback));
    }

    public void onPermissionChanged(boolean enabled) {
        if (platformBridge != null)
            platformBridge.setDefaultTheme(enabled);
    }

    public void cancelNotification(Context context, long notifyId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The long id is narrowed to int, so it must match the int used when posting; for example
        // 2^32 + 5 becomes 5.
        nm.cancel((int) notifyId);
    }

    protected String getBusinessMode() {
        return AppConfig.getInstance().getMetaData("BUSINESS_MODE");
    }

    public void showDateTimePicker(Activity activity, int titleRes, DateSetCallback dateListener, boolean showClean) {
        // Uses the current time, flag 1 and no time callback.
        showDateTimeDialog(activity, titleRes, Calendar.getInstance(), 1, dateListener, null, showClean);
    }

    public interface DateTimeCallback {
        void onDateTimeSelected(DateTimePicker picker);
    }

    public interface DateSetCallback {
        void onDateSet(Calendar calendar, boolean isLunar);
    }

    public interface TimeSetCallback {
        void onTimeSet(int hour, int minute);
    }

    public boolean isSyncDisabled() {
        return false;
    }

    public boolean isAppInForeground(Context context) {
        // Compares the top activity of the most recent task with this package name; an empty or
        // null task list counts as not in front.
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningTasks(1);
        return runningTasks != null && runningTasks.size() > 0
                && runningTasks.get(0).topActivity.getPackageName().equalsIgnoreCase(context.getPackageName());
    }

    public int getNotifyIconRes() {
        return R.drawable.icon_notify;
    }

    public int getNotifyId() {
        return -1;
    }

    public void showShortToastRes(int msgRes) {
        showToastRes(msgRes, Toast.LENGTH_SHORT);
    }

    public interface ChoiceResultCallback {
        void onItemsSelected(List<ChoiceItem> selectedItems);
    }

    public class ChoiceItem {
        public String text;
        public boolean checked;
    }

    public void showMultiChoiceFromCursor(Activity activity, String title, Cursor cursor, int checkIndex, int titleIndex, final ChoiceResultCallback callback) {
        // Reads rows into parallel label and checked arrays plus a ChoiceItem list; a row is
        // checked when the checkIndex column equals 1. Reading starts with moveToNext, so the
        // cursor is expected before its first row, and it is left open for the caller.
        final List<ChoiceItem> datas = new ArrayList<>();
        final String[] items = new String[cursor.getCount()];
        final boolean[] checked = new boolean[cursor.getCount()];
        int i = 0;
        while (cursor != null && cursor.moveToNext()) {
            boolean check = cursor.getInt(checkIndex) == 1;
            String value = cursor.getString(titleIndex);
            ChoiceItem item = new ChoiceItem();
            item.text = value;
            item.checked = check;
            datas.add(item);
            items[i] = value;
            checked[i] = check;
            i++;
        }

        // Both the OK listener and the multi-choice listener get the same datas list.
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(R.string.ok, new ListConfirmClickListener(this, callback, datas))
                .setMultiChoiceItems(items, checked, new MultiChoiceListener(this, datas));
        alertBuilder.create();
        alertBuilder.show();
    }

    public void showMultiChoice(Context context, String title, String[] items, boolean[] checked,
                                DialogInterface.OnClickListener listener, DialogInterface.OnMultiChoiceClickListener choiceListener) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(R.string.ok, listener)
                .setMultiChoiceItems(items, checked, choiceListener);
        alertBuilder.create();
        alertBuilder.show();
    }

    public void showMessageAlert(Activity context, String title, String msg, int remindRes, int cancelRes,
                                 DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        LayoutInflater inflater = context.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.simple_msg_dlg, null);
        TextView msgView = (TextView) dialogView.findViewById(R.id.msg);
        msgView.setText(msg);
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle(title)
                .setView(dialogView)
                .setPositiveButton(remindRes, confirmListener);
        // Cancel is added only when cancelRes is not -1 and a listener is given; otherwise the
        // dialog has just the confirm button.
        if (cancelRes != -1 && cancelListener != null)
            alertBuilder.setNegativeButton(cancelRes, cancelListener);

        alertBuilder.create().show();
    }

    public void showListDialog(Context context, int titleRes, String[] items, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setItems(items, listener);
        builder.create();
        builder.show();
    }

    public void styleListView(ListView listView) {
        // A cache color hint of 0 is transparent.
        listView.setCacheColorHint(0);
        listView.setBackgroundColor(getListBackground());
        int[] secondaryColors = {0, getDividerColor(), 0};
        // Three stops fade from transparent at both ends to the divider color in the middle, drawn
        // 1 px high.
        GradientDrawable secondaryDivider = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, secondaryColors);
        listView.setDivider(secondaryDivider);
        listView.setDividerHeight(1);
    }

    protected int getListBackground() {
        // Opaque white in ARGB.
        return 0xFFFFFFFF;
    }

    protected int getDividerColor() {
        return Color.parseColor("#DDDDDD");
    }

    protected boolean handleCustomMessage(Message msg) {
        // Returning true consumes the message before the built-in codes run, so a subclass can
        // take over any code.
        return false;
    }

    public void requestPermissions(com.yanzhenjie.permission.Action<List<String>> success,
                                   com.yanzhenjie.permission.Action<List<String>> fail, String... permissions) {
        // Requests runtime permissions through AndPermission with the application context; success
        // and fail receive the granted or denied lists.
        AndPermission.with(appContext).runtime().permission(permissions).onGranted(success).onDenied(fail).start();
    }

    // Screens of the gdbase library, answered by the delegate (gdbase.dispatch.ActivityRegistry).
    public Class getChangeSecurityQuestionClass() {
        return delegate.getChangeSecurityQuestionClass();
    }

    public Class getAboutClass() {
        return delegate.getAboutClass();
    }

    public Class getHelpListClass() {
        return delegate.getHelpListClass();
    }

    public Class getHelpContentClass() {
        return delegate.getHelpContentClass();
    }

    public Class getSettingsClass() {
        return delegate.getSettingsClass();
    }

    public Class getLogClass() {
        return delegate.getLogClass();
    }

    public Class getConfigClass() {
        return delegate.getConfigClass();
    }

    public Class getDoctorClass() {
        return delegate.getDoctorClass();
    }

    public Class getPreferenceListClass() {
        return delegate.getPreferenceListClass();
    }

    public Class getLocalPreferenceListClass() {
        return delegate.getLocalPreferenceListClass();
    }

    public Class getPreferenceEditClass() {
        return delegate.getPreferenceEditClass();
    }

    public Class getAlarmEditClass() {
        return delegate.getAlarmEditClass();
    }

    public Class getForgetPasswordClass() {
        return delegate.getForgetPasswordClass();
    }

    public Class getAccountClass() {
        return delegate.getAccountClass();
    }

    public Class getAccountPayClass() {
        return delegate.getAccountPayClass();
    }

    public Class getUpgradeAccountClass() {
        return delegate.getUpgradeAccountClass();
    }

    public Class getTagListClass() {
        return delegate.getTagListClass();
    }

    public Class getFeedbackClass() {
        return delegate.getFeedbackClass();
    }

    public Class getAppBackupListClass() {
        return delegate.getAppBackupListClass();
    }

    public Class getAlarmHelpListClass() {
        return delegate.getAlarmHelpListClass();
    }

    public Class getAlarmHelpContentClass() {
        return delegate.getAlarmHelpContentClass();
    }

    public Class getFileSelectorClass() {
        return delegate.getFileSelectorClass();
    }

    public Class getPrivacySettingsClass() {
        return delegate.getPrivacySettingsClass();
    }

    public Class getBackupSettingsClass() {
        return delegate.getBackupSettingsClass();
    }

    public Class getSyncSettingsClass() {
        return delegate.getSyncSettingsClass();
    }

    public Class getLoginClass() {
        return delegate.getLoginClass();
    }

    public Class getUserLoginClass() {
        return delegate.getUserLoginClass();
    }

    public Class getUserRegisterClass() {
        return delegate.getUserRegisterClass();
    }

    public Class getUserChangePasswordClass() {
        return delegate.getUserChangePasswordClass();
    }

    public Class getUserPayClass() {
        return delegate.getUserPayClass();
    }

    public Class getSelectRingtoneClass() {
        return delegate.getSelectRingtoneClass();
    }

    public Class getOffersTestClass() {
        return delegate.getOffersTestClass();
    }

    public Class getBackupListClass() {
        return delegate.getBackupListClass();
    }

    public Class getDatetimeListClass() {
        return delegate.getDatetimeListClass();
    }

    public Class getChangePasswordClass() {
        return delegate.getChangePasswordClass();
    }

    public Class getBackupPageResultActivityClass() {
        return delegate.getBackupPageResultActivityClass();
    }

    public Class getHelpTextActivityClass() {
        return delegate.getHelpTextActivityClass();
    }

    public Class getDonateActivityClass() {
        return delegate.getDonateActivityClass();
    }

    public Class getSelectContactsClass() {
        return delegate.getSelectContactsClass();
    }

    public int getActionBarListIcon() {
        return delegate.getActionBarListIcon();
    }

    public int getActionBarHomeIcon() {
        return delegate.getActionBarHomeIcon();
    }

    // Screens of the product, set by its config (ds.core.DSCoreConfig).
    public Class getHomeActivityClass() {
        return null;
    }

    public Class getWidgetSettingsActivityClass() {
        return null;
    }

    public Class getAlarmEditActivityClass() {
        return null;
    }

    public Class getItemViewActivityClass() {
        return null;
    }

    public Class getItemEditActivityClass() {
        return null;
    }

    public Class getResetPasswordActivityClass() {
        return null;
    }

    public Class getDetailsActivityClass() {
        return null;
    }

    public Class getEditActivityClass() {
        return null;
    }

    public Class getExportActivityClass() {
        return null;
    }

    public Class getExcludeHourSettingsActivityClass() {
        return null;
    }

    public Class getWeekViewActivityClass() {
        return null;
    }

    public Class getListViewActivityClass() {
        return null;
    }

    public Class getStateViewActivityClass() {
        return null;
    }

    public Class getTagViewActivityClass() {
        return null;
    }

    public Class getDayViewActivityClass() {
        return null;
    }

    public Class getCalendarActivityClass() {
        return null;
    }

    public Class getMoreActivityClass() {
        return null;
    }

    public Class getSearchActivityClass() {
        return null;
    }

    public Class getWidgetItemDispatchActivityClass() {
        return null;
    }

    public Class getWidgetUpdateServiceClass() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    public String getExtraLabel() {
        return null;
    }

    public boolean isLegacyMode() {
        return false;
    }

    public boolean isLoginBlocked() {
        return AppConfig.getInstance().isLoginBlocked();
    }

    // Opens the feedback page (the Feedback items of the settings page, the help page and the side menu)
    public void openFeedback(Activity activity) {
        activity.startActivity(new Intent(activity, getFeedbackClass()));
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    public String getHelpUrl() {
        // Built from AppConfig's server URL, not from getServerUrl in this class.
        return AppConfig.getInstance().getServerUrl() + "/help";
    }

    // back key on a main page: 1 quits (asking first unless disabled), 0 needs a second press
    public int getBackPressMode() {
        return 1;
    }

    public void handleBroadcast() {
    }

    public void showSnackbar(Activity activity, String msg) {
        showShortToastText(msg);
    }

    public interface UpdateListener {
        void onUpdate();
    }

    UpdateListener updateListener;

    /**
     * Registers one object in every role it implements, so a module implementing several hook
     * interfaces fills several slots at once; a later module replaces the earlier one in each
     * role. An AppBase becomes the delegate for the forwarded screen lookups.
     */
    public void addModule(Object module) {
        if (module instanceof PageProvider)
            setClassProvider((PageProvider) module);
        if (module instanceof ActivityProvider)
            setActivityProvider((ActivityProvider) module);
        if (module instanceof DateResolver)
            setTimeProvider((DateResolver) module);
        if (module instanceof StatsTracker)
            setStatsTracker((StatsTracker) module);
        if (module instanceof ToastProvider)
            setDialogHook((ToastProvider) module);
        if (module instanceof ActivityDelegate)
            setPlatformBridge((ActivityDelegate) module);
        if (module instanceof AppBase)
            setDelegate((AppBase) module);
    }

    /**
     * Numbered routes either forward to the delegate or alias a named getter here, so overriding a
     * named getter also changes its numbered alias.
     */
    public Class getRouteClass01() {
        return delegate.getRouteClass01();
    }

    public Class getRouteClass02() {
        return getAboutClass();
    }

    public Class getRouteClass03() {
        return getHelpListClass();
    }

    public Class getRouteClass04() {
        return getHelpContentClass();
    }

    public Class getRouteClass05() {
        return getSettingsClass();
    }

    public Class getRouteClass06() {
        return getLogClass();
    }

    public Class getRouteClass07() {
        return getConfigClass();
    }

    public Class getRouteClass08() {
        return getDoctorClass();
    }

    public Class getAboutIconTargetClass() {
        return delegate.getAboutIconTargetClass();
    }

    public Class getRouteClass10() {
        return getPreferenceListClass();
    }

    public Class getRouteClass11() {
        return getLocalPreferenceListClass();
    }

    public Class getRouteClass12() {
        return getPreferenceEditClass();
    }

    public Class getRouteClass13() {
        // Null unless a subclass overrides getHomeActivityClass.
        return getHomeActivityClass();
    }

    public Class getRouteClass14() {
        return getAlarmEditClass();
    }

    public Class getNotificationTargetClass() {
        return delegate.getNotificationTargetClass();
    }

    public Class getListAddPageClass() {
        return delegate.getListAddPageClass();
    }

    public Class getRouteClass17() {
        return delegate.getRouteClass17();
    }

    public Class getRouteClass18() {
        return getHelpTextActivityClass();
    }

    public Class getRouteClass19() {
        return getAccountPayClass();
    }

    public Class getRouteClass20() {
        return getUpgradeAccountClass();
    }

    public Class getRouteClass21() {
        return delegate.getRouteClass21();
    }

    public Class getRouteClass22() {
        return getSelectContactsClass();
    }

    public Class getRouteClass23() {
        return getDetailsActivityClass();
    }

    public Class getRouteClass24() {
        return getEditActivityClass();
    }

    public Class getRouteClass25() {
        return delegate.getRouteClass25();
    }

    public Class getNetworkRestoreClass() {
        return delegate.getNetworkRestoreClass();
    }

    public Class getRouteClass27() {
        return delegate.getRouteClass27();
    }

    public Class getRouteClass28() {
        return getUserLoginClass();
    }

    public Class getRouteClass29() {
        return delegate.getRouteClass29();
    }

    public Class getRouteClass30() {
        return delegate.getRouteClass30();
    }

    public Class getRouteClass31() {
        return delegate.getRouteClass31();
    }

    public Class getRouteClass32() {
        return delegate.getRouteClass32();
    }

    public Class getRouteClass33() {
        return delegate.getRouteClass33();
    }

    public Class getRouteClass34() {
        return delegate.getRouteClass34();
    }

    public Class getRouteClass35() {
        return getUserLoginClass();
    }

    public Class getRouteClass36() {
        return getUserRegisterClass();
    }

    public Class getRouteClass37() {
        return getUserChangePasswordClass();
    }

    public Class getRouteClass38() {
        return getDonateActivityClass();
    }

    public Class getRouteClass39() {
        return delegate.getRouteClass39();
    }

    public Class getRouteClass40() {
        return delegate.getRouteClass40();
    }

    public Class getRouteClass41() {
        return delegate.getRouteClass41();
    }

    public Class getRouteClass42() {
        return delegate.getRouteClass42();
    }

    public Class getRouteClass43() {
        return delegate.getRouteClass43();
    }

    public Class getRouteClass44() {
        return getExportActivityClass();
    }

    public Class getRouteClass45() {
        return getExcludeHourSettingsActivityClass();
    }

    public Class getRouteClass46() {
        return getWeekViewActivityClass();
    }

    public Class getRouteClass47() {
        return getListViewActivityClass();
    }

    public Class getRouteClass48() {
        return getStateViewActivityClass();
    }

    public Class getRouteClass49() {
        return getTagViewActivityClass();
    }

    public Class getRouteClass50() {
        return getDayViewActivityClass();
    }

    public Class getRouteClass51() {
        return getCalendarActivityClass();
    }

    public Class getRouteClass52() {
        return getMoreActivityClass();
    }

    public Class getRouteClass53() {
        return getSearchActivityClass();
    }

    public Class getRouteClass54() {
        return getWidgetItemDispatchActivityClass();
    }

    public boolean isUpdateEnabled() {
        return true;
    }

    public Class getOptionalClass() {
        // Alias for the reset-password screen, null by default.
        return getResetPasswordActivityClass();
    }

    public boolean isContextReady() {
        return appContext != null;
    }

    public int getBackgroundRes() {
        return R.drawable.bg_black;
    }

    public boolean isFeatureEnabled() {
        return true;
    }

    public Class getSettingsActivityClass() {
        return BaseSettingsActivity.class;
    }

    /**
     * Run from APP_ENTER_BACKGROUND once the app is no longer in front: posts a SettingItemS
     * event, sets the syncing flag that the next onActivityStart consumes, and runs the startup
     * task when a refresh is needed.
     */
    protected void onAppResume() {
        postEvent(new SettingItemS());
        AppConfig.getInstance().setSyncing(true);
        if(AppConfig.getInstance().isRefreshNeeded()) {
            runStartupTask();
            AppConfig.getInstance().setModifyPending(false);
        }
        if(AppConfig.getInstance().isSyncEnabled()) {
            if(!isSyncDisabled()) {
                // Auto sync starts only when AppConfig reports auto sync on Wi-Fi only and both
                // preference keys are also true.
                boolean isCheck = AppConfig.getInstance().isAutoSyncOn() && AppConfig.getInstance().isWifiOnly();
                if(isCheck) {
                    // if auto sync not open, do nothing
                    boolean isEnabled = false;
                    if(AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_auto_sync")
                            && AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_auto_sync_wifi")) {
                        isEnabled = true;
                    }
                    if(isEnabled)
                        AppConfig.getInstance().startAutoSync();
                } else {
                    long last = System.currentTimeMillis() - AppConfig.getInstance().getLongPref("setting_sync_time", 0);
                    if (last > 60 * 24 * 60 * 1000) {
                    }
                }
            }
            // Runs whenever sync is enabled, even if isSyncDisabled returned true; only
            // isAutoSyncAllowed can stop it.
            triggerSync(true);
        }

        if(!AppConfig.getInstance().isSyncBlocked()) {
            // When sync is not blocked, a paused state is consumed and the method returns with
            // skip-once untouched; otherwise skip-once is cleared.
            if(AppConfig.getInstance().isSyncPaused()) {
                AppConfig.getInstance().setSyncPaused(false);
                return;
            }

            AppConfig.getInstance().setSkipOnce(false);
        }

    }

    public Context appContext;

    public void attachContext(Context applicationContext) {
        // MessageHandler's no-argument constructor binds to the calling thread's Looper, so this
        // must run on a thread that has one, such as the main thread.
        appContext = applicationContext;
        handler = new MessageHandler();
    }

    public boolean canRetryLoad(long count) {
        return false;
    }

    public void onActivityStop(Activity activity, boolean animation) {
        if (platformBridge != null)
            platformBridge.setStatusBarEnabled(activity, isEnabled() && animation);

        // Each stop restarts an 800 ms timer; if no activity of this app is on top when it fires,
        // onAppResume runs.
        handler.removeMessages(APP_ENTER_BACKGROUND);
        handler.sendEmptyMessageDelayed(APP_ENTER_BACKGROUND, 800);
    }

    public void onActivityPrepared(Activity activity) {
        if (platformBridge != null)
            platformBridge.recreateActivity(activity);
    }

    public void showHelpMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.help)
                .setMessage(message)
                .setPositiveButton(R.string.i_know_it, new DismissClickListener(this))
                .create()
                .show();
    }

    public void onSlidingMenuOpened(Activity activity, boolean isEntry) {
        if (!isStatEnabled())
            return;

        // Tab hosts are not reported to the stats tracker.
        if (activity instanceof TabActivity)
            return;

        if (statsTracker != null)
            statsTracker.onActivityState(activity, isEntry);
    }

    public void recordStat(String event, String... params) {
        if (!isStatEnabled())
            return;

        // Channel and version are always added first; pairs from params can overwrite them, since
        // they share the map.
        Map<String, String> values = new LinkedHashMap<>();
        values.put("channel", AppConfig.getInstance().getUmengChannel());
        values.put("version", String.valueOf(AppConfig.getInstance().getVersionCode()));
        // Params are consumed as key/value pairs, a trailing key without a value is dropped, and a
        // single param is ignored: ("a", "1", "b") adds only a=1.
        if (params.length > 1) {
            // params are read as key/value pairs
            for (int i = 0; i < params.length; i++) {
                String key = params[i];
                i++;
                if (i >= params.length)
                    break;
                values.put(key, params[i]);
            }
        }
        if (statsTracker != null)
            statsTracker.onEvent(appContext, event, values);

        String statList = AppConfig.getInstance().getStringPref("stat_list", null);
        // The event is also sent to the server when the stored stat_list string contains its name
        // as a substring.
        if (statList != null && statList.contains(event)) {
            HttpManager.me().sendStatAddRequest(event, new ActivityHttpListener(this));
        }
    }

    public void postEvent(Object event) {
        // Stamps the current page type into PageTypeEvent instances before posting.
        if(event instanceof PageTypeEvent ) {
            PageTypeEvent typeEvent = (PageTypeEvent) event;
            typeEvent.setPageType(getPageType());
        }
        EventBus.getDefault().post(event);
    }

    private void showToastRes(int msgRes, int time) {
        // Needs appContext, so it is usable only after attachContext.
        showToast(appContext.getString(msgRes), time);
    }

    public void showShortToastText(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showLongToastText(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    protected class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Subclasses see each message first; only unconsumed messages reach the switch.
            if (handleCustomMessage(msg))
                return;

            super.handleMessage(msg);

            switch (msg.what) {
                case POST_DATA_MODIFY: {
                    // A data change, after its 600 ms debounce, restarts a 30 s DELAY_SYNC timer
                    // and then requests sync.
                    removeMessages(DELAY_SYNC);
                    sendEmptyMessageDelayed(DELAY_SYNC, 30000);

                    onStartupSync();

                    break;
                }
                case CHECK_CONFIG: {
                    checkBusinessConfig();
                    break;
                }
                case DELAY_SYNC: {
                    // Goes through the static instance rather than this object.
                    getInstance().prepareForegroundIntent(appContext);
                    break;
                }
                case APP_ENTER_BACKGROUND: {
                    // Runs only if appContext exists and the app is still not in front when the
                    // 800 ms timer from onActivityStop fires.
                    if(appContext != null && !isAppInForeground(appContext)) {
                        onAppResume();
                    }
                    break;
                }
                case SHOW_INFO_TOAST: {
                    // Flushing syncs with the server when enabled and sync is not disabled;
                    // scheduled 5 s after a continuing resume.
                    flushStats();
                    break;
                }
                case POST_EVENT: {
                    // Delivers the BoolOption queued by postEventMessage.
                    EventBus.getDefault().post(msg.obj);
                    break;
                }
                default: {

                    break;
                }
            }
        }
    }

    public void onContextDestroy(Context context) {
        // Releases each registered module with the context, then schedules checkBusinessConfig 5 s
        // later.
        if(!isEnabled())
            return;

        if(platformBridge != null) {
            platformBridge.applyLayoutContext(context);
        }

        if(infoProvider != null) {
            infoProvider.release(context);
        }

        if(statsTracker != null) {
            statsTracker.release(context);
        }

        if(adHelper != null) {
            adHelper.release(context);
        }

        handler.sendEmptyMessageDelayed(CHECK_CONFIG, 5000);

    }

    public void flushStats() {
        if(!isEnabled())
            return;

        if(!isSyncDisabled())
            AppServerSync.getInstance().syncWithServer();
    }

    public void showCheckboxDialog(Activity activity, String title, String message, String checkStringText, boolean initChecked,
                                   final CheckboxCallback callback) {
        AlertDialog.Builder dialogBuilder = buildCheckboxDialog(activity, title, message, checkStringText, initChecked, callback);
        dialogBuilder.create().show();
    }

    protected void addFeature(List<FeatureItem> items, int flag, int titleRes, int descRes) {
        FeatureItem item = new FeatureItem();
        item.titleRes = titleRes;
        item.descRes = descRes;
        // The flag argument is stored as iconRes; the default features pass -1.
        item.iconRes = flag;
        items.add(item);
    }

    public void onSlidingMenuClosed(Activity activity, boolean isAnimatable) {
        if(platformBridge != null) {
            platformBridge.setNavigationEnabled(activity, isAnimatable);
        }

    }

    /**
     * The second argument is a Toast length constant passed through to ToastUtil, not
     * milliseconds; any exception from it is swallowed.
     */
    private void showToast(String msg, int delayMillis) {
        try {
            ToastUtil.showToast(appContext, msg, delayMillis);
        } catch (Exception e) {

        }
    }

    public SlidingMenuActivity getActivityHelper(Activity activity) {
        // Each of these lookups returns null when its provider is not registered.
        if (activityProvider == null)
            return null;
        return activityProvider.getPageConfig(activity);
    }

    public Class getRestoreActivityClass(Activity activity) {
        if (activityProvider == null)
            return null;
        return activityProvider.getRestoreActivityClass(activity);
    }

    public ActivityMenu getActivityMenu(Activity activity) {
        if (activityProvider == null)
            return null;
        return activityProvider.getMenu(activity);
    }

    public SlidingMenuActivity getPrimaryActivityHelper(Activity activity) {
        if (classProvider == null)
            return null;
        return classProvider.getFirstConfig(activity);
    }

    public SlidingMenuActivity getSecondaryActivityHelper(Activity activity) {
        if (classProvider == null)
            return null;
        return classProvider.getSecondConfig(activity);
    }

    public SlidingMenuActivity getTertiaryActivityHelper(Activity activity) {
        if (classProvider == null)
            return null;
        return classProvider.getThirdConfig(activity);
    }

    public SlidingMenuActivity getQuaternaryActivityHelper(Activity activity) {
        if (classProvider == null)
            return null;
        return classProvider.getFourthConfig(activity);
    }

    public SlidingMenuActivity getTimeActivityHelper(Activity activity) {
        if (timeProvider == null)
            return null;
        return timeProvider.getPageConfig(activity);
    }

    public void onNavigate(Activity activity) {
        if (navigator != null)
            navigator.navigate(activity);
    }

    public void onActivityStart(Activity activity, boolean sliding) {
        // The syncing flag from onAppResume is consumed here: marker activities request sync or
        // send the category broadcast, then the flag is cleared for every activity.
        if (AppConfig.getInstance().isSyncing()) {
            if (activity instanceof SyncOnCreateActivity)
                requestSync();
            if (activity instanceof CategoryUpdateActivity)
                activity.sendBroadcast(new Intent("org.welsalor.base.ACTION_CATEGORY_UPDATE"));
        }
        AppConfig.getInstance().setSyncing(false);
        // A pending quit finishes each activity as it starts; the request is cleared when sliding
        // is true or the app has left the foreground.
        if (AppConfig.getInstance().isQuitRequested()) {
            if (sliding)
                AppConfig.getInstance().setQuitRequested(false);
            activity.finish();
            if (!isAppInForeground(activity))
                AppConfig.getInstance().setQuitRequested(false);
            return;
        }
        // Checks for opening the default screen unless the activity opts out with NoHelpActivity.
        if (!(activity instanceof NoHelpActivity))
            checkAutoSync(activity);
    }

    public void onActivityCreate(Activity activity, boolean isEntry) {
        if(!isEnabled())
            return;

        if(isStatEnabled()) {
            if (!(activity instanceof TabActivity)) {
                if (statsTracker != null)
                    statsTracker.onActivityLeave(activity, isEntry);
            }
        }

        if(platformBridge != null) {
            platformBridge.setToolbarEnabled(activity, isEnabled() && isEntry);
        }

        if(isEntry) {
            // An expired trial shows a toast and finishes the activity; the remaining steps still
            // run because there is no return.
            if(AppConfig.getInstance().isTrialExpired()) {
                getInstance().showLongToastRes(R.string.left_days_passed);
                activity.finish();
            }

            if(feedbackCount > 0)
                showActionDialog(activity, activity.getString(R.string.new_feedback), activity.getString(R.string.view),
                        new ViewClickListener(this));

            // Sync tables are initialised and, if any exist, LogoutListener runs once, keyed by
            // settings_init_for_sync.
            initSyncTableDefaults();
            if(syncTables.size() > 0) {
                runIfConditionMet(new LogoutListener(this), new ActionCondition("settings_init_for_sync"));
            }

        }

        // A positive notify id is cancelled whenever a tracked activity is created; the default -1
        // skips it.
        if(getNotifyId() > 0) {
            NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(getNotifyId());
        }

        // Media stops unless a subclass turns this off or the activity implements
        // NoMediaStopActivity.
        if(shouldStopMediaOnExit() && !(activity instanceof NoMediaStopActivity))
            stopMediaPlayback();

    }

    protected void initSyncTableDefaults() {
    }

    public void registerSyncTable(String syncName, String tableName) {
        // Empty names throw IllegalArgumentException; a repeated name keeps its first table, so
        // registering ("notes", "t_a") then ("notes", "t_b") leaves t_a.
        if (TextUtils.isEmpty(syncName))
            throw new IllegalArgumentException("Table " + tableName + " not set sync name");
        if (!syncTables.containsKey(syncName))
            syncTables.put(syncName, tableName);
    }

    public String getSyncTableName(String syncName) {
        // Defaults are requested on each lookup while the map is empty, so a subclass that
        // registers nothing triggers a retry every time.
        if (syncTables.isEmpty())
            initSyncTableDefaults();
        return syncTables.get(syncName);
    }

    public Set<String> getSyncTableNames() {
        if (syncTables.isEmpty())
            initSyncTableDefaults();
        // keySet is a live view, so later registerSyncTable calls show through to holders of this
        // set.
        return syncTables.keySet();
    }

    public void triggerSync(boolean force) {
        if (!isAutoSyncAllowed())
            return;
        SyncManager.me().sync(force);
    }

    public boolean isActivityExitHandled(Activity activity) {
        // Bridge queries answer false or 0 when no bridge is registered.
        return platformBridge == null ? false : platformBridge.isNavigationEnabled(activity);
    }

    public interface NoMediaStopActivity {
    }

    public boolean isActivityBlocked(Activity activity) {
        return platformBridge == null ? false : platformBridge.isFullScreen(activity);
    }

    public boolean isActivityPinned(Activity activity) {
        return platformBridge == null ? false : platformBridge.isSwipeEnabled(activity);
    }

    public void onActivityHide(Activity activity) {
        if (platformBridge != null)
            platformBridge.refreshActivity(activity);
    }

    public void onActivityPause(Activity activity, boolean isEntry) {
        if(!isEnabled())
            return;

        // unregisterReceiver throws IllegalArgumentException for a receiver not registered on this
        // activity, so the entry flag here must line up with the continuing-resume registration in
        // onActivityResume.
        if(isEntry && isEnabled()) {
            AppConfig.getInstance().clearSession();
            activity.unregisterReceiver(screenReceiver);
        }

        if(platformBridge != null) {
            platformBridge.setLayoutEnabled(activity, isEntry && isEnabled());
        }

    }

    public void onSyncTick(long rate, boolean finished) {
    }

    public void clearSyncFlag() {
        AppConfig.getInstance().setSkipOnce(false);
    }

    public boolean shouldUseFreeTrialFlow() {
        return !AppConfig.getInstance().isPremiumOrTrial() && allowsFreeTrial();
    }

    public boolean isDebugEnabled() {
        return isDebugMode();
    }

    public boolean isActivityFloating(Activity activity) {
        return platformBridge == null ? false : platformBridge.isActivityThemed(activity);
    }

    public boolean isActivityRegistered(Activity activity) {
        return platformBridge == null ? false : platformBridge.isToolbarEnabled(activity);
    }

    public void showLongToastRes(int msgRes) {
        showToastRes(msgRes, Toast.LENGTH_LONG);
    }

    public int getActivityStyle(Activity activity) {
        return platformBridge == null ? 0 : platformBridge.getThemeIndex(activity);
    }

    public void onActivityResume(Activity activity, boolean isNotFirstActivity) {
        if(!isEnabled())
            return;

        // A continuing resume records the launch, hooks SEC_APP_BASE if set, calls the
        // one-argument onActivityPause hook (empty here), checks for updates from the second
        // launch on, and applies dev flags when dev logging is on.
        boolean isContinueCreate = isNotFirstActivity && isEnabled();
        if(isContinueCreate) {
            AppConfig.getInstance().markLaunched();
            if(SEC_APP_BASE != null) {
                SEC_APP_BASE.attachApplication(activity.getApplication());
                SEC_APP_BASE.addListener(new UtilListener(this));
            }

            onActivityPause(activity);

            if(AppConfig.getInstance().getLaunchCount() >= 2 && getInstance().shouldCheckUpdate())
                checkForUpdate(activity, false);

            if (AppConfig.getInstance().isDevLogEnabled()) {
                initDevFlags();
            }

            CommonUtils.logDebug(this, "check login when createIt");
            checkAutoSync(activity);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // Registered on this activity; the matching unregister happens in onActivityPause for
            // entry activities.
            activity.registerReceiver(screenReceiver, intentFilter);

            // The backup import offer is made only on the first launch of an initialized app.
            if(isFeatureEnabled() && AppConfig.getInstance().getLaunchCount() == 1
                    && AppConfig.getInstance().isInitialized())
                checkImportBackup(activity);

            // The offers award runs once, keyed by award_user_offers; a stats flush follows 5 s
            // later.
            runIfConditionMet(new ActivityCallback(this, activity), new ActionCondition("award_user_offers"));

            handler.sendEmptyMessageDelayed(SHOW_INFO_TOAST, 5000);
        }

        if(platformBridge != null) {
            platformBridge.setThemeEnabled(activity, isContinueCreate);
        }

        if(infoProvider != null) {
            infoProvider.onActivityState(activity, isContinueCreate);
        }

        // Runs on every resume, continuing or not.
        AppServerSync.getInstance().checkFeedback(activity, isNotFirstActivity);
    }

    public void stopMediaPlayback() {
        WeakReference<MediaPlayer> mpRef = AppConfig.getInstance().getMediaPlayerRef();
        // Reached through a weak reference, so a collected player means nothing to stop; after
        // stop and release the reference is cleared so later calls skip it.
        if (mpRef != null && mpRef.get() != null) {
            mpRef.get().stop();
            mpRef.get().release();
            AppConfig.getInstance().setMediaPlayerRef(null);
        }
    }

    private void postEventMessage(final BoolOption latest) {
        // Removing any pending POST_EVENT means that of several calls within 200 ms only the last
        // option reaches EventBus: requestSync followed 50 ms later by requestFullSync posts only
        // the forced option.
        handler.removeMessages(POST_EVENT);
        Message msg = Message.obtain();
        msg.what  = POST_EVENT;
        msg.obj = latest;
        handler.sendMessageDelayed(msg, 200);

        // Reset flags are cleared at once for an enabled option, not when the delayed post runs.
        if(latest.enabled)
            clearSyncFlags();
    }

    public boolean isBackgroundTaskEnabled() {
        return true;
    }

    public boolean isForSale() {
        // Reads FOR_SALE from manifest meta-data; "1" means for sale. If the key is absent the
        // flag stays -1 and the lookup repeats on each call, and non-numeric text throws
        // NumberFormatException, which this catch does not cover.
        if(saleFlag < 0 && appContext != null) {
            try {
                ApplicationInfo ai = appContext.getPackageManager().getApplicationInfo(
                        appContext.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = ai.metaData;
                String saleString = metaData.getString("FOR_SALE");
                if(saleString != null) {
                    saleFlag = Integer.valueOf(saleString);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return saleFlag == 1;
    }

    public NeedOffersHandler createResultHandler(int requestCode, String configName, boolean needPair, boolean isLegacyMode) {
        // Premium or trial users, requests not needing a pair, or apps not using the free-trial
        // flow get a NeedOffersHandler; the rest get a NeedVipHandler, kept for the next
        // onActivityResult.
        if(AppConfig.getInstance().isPremiumOrTrial() || !needPair ||! shouldUseFreeTrialFlow()) {
            resultHandler = new NeedOffersHandler(requestCode, configName, isLegacyMode);
        } else {
            resultHandler = new NeedVipHandler(requestCode, configName);
        }

        // A named, non-legacy config schedules a count update of 10 for "stat" (any case) and 3
        // otherwise.
        if(!TextUtils.isEmpty(configName) && !isLegacyMode) {
            int times = 3;
            if(configName.equalsIgnoreCase("stat"))
                times = 10;
            AppConfig.getInstance().scheduleCountUpdate(configName, times);
        }
        return resultHandler;
    }

    public boolean shouldShowDebugRecord() {
        return false;
    }

    private NeedOffersHandler resultHandler;

    public void notifyDataModified(int type) {
        Context context = appContext;
        // No-op before attachContext, while appContext is null.
        if(context == null)
            return;

        notifyDataModified(context, type);
    }

    public ItemListResult getOtherTask() {
        return null;
    }

    protected boolean allowsFreeTrial() {
        return true;
    }

    public boolean useBasicIntent() {
        return false;
    }

    public void showSingleChoice(Context context, String title, String[] choices, int initial, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(choices, initial, listener);
        alertBuilder.create();
        alertBuilder.show();

    }

    public boolean isCrashReportEnabled() {
        return true;
    }

    public boolean canHandleIntent(Intent intent) {
        // Counts only activities matching with MATCH_DEFAULT_ONLY, that is, those accepting
        // CATEGORY_DEFAULT.
        return appContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public String getAppName() {
        return getContext().getString(R.string.app_name);
    }

    public boolean onBackPressedHandled() {
        // True when no bridge is registered; otherwise the bridge's isThemeActive decides.
        return platformBridge == null || platformBridge.isThemeActive();
    }

    public Class getDelegateClass() {
        return platformBridge == null ? null : platformBridge.getThemeClass();
    }

    public int getMaxRetryCount() {
        return 2;
    }

    public int getRouteInt01() {
        return getActionBarListIcon();
    }

    public int getRouteInt02() {
        return getActionBarHomeIcon();
    }

    protected void initDevFlags() {
        // Logging and always-fetch follow debug mode, while disable-fetch is always reset to
        // false; runs on continuing resumes when dev logging is enabled.
        AppConfig.getInstance().putBooleanPref("dev_enable_log", isDebugMode());
        AppConfig.getInstance().putBooleanPref("dev_disable_fetch_server", false);
        AppConfig.getInstance().putBooleanPref("dev_always_fetch_server", isDebugMode());
    }
}
