/*
 * Central app configuration, kept as a process-wide singleton that a subclass constructor
 * registers and attach wires to a Context. Values live in three stores: a multi-process
 * SharedPreferences file read through the *Pref methods, a key/value store reached through
 * ConfigDao and read first by the *Setting methods, which copy any pref fallback into it, and a
 * JSON map written to .global.cfg in the backup directory on external storage. Pref defaults pass
 * through a static ValueProvider, so a stored value beats the provider, which beats the caller's
 * default. attach must run before the stores are used, since it sets the provider, prefs and map;
 * it also registers a receiver that keeps the cached Wi-Fi and network flags current and passes
 * their changes to notifyListeners. The remaining fields are in-memory session, sync and screen
 * state that is lost with the process.
 */
package org.welsalor.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.welsalor.base.dao.ConfigDao;
import org.welsalor.base.http.result.User;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.util.DeviceUtil;
import org.welsalor.base.util.JsonUtil;

public abstract class AppConfig {
    /**
     * Callback that gets a key and its new value as a string; notifyListeners calls it with
     * "setting_wifi" or "setting_network" on connectivity changes, and BackupTimeTask calls it for
     * "setting_last_back_time" with a null value.
     */
    public interface SettingListener {
        void onSettingChanged(String cfgKey, String value);
    }

    /**
     * Supplies the default handed to every SharedPreferences getter, so its answer is used only
     * when prefs has no entry for the key; a stored value always wins over it.
     */
    public interface ValueProvider {
        int get(String key, int def);

        long get(String key, long def);

        String get(String key, String def);

        boolean get(String key, boolean def);
    }

    /**
     * Installed by attach when no provider was set beforehand; it returns the caller's default
     * unchanged, so getIntPref("x", 5) on a missing key yields 5.
     */
    public static class DefaultValues implements ValueProvider {

        @Override
        public int get(String cfgKey, int def) {
            return def;
        }

        @Override
        public long get(String cfgKey, long def) {
            return def;
        }

        @Override
        public String get(String cfgKey, String def) {
            return def;
        }

        @Override
        public boolean get(String cfgKey, boolean def) {
            return def;
        }
    }

    /**
     * Returns whatever instance the last constructor call registered, and throws if no subclass
     * has been constructed yet. The instance exists before attach runs, so prefs and the global
     * map may still be null at that point.
     */
    public static AppConfig getInstance() {
        AppConfig current = instance;
        if (current == null)
            throw new RuntimeException("Config instance not set!!!");
        return current;
    }

    /**
     * Contents of .global.cfg; null until loadGlobalConfig runs, which always leaves it non-null.
     * saveGlobalConfig writes the whole map back, and the methods that put into it rely on it
     * being loaded first.
     */
    private Map<String, Object> configMap;
    private ArrayList<SettingListener> listeners;
    /**
     * Held weakly, so this long-lived config does not keep a released player alive.
     */
    private WeakReference<MediaPlayer> mediaPlayerRef;
    /**
     * Memo for getCacheDir; onStorageGranted resets it so the choice of directory is made again.
     */
    private String cacheDir;
    /**
     * Cache of the deserialized account; getUser fills it lazily from prefs and setUser replaces
     * it.
     */
    private User user;
    private int pageTypeA;
    private int pageTypeB;
    private int pageTypeC;
    /**
     * Last subtype read by getNetworkSubtype; stays -1 until an active network has been seen.
     */
    private int networkSubtype = -1;
    protected Context context;
    protected boolean flagE = true;
    /**
     * Static, so every instance shares one prefs handle; it is set by initPrefs, and every pref
     * getter and setter dereferences it, so calling them earlier throws a NullPointerException.
     */
    protected static SharedPreferences prefs;

    /**
     * A subclass may assign this before attach; attach installs DefaultValues only when it is
     * still null.
     */
    protected static ValueProvider valueProvider;
    protected static AppConfig instance;
    private int versionCode;
    /**
     * Guards attach so that a second call does not register another connectivity receiver or
     * reload anything.
     */
    private boolean initialized;
    /**
     * Both cached flags are recomputed by checkConnectivity at attach time and on every
     * connectivity broadcast after the first.
     */
    private boolean networkConnected;
    private boolean wifiConnected;
    private boolean flagX;
    private boolean loginBlocked;
    private boolean flagV;
    private boolean flagL;
    private boolean flagH = true;
    /**
     * Copied from AppBase's debug mode at attach time.
     */
    private boolean newServerMode;
    private boolean flagW;
    private boolean flagC;
    private boolean flagB;
    private boolean flagM;

    private boolean flagN;

    // The sticky connectivity broadcast delivered on registration is ignored
    private boolean skipFirstReceive = true;

    /**
     * Registers this object as the singleton as soon as a subclass is constructed; no context is
     * available until attach.
     */
    protected AppConfig() {
        instance = this;
    }

    public void attach(Context context) {
        if (initialized)
            return;

        this.context = context;
        // The provider must exist before any pref read, because every getter evaluates
        // valueProvider.get(...) to build its default.
        if (valueProvider == null)
            valueProvider = new DefaultValues();
        // Prefs are opened before the global config loads, since loading copies the forever-free
        // flag and device id from the file into prefs.
        initPrefs(context);
        loadGlobalConfig();

        // The first delivery to this receiver is dropped (see skipFirstReceive); the
        // checkConnectivity call below computes the starting state instead.
        this.context.registerReceiver(new NetworkReceiver(), new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE"));
        initialized = true;
        checkConnectivity();
        try {
            // If the package lookup fails, versionCode stays 0.
            versionCode = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            CommonUtils.logDebug(this, "Error when get appInfo");
            e.printStackTrace();
        }
        newServerMode = AppBase.getInstance().isDebugMode();
        // Called for its side effect: on the first run it copies the legacy string password type
        // into the integer key.
        getPasswordType();
        getRemindIn();
    }

    /**
     * Resets both flags, then marks Wi-Fi and network connected as soon as any network typed
     * "WIFI" reports connected. Otherwise the network counts as connected when the active network
     * is connected, connecting or available. Example: mobile data on and Wi-Fi off gives Wi-Fi
     * false and network true.
     */
    private void checkConnectivity() {
        wifiConnected = false;
        networkConnected = false;

        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo[] networkInfos = connManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if ("WIFI".equals(networkInfos[i].getTypeName())
                            && networkInfos[i].isConnected()) {
                        wifiConnected = true;
                        networkConnected = true;
                        break;
                    }
                }
            }
        }
        if (!networkConnected) {
            NetworkInfo iNetworkInfo = connManager.getActiveNetworkInfo();
            networkConnected = iNetworkInfo != null
                    && (iNetworkInfo.isConnectedOrConnecting() || iNetworkInfo
                    .isAvailable());
        }
        CommonUtils.logDebug(this, "Connectivity check result: WIFI " + wifiConnected
                + ",NetWork" + networkConnected);
    }

    public final void clearFlagM() {
        setFlagM(false);
    }

    /**
     * Lets a subclass edit the map through onConfigSaved, serializes it, and replaces the file.
     * Any exception is logged and swallowed, so a failed write leaves the in-memory map as it was
     * and the old file possibly deleted.
     */
    private void saveGlobalConfig() {
        try {
            onConfigSaved(configMap);
            String json = JsonUtil.toJson(configMap);
            File f = new File(getBackupDir(), ".global.cfg");
            if (f.exists())
                f.delete();
            f.createNewFile();
            FileWriter fw = new FileWriter(f);
            BufferedWriter bw = new BufferedWriter(fw);
            try {
                bw.write(json);
                bw.flush();
            } finally {
                // Closed in finally, so the file handle is released even when the write throws.
                bw.close();
            }
        } catch (Exception e) {
            CommonUtils.logDebugWithThrowable("Failed to init config ", e);
        }
    }

    /**
     * A trial counts as started once setting_free_start_time is above 0, and it stays active while
     * DateUtil.getDaysBetween from that start to now returns at most 3; the default 0 means no
     * trial.
     */
    private boolean isFreeTrialActive() {
        long startTime = getLongPref("setting_free_start_time", 0);
        return startTime > 0 && (DateUtil.getDaysBetween(startTime, System.currentTimeMillis()) <= 3);
    }

    /**
     * Server clock minus local clock in milliseconds, as stored by setServerTimeDiff; 0 when never
     * set, so server time then equals local time.
     */
    public long getServerTimeDiff() {
        return getLongPref("setting_server_time_diff", 0);
    }

    public long getServerTime() {
        return addServerTimeDiff(System.currentTimeMillis());
    }

    /**
     * The key combines AppBase's page type and the page name, so each pair remembers its own tab;
     * page type 2 with page "main" reads "setting_base_selected_tab_index_2_main".
     */
    public int getSelectedTabIndex(String pageName) {
        return getIntPref("setting_base_selected_tab_index_" + AppBase.getInstance().getPageType() + "_" + pageName, 0);
    }

    public void setBaseSelectedTab(String pageName, int index) {
        putIntPref("setting_base_selected_tab_index_" + AppBase.getInstance().getPageType() + "_" + pageName, index);
    }

    /**
     * Matches the file name that getPrefsXmlName gives with ".xml" added, which is how
     * backupPreferences finds the file that getSharedPreferences writes.
     */
    private static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    /**
     * Due when no check date is stored (0 or below) or when DateUtil counts at least one day since
     * the stored one.
     */
    public boolean isCheckDue() {
        long ts = getLongPref("setting_last_check_date", 0);
        return ts <= 0 || (DateUtil.getDaysBetween(ts, System.currentTimeMillis()) >= 1);
    }

    /**
     * Once the flag is on, the first call records now as the start, using -1 as the "not recorded"
     * marker, and access lasts while at most 90 days have passed since that start. A stored start
     * of 0 or below yields false.
     */
    public boolean isForeverFree() {
        if (getBooleanPrefDefaultFalse("setting_forever_free")) {
            long time = getLongPref("setting_forever_free_start_time", -1);
            if (time == -1) {
                time = System.currentTimeMillis();
                putLongPref("setting_forever_free_start_time", time);
            }

            return time > 0 && (DateUtil.getDaysBetween(time, System.currentTimeMillis()) <= 90);
        }
        return false;
    }

    public boolean isInitialized() {
        return getBooleanPrefDefaultFalse("setting_init");
    }

    public boolean isQuitConfirmDisabled() {
        return isSettingEnabled("setting_disable_quit_confirm");
    }

    public boolean isFirstTimeStart() {
        return getBooleanPrefDefaultFalse("setting_app_first_time_start");
    }

    /**
     * True only in AppBase legacy mode and after setLoginFlag(true).
     */
    public boolean isSecureLocked() {
        return AppBase.getInstance().isLegacyMode() && flagL;
    }

    /**
     * Credentials go through the setting path: ConfigDao first, prefs as the fallback, and the
     * fallback is then copied into ConfigDao.
     */
    public String getPassword() {
        return getStringSetting("setting_password", null);
    }

    public String getPatternPassword() {
        return getStringSetting("setting_pattern_password", null);
    }

    public String getSecurityQuestion() {
        return getStringSetting("setting_security_question", null);
    }

    public String getSecurityAnswer() {
        return getStringSetting("setting_security_answer", null);
    }

    public boolean isFlagM() {
        return flagM;
    }

    public boolean isPasswordTypeOne() {
        return getPasswordType() == 1;
    }

    public void setMediaPlayerRef(WeakReference<MediaPlayer> reference) {
        mediaPlayerRef = reference;
    }

    public WeakReference<MediaPlayer> getMediaPlayerRef() {
        return mediaPlayerRef;
    }

    /**
     * Copies the field to a local first, so a reassignment during the loop does not change which
     * list is walked; a null list makes this a no-op.
     */
    protected void notifyListeners(String cfgKey, String value) {
        ArrayList<SettingListener> current = this.listeners;
        if (current == null) {
            return;
        }
        for (SettingListener listener : current) {
            listener.onSettingChanged(cfgKey, value);
        }
    }

    /**
     * Hook called after each save*Setting with the value as a string, including "null" for a null
     * string; the base class does nothing.
     */
    protected void onSettingChanged(String cfgKey, String value) {
    }

    /**
     * Called only when .global.cfg parsed to a non-null map, after forever-free, device id and
     * flagB have been taken from it.
     */
    protected void onConfigLoaded(Map<String, Object> config) {
    }

    /**
     * Runs before serialization, so entries a subclass adds or changes here are written to the
     * file.
     */
    protected void onConfigSaved(Map<String, Object> config) {
    }

    public boolean isFlagN() {
        return flagN;
    }

    public void setFlagN(boolean flagN) {
        this.flagN = flagN;
    }

    public int getSelectedDtIndex() {
        return getIntPref("setting_selected_dt_index", 0);
    }

    public void setSelectedDtIndex(int i) {
        putIntPref("setting_selected_dt_index", i);
    }

    public int getLaunchCount() {
        return getIntPref("setting_launch_count", 0);
    }

    public void incrementLaunchCount() {
        putIntPref("setting_launch_count", getLaunchCount() + 1);
    }

    /**
     * Takes the server's current time in milliseconds and stores it minus local time; a server
     * 1000 ms ahead stores 1000, which addServerTimeDiff then adds to local timestamps.
     */
    public void setServerTimeDiff(long networkTime) {
        putLongPref("setting_server_time_diff", networkTime
                - System.currentTimeMillis());
    }

    public boolean isCheckForBackup() {
        return getBooleanPref("setting_check_for_backup", true);
    }

    public boolean isAutoNetworkBackup() {
        return getBooleanSetting("setting_auto_network_backup", false);
    }

    /**
     * Also true whenever AppBase reports a for-sale build, whatever the stored setting says.
     */
    public boolean isAutoBackup() {
        return getBooleanSetting("setting_auto_backup", false) || AppBase.getInstance().isForSale();
    }

    public boolean isWeakPrivacy() {
        return getBooleanPrefDefaultFalse("setting_weak_privacy");
    }

    /**
     * Parses the string Build.VERSION.SDK and returns 0 when it is not numeric; getCacheDir uses
     * the result to decide whether getExternalCacheDir may be called.
     */
    public int getSdkVersion() {
        int sdkVersion = 0;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return sdkVersion;
    }

    public void setBkColor(int index) {
        saveIntSetting("setting_bk_color", index);
    }

    /**
     * Reads the integer key first, where -1 means missing, then falls back to parsing the legacy
     * string key with default "2". Unlike getPasswordType, it does not write the parsed value
     * back.
     */
    public int getRemindIn() {
        int iRemindIn = getIntPref("setting_remind_in_new", -1);
        if (iRemindIn == -1) {
            iRemindIn = Integer.valueOf(getStringPref("setting_remind_in",
                    String.valueOf(2)));
        }

        return iRemindIn;
    }

    public String getBkImageFromGallery() {
        return getStringSetting("setting_bk_image_from_gallery", null);
    }

    public void setBkImageFromGallery(String result) {
        saveStringSetting("setting_bk_image_from_gallery", result);
    }

    public int getBkImage() {
        return getIntSetting("setting_bk_image", -1);
    }

    public int getBkColor() {
        return getIntSetting("setting_bk_color", 123);
    }

    /**
     * Each put*Pref uses its own editor and commit, so the write is synchronous and several puts
     * cost several disk writes.
     */
    public void putBooleanPref(String cfgKey, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(cfgKey, value);
        editor.commit();
    }

    public void putIntPref(String cfgKey, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(cfgKey, value);
        editor.commit();
    }

    public void putLongPref(String cfgKey, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(cfgKey, value);
        editor.commit();
    }

    public void putFloatPref(String cfgKey, float value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(cfgKey, value);
        editor.commit();
    }

    public void setBkImage(int index) {
        saveIntSetting("setting_bk_image", index);
    }

    public void putStringPref(String cfgKey, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(cfgKey, value);
        editor.commit();
    }

    /**
     * Each save*Setting stores a type code alongside the text: 1 for int, 5 for long, 6 for
     * boolean and 2 for string. These are the same codes the matching get*Setting uses when it
     * copies a pref fallback into ConfigDao, and the subclass hook is notified afterwards.
     */
    public void saveIntSetting(String cfgKey, int value) {
        ConfigDao.me().save(cfgKey, 1, String.valueOf(value));
        onSettingChanged(cfgKey, String.valueOf(value));
    }

    public void saveLongSetting(String cfgKey, long value) {
        ConfigDao.me().save(cfgKey, 5, String.valueOf(value));
        onSettingChanged(cfgKey, String.valueOf(value));
    }

    public void saveBooleanSetting(String cfgKey, boolean value) {
        ConfigDao.me().save(cfgKey, 6, String.valueOf(value));
        onSettingChanged(cfgKey, String.valueOf(value));
    }

    public void saveStringSetting(String cfgKey, String value) {
        ConfigDao.me().save(cfgKey, 2, value);
        onSettingChanged(cfgKey, String.valueOf(value));
    }

    public void saveFloatSetting(String cfgKey, float value) {
        ConfigDao.me().save(cfgKey, 2, String.valueOf(value));
        onSettingChanged(cfgKey, String.valueOf(value));
    }

    /**
     * Lookup order is stored pref, then the provider's value, then the caller's default, which
     * DefaultValues passes through unchanged.
     */
    public boolean getBooleanPref(String cfgKey, boolean def) {
        return prefs.getBoolean(cfgKey, valueProvider.get(cfgKey, def));
    }

    public boolean getBooleanPrefDefaultFalse(String cfgKey) {
        return prefs.getBoolean(cfgKey, valueProvider.get(cfgKey, false));
    }

    /**
     * Reached through the catch only when the key holds a non-int value. Example: after set("x",
     * "7"), getIntPref("x", 0) hits the ClassCastException, parses "7" and returns 7.
     */
    public int getIntPref(String cfgKey, int defValue) {
        try {
            return prefs.getInt(cfgKey, valueProvider.get(cfgKey, defValue));
        } catch (ClassCastException e) { // server params (set()) are stored as strings
            try {
                // A null or non-numeric string makes parseInt throw, and the caller's default is
                // returned without consulting the provider.
                return Integer.parseInt(prefs.getString(cfgKey, null));
            } catch (NumberFormatException e2) {
                return defValue;
            }
        }
    }

    public long getLongPref(String cfgKey, long defValue) {
        return prefs.getLong(cfgKey, valueProvider.get(cfgKey, defValue));
    }

    public String getStringPref(String cfgKey, String defValue) {
        return prefs.getString(cfgKey, valueProvider.get(cfgKey, defValue));
    }

    public String getStringSettingNull(String cfgKey) {
        return getStringPref(cfgKey, null);
    }

    /**
     * A non-empty ConfigDao value wins; otherwise the pref or provider default is read and saved
     * into ConfigDao, so later pref changes to that key are no longer seen by this getter.
     */
    public long getLongSetting(String cfgKey, long def) {
        String val = ConfigDao.me().getValue(cfgKey);
        if (!TextUtils.isEmpty(val))
            return Long.parseLong(val);
        long v = prefs.getLong(cfgKey, (valueProvider.get(cfgKey, def)));
        ConfigDao.me().save(cfgKey, 5, String.valueOf(v));
        return v;
    }

    /**
     * Same order as getLongSetting; Boolean.parseBoolean gives false for any stored text other
     * than "true", ignoring case.
     */
    public boolean getBooleanSetting(String cfgKey, boolean def) {
        String val = ConfigDao.me().getValue(cfgKey);
        if (!TextUtils.isEmpty(val))
            return Boolean.parseBoolean(val);
        boolean v = prefs.getBoolean(cfgKey, (valueProvider.get(cfgKey, def)));
        ConfigDao.me().save(cfgKey, 6, String.valueOf(v));
        return v;
    }

    public boolean isSettingEnabled(String key) {
        return getBooleanSetting(key, false);
    }

    /**
     * Same order as getLongSetting, caching with the int type code 1.
     */
    public int getIntSetting(String cfgKey, int val) {
        String value = ConfigDao.me().getValue(cfgKey);
        if (!TextUtils.isEmpty(value))
            return Integer.parseInt(value);
        int v = prefs.getInt(cfgKey, valueProvider.get(cfgKey, val));
        ConfigDao.me().save(cfgKey, 1, String.valueOf(v));
        return v;
    }

    /**
     * An empty or null stored value counts as missing, so when the fallback is null or empty this
     * lookup and save repeat on every call.
     */
    public String getStringSetting(String cfgKey, String val) {
        String value = ConfigDao.me().getValue(cfgKey);
        if (!TextUtils.isEmpty(value))
            return value;
        String v = prefs.getString(cfgKey, valueProvider.get(cfgKey, val));
        ConfigDao.me().save(cfgKey, 2, v);
        return v;
    }

    /**
     * Checks only the prefs file; a value the provider would supply does not count.
     */
    public boolean hasPref(String cfgKey) {
        return prefs.contains(cfgKey);
    }

    public void setPageTypeC(int pageTypeC) {
        this.pageTypeC = pageTypeC;
    }

    public int getPageTypeB() {
        return pageTypeB;
    }

    public void setPageTypeB(int pageTypeB) {
        this.pageTypeB = pageTypeB;
    }

    public int getPageTypeA() {
        return pageTypeA;
    }

    public void setPageTypeA(int pageTypeA) {
        this.pageTypeA = pageTypeA;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * MODE_MULTI_PROCESS makes the platform reload the file when another process has changed it;
     * onPrefsReady runs only after the static handle is set.
     */
    public void initPrefs(Context context) {
        prefs = context.getSharedPreferences(getPrefsName(context), Context.MODE_MULTI_PROCESS);
        onPrefsReady();
    }

    // Returns the remaining count for the key and decrements the stored value
    public int consumeCount(String key) {
        // The counter lives under key + "_cnt". The value before the decrement is returned and the
        // decrement stops at 0, so a stored 3 returns 3 and leaves 2, while a stored 0 returns 0
        // and leaves it. A missing key returns 0 without writing anything.
        String cntKey = key + "_cnt";
        if (hasPref(cntKey)) {
            int cnt = getIntPref(cntKey, 0);
            if (cnt > 0) {
                putIntPref(cntKey, cnt - 1);
            }
            return cnt;
        }
        return 0;
    }

    /**
     * LaunchCountTask later writes cnt to the same key + "_cnt" counter that consumeCount reads;
     * AppBase decides, through the key + "_init" condition, whether and when it runs.
     */
    public void scheduleCountUpdate(String key, int cnt) {
        AppBase.getInstance().runIfConditionMet(new LaunchCountTask(this, key, cnt),
                new AppBase.ActionCondition(key + "_init"));
    }

    /**
     * The task stores the time in prefs and notifies listeners; AppBase.runWithoutTrack decides
     * when it runs.
     */
    public void scheduleBackupTime(long time) {
        AppBase.getInstance().runWithoutTrack(new BackupTimeTask(this, time));
    }

    public long addServerTimeDiff(long localTime) {
        return localTime + getServerTimeDiff();
    }

    /**
     * The base class never restricts; a subclass can override this.
     */
    public boolean isMobileRestricted() {
        return false;
    }

    /**
     * Tries four DeviceUtil sources in turn, ignoring their exceptions and treating empty results
     * as failure, then the id stored in prefs. As a last resort it creates a hex digest of the
     * current time, stores it in prefs and in the global map under cfg_d_id, and saves the file so
     * that loadGlobalConfig can later restore it into prefs.
     */
    public String getDeviceId() {
        String deviceId = null;
        try {
            deviceId = DeviceUtil.getContextDeviceId(context);
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = DeviceUtil.getSystemDeviceId();
            } catch (Exception e) {
            }
            if (TextUtils.isEmpty(deviceId)) {
                try {
                    deviceId = DeviceUtil.getFallbackSystemDeviceId();
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(deviceId)) {
                    try {
                        deviceId = DeviceUtil.getFallbackContextDeviceId(context);
                    } catch (Exception e) {
                    }
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = getStringPref("setting_device_id", null);
                        if (TextUtils.isEmpty(deviceId)) {
                            deviceId = CommonUtils.digestHex(String
                                    .valueOf(System.currentTimeMillis()));
                            putStringPref("setting_device_id", deviceId);
                            configMap.put("cfg_d_id", deviceId);
                            saveGlobalConfig();
                        }
                    }
                }
            }
        }
        return deviceId;
    }

    public String getPhotoDir(Context context) {
        return getCacheDir(context) + "/photo";
    }

    /**
     * The first call decides and remembers the directory: with API 8 or higher and external
     * storage mounted it uses the app's external cache. Otherwise it uses MC_Cache at the external
     * storage root when mounted, creating it if needed, or else the internal cache.
     */
    public String getCacheDir(Context context) {
        if (cacheDir == null) {
            if (getSdkVersion() >= 8) {
                if (Environment.getExternalStorageState()
                        .equalsIgnoreCase("mounted")) {
                    cacheDir = context.getExternalCacheDir().getAbsolutePath();
                }
            }
            if (cacheDir == null) {
                if (Environment.getExternalStorageState()
                        .equalsIgnoreCase("mounted")) {
                    File baseDir = Environment.getExternalStorageDirectory();
                    File f = new File(baseDir.getPath() + "/MC_Cache/");
                    if (!f.exists()) {
                        f.mkdir();
                    }
                    cacheDir = f.getAbsolutePath();
                } else {
                    cacheDir = context.getCacheDir().getAbsolutePath();
                }
            }
        }
        return cacheDir;
    }

    /**
     * The file name the platform gives the default prefs file under shared_prefs;
     * backupPreferences copies this file.
     */
    public String getPrefsXmlName(Context context) {
        return context.getPackageName() + "_preferences.xml";
    }

    public boolean isConfigExist(String cfgKey) {
        return ConfigDao.me().isExist(cfgKey);
    }

    /**
     * False for any locale whose language code is "zh", whatever the region.
     */
    public boolean isNotChinese() {
        Locale locale = Locale.getDefault();
        return !(locale.getLanguage().equalsIgnoreCase("zh"));
    }

    /**
     * A plain substring search for DateUtil.formatDate(moment) in the stored list, so separators
     * in the list do not matter; false when the key was never stored.
     */
    public boolean isHoliday(long moment) {
        String holidays = this.getStringSettingNull("holidays");
        return holidays != null && holidays.contains(DateUtil.formatDate(moment));
    }

    public boolean isWorkday(long moment) {
        String workdays = this.getStringSettingNull("workdays");
        return workdays != null && workdays.contains(DateUtil.formatDate(moment));
    }

    public boolean isRestday(long moment) {
        String restdays = this.getStringSettingNull("restdays");
        return restdays != null && restdays.contains(DateUtil.formatDate(moment));
    }

    /**
     * Uses the default time zone of Calendar.getInstance to find the day.
     */
    public boolean isWeekend(long moment) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(moment);
        return c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                || c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY;
    }

    public String getBackupDataName(Context context) {
        return context.getPackageName() + "_backup_data.mcapp";
    }

    public String getBackupMetaName(Context context) {
        return context.getPackageName() + "_backup_meta.mcapp";
    }

    public String getBackupZipName(Context context) {
        return context.getPackageName() + "_backup.zip";
    }

    /**
     * Needs both the privacy switch and a stored password or pattern; with the switch on but no
     * credentials it returns false.
     */
    public boolean isPrivacyEnabled() {
        return getBooleanPrefDefaultFalse("setting_enable_privacy") && hasPasswordOrPattern();
    }

    public boolean hasPasswordOrPattern() {
        return !TextUtils.isEmpty(getPassword()) || !TextUtils.isEmpty(getPatternPassword());
    }

    /**
     * Migration step: the integer key wins, and -1 means missing. In that case the legacy string
     * key, default "1", is parsed and written to the integer key so later calls skip the parse; a
     * legacy "2" returns 2 and stores 2.
     */
    public int getPasswordType() {
        int type = getIntPref("setting_password_type_new", -1);
        if (type == -1) {
            type = Integer.valueOf(getStringPref("setting_password_type", String.valueOf(1)));
            putIntPref("setting_password_type_new", type);
        }

        return type;
    }

    public void setSecurityAnswer(String answer) {
        saveStringSetting("setting_security_answer", answer);
    }

    public void setPatternPassword(String password) {
        saveStringSetting("setting_pattern_password", password);
    }

    public void setPassword(String password) {
        saveStringSetting("setting_password", password);
    }

    public void setAutoSave(boolean isChecked) {
        saveBooleanSetting("auto_save", isChecked);
    }

    public boolean isAutoSave() {
        return getBooleanSetting("auto_save", false);
    }

    public void setQuitConfirmDisabled(boolean disabled) {
        saveBooleanSetting("setting_disable_quit_confirm", disabled);
    }

    public void setSecurityQuestion(String question) {
        saveStringSetting("setting_security_question", question);

    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setInitialized(boolean initializd) {
        putBooleanPref("setting_init", initializd);
    }

    public void setFirstTimeStart(boolean b) {
        putBooleanPref("setting_app_first_time_start", b);
    }

    public void setWeakPrivacy(boolean isChecked) {
        putBooleanPref("setting_weak_privacy", isChecked);
    }

    public void setAutoBackup(boolean b) {
        saveBooleanSetting("setting_auto_backup", b);
    }

    public void setCheckForBackup(boolean checked) {
        putBooleanPref("setting_check_for_backup", checked);
    }

    public void setAdsLastShowTime(long time) {
        putLongPref("setting_ads_last_show_time", time);
    }

    public void setAlarmHelpShowed(boolean isCheckedCoin) {
        putBooleanPref("setting_alarm_help_showed", isCheckedCoin);
    }

    public boolean isDevLogEnabled() {
        return getBooleanPrefDefaultFalse("dev_enable_log");
    }

    /**
     * The cached flag answers at once when true; when it is false a live check through CommonUtils
     * runs, so a stale false does not block network use.
     */
    public boolean isNetworkConnected() {
        if (networkConnected) {
            return true;
        } else {
            return CommonUtils.isNetworkAvailable(context);
        }
    }

    public boolean isFlagX() {
        return flagX;
    }

    public void setFlagX(boolean flagX) {
        this.flagX = flagX;
    }

    /**
     * Cached only; it changes just at attach and on connectivity broadcasts.
     */
    public boolean isWifiConnected() {
        return wifiConnected;
    }

    public boolean isLoginBlocked() {
        return loginBlocked;
    }

    public void setLoginBlocked(boolean blocked) {
        this.loginBlocked = blocked;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Checked in order: a valid VIP account, then the trial, then forever-free. isForeverFree can
     * record its start time, and that happens only when the first two checks fail.
     */
    public boolean isPremiumOrTrial() {
        if (isVipGrade() && isUserValid()) {
            return true;
        } else if (isFreeTrialActive()) {
            return true;
        } else if (isForeverFree()) {
            return true;
        }
        return false;
    }

    /**
     * Queries the active network on every call and remembers its subtype; returns -1 when there is
     * no active network or any exception occurs.
     */
    public int getNetworkSubtype() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                return networkSubtype = info.getSubtype();
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Each comparison calls getNetworkSubtype again, so this can make up to three system queries.
     */
    public boolean isNet2G() {
        return getNetworkSubtype() == TelephonyManager.NETWORK_TYPE_GPRS
                || getNetworkSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
                || getNetworkSubtype() == TelephonyManager.NETWORK_TYPE_CDMA;
    }

    /**
     * Counts LTE, UMTS, HSDPA and EVDO_0 subtypes as true.
     */
    public boolean isNet3G() {
        return getNetworkSubtype() == TelephonyManager.NETWORK_TYPE_LTE
                || getNetworkSubtype() == TelephonyManager.NETWORK_TYPE_UMTS
                || getNetworkSubtype() == TelephonyManager.NETWORK_TYPE_HSDPA
                || getNetworkSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_0;
    }

    /**
     * As an inner class it reads and updates the outer config's flags. It compares the flags
     * before and after a recheck and notifies only those that changed, then calls
     * AppBase.onContextReady on every delivery except the skipped first one.
     */
    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            if (skipFirstReceive) {
                skipFirstReceive = false;
                return;
            }
            boolean pc = wifiConnected;
            boolean pn = networkConnected;
            checkConnectivity();
            if (pc != wifiConnected)
                notifyListeners("setting_wifi", String.valueOf(wifiConnected));

            if (pn != networkConnected)
                notifyListeners("setting_network", String.valueOf(networkConnected));

            AppBase.getInstance().onContextReady(context);
        }
    }

    /**
     * Hook that initPrefs calls right after the prefs handle is set; within attach it runs before
     * the global config loads.
     */
    protected void onPrefsReady() {
    }

    /**
     * The expiry date must lie strictly after the current time; a missing user or expiry date
     * gives false.
     */
    public boolean isUserValid() {
        return getUser() != null && getUser().getExpireDate() != null && getUser().getExpireDate().after(new Date());
    }

    public boolean isVipGrade() {
        return getUser() != null && getUser().getGrade() != null && getUser().getGrade().intValue() == 2;
    }

    public boolean hasUser() {
        return getUser() != null;
    }

    /**
     * Parses the stored JSON with fastjson only when nothing is cached. A parse failure is logged
     * and yields null, and because null is not cached, the next call reads prefs again.
     */
    public User getUser() {
        if (user != null)
            return user;

        String userStr = getStringPref("setting_user_login_2", null);
        if (userStr != null) {
            try {
                user = JSON.parseObject(userStr, User.class);
            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.logDebug(this, e.getLocalizedMessage());
            }
        }


        return user;
    }

    /**
     * The account name is saved only for a non-null user, so it survives a logout. Writing null
     * for the JSON key removes that entry, so getUser then finds nothing.
     */
    public void setUser(User user) {
        this.user = user;
        if (user != null)
            putStringPref("setting_account_name", user.getAccount());
        putStringPref("setting_user_login_2", user != null ? JSON.toJSONString(user) : null);
    }

    /**
     * Also writes 0 for cfg_i_f_e_f, which loadGlobalConfig does not treat as forever-free, clears
     * the trial start, and saves the file so a later reload does not restore the cleared
     * forever-free state through that key.
     */
    public void resetUserState() {
        setUser(null);
        putBooleanPref("setting_forever_free", false);
        configMap.put("cfg_i_f_e_f", 0);
        putLongPref("setting_free_start_time", 0L);
        saveGlobalConfig();
    }

    /**
     * In debug mode the URL is picked by a stored index into AdsConfig.NEW_SERVER_URLS, default 0;
     * otherwise the "new_server_url" pref is used, falling back to AppBase's server URL.
     */
    public String getNewServerUrl() {
        if (AppBase.getInstance().isDebugMode()) {
            return AdsConfig.NEW_SERVER_URLS[getIntPref("setting_new_server_url", 0)];
        }
        return getStringPref("new_server_url", AppBase.getInstance().getServerUrl());
    }

    /**
     * Same pattern as getNewServerUrl: a stored index into AdsConfig.SERVER_URLS in debug mode,
     * otherwise the "server_url" pref with a fixed default address.
     */
    public String getServerUrl() {
        if (AppBase.getInstance().isDebugMode()) {
            return AdsConfig.SERVER_URLS[getIntPref("setting_server_url", 0)];
        }
        return getStringPref("server_url", "http://203.0.113.10:8080/MyBuddyServer");
    }


    public void setFlagW(boolean flagW) {
        this.flagW = flagW;
    }
    public boolean isFlagW() {
        return flagW;
    }

    public void setFlagV(boolean flagV) {
        this.flagV = flagV;
    }

    public boolean isFlagV() {
        return flagV;
    }

    public void setFlagM(boolean flagM) {
        this.flagM = flagM;
    }

    /**
     * Reads the channel name from the manifest meta-data.
     */
    public String getUmengChannel() {
        return getMetaData("UMENG_CHANNEL");
    }

    /**
     * Returns null when the application has no meta-data bundle, the name is absent, or the
     * package lookup fails.
     */
    public String getMetaData(String name) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null)
                return appInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            CommonUtils.logDebug(this, "Error when get appInfo");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads the file only while the map is null, so repeated calls are cheap. Forever-free is
     * restored from the "foreverFree" boolean when present, otherwise from cfg_i_f_e_f compared
     * with a fixed value. flagB comes from cfg_i_a compared the same way, and the subclass hook
     * runs last.
     */
    public void loadGlobalConfig() {
        try {
            if (configMap == null) {
                File f = new File(getBackupDir(), ".global.cfg");
                if (f.exists()) {
                    Object json = CommonUtils.readJsonFile(f, Map.class);
                    if (json != null) {
                        configMap = (Map<String, Object>) json;
                        boolean b = false;
                        if (configMap.containsKey("foreverFree")) {
                            // An exception here or later, such as a non-boolean value, keeps the
                            // already assigned map but skips the remaining steps and the hook.
                            b = (Boolean) configMap.get("foreverFree");
                            putBooleanPref("setting_forever_free", b);
                        } else if (configMap.containsKey("cfg_i_f_e_f")) {
                            b = CommonUtils.toInt(configMap.get("cfg_i_f_e_f")) == 89;
                            putBooleanPref("setting_forever_free", b);
                        }
                        if (configMap.containsKey("cfg_d_id")) {
                            putStringPref("setting_device_id", (String) configMap.get("cfg_d_id"));
                        }

                        flagB = configMap.containsKey("cfg_i_a") && (CommonUtils.toInt(configMap.get("cfg_i_a")) == 84);
                        onConfigLoaded(configMap);
                    }
                }
            }
        } catch (Exception e) {
            CommonUtils.logDebugWithThrowable("Failed to init config ", e);
        }
        // Guarantees a non-null map even when the file is missing or unreadable, so later put
        // calls work.
        if (configMap == null) {
            configMap = new HashMap<>();
        }
    }

    /**
     * The directory is MC_Backup at the external storage root, with missing parent directories
     * created as well.
     */
    public String getBackupDir() {
        File baseDir = Environment.getExternalStorageDirectory();
        File f = new File(baseDir, "MC_Backup");
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.getAbsolutePath();
    }

    public void setFlagC(boolean flagC) {
        this.flagC = flagC;
    }

    /**
     * The flag is kept in the file as the presence of cfg_i_a with the value that loadGlobalConfig
     * checks, so it survives restarts; the global map must already be loaded when this runs.
     */
    public void setFlagB(boolean flagB) {
        this.flagB = flagB;
        if (flagB) {
            configMap.put("cfg_i_a", 84);
        } else
            configMap.remove("cfg_i_a");
        saveGlobalConfig();
    }
    public boolean isFlagB() {
        return flagB;
    }

    public boolean isFlagC() {
        return flagC;
    }

    // Transient app state (not persisted)
    private boolean busy, syncing, syncPaused, modifyPending, quitRequested, skipOnce, startupDone;
    /**
     * firstLaunch starts as true, launched guards markLaunched, and passwordPassed is cleared by
     * clearSession unless the password hint is on.
     */
    private boolean firstLaunch = true, launched, passwordPassed, batchUpdating, restarting, syncFlag, widgetSettingsChanged;
    /**
     * A value of 0 means no override was set, so the getters read the display metrics instead.
     */
    private int screenWidth, screenHeight;
    private float screenDensity;

    // Server params are strings; they go to both stores so every reader sees them
    public void set(String cfgKey, String value) {
        // Storing a string pref under a key that getIntPref later reads sends that read through
        // its ClassCastException path, which parses the string.
        putStringPref(cfgKey, value);
        saveStringSetting(cfgKey, value);
    }

    /**
     * An override above 0 wins; otherwise the current display metrics are read on each call.
     */
    public int getScreenWidth() {
        return screenWidth > 0 ? screenWidth : context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return screenHeight > 0 ? screenHeight : context.getResources().getDisplayMetrics().heightPixels;
    }

    public void setScreenWidth(int w) {
        screenWidth = w;
    }

    public void setScreenHeight(int h) {
        screenHeight = h;
    }

    public void setScreenDensity(float d) {
        screenDensity = d;
    }

    // Content width of popups and dialogs: 90% of the screen width
    public int getDialogWidth() {
        // Integer arithmetic truncates: a width of 1081 gives 9729 / 10 = 972.
        return getScreenWidth() * 9 / 10;
    }

    public void setLastSegment(int segment) {
        putIntPref("lastSegment", segment);
    }

    public int getLastSegment() {
        return getIntPref("lastSegment", 0);
    }

    public boolean isSimpleMode() {
        return getBooleanPrefDefaultFalse("setting_simple_mode");
    }

    public boolean isNightMode() {
        return getBooleanPrefDefaultFalse("setting_night_mode");
    }

    public boolean useBuiltInHelp() {
        return getBooleanPref("setting_builtin_help", true);
    }

    public boolean isUpdateCheckDisabled() {
        return getBooleanPrefDefaultFalse("dev_disable_update_check");
    }

    public void setBatchUpdating(boolean b) {
        batchUpdating = b;
    }

    public void setWidgetSettingsChanged(boolean b) {
        widgetSettingsChanged = b;
        if (b) // placed widgets show the new options at once
            AppBase.getInstance().runStartupTask();
    }

    public void setStableRunHelpViewed(boolean b) {
        putBooleanPref("setting_stable_run_help_viewed", b);
    }

    public void setBannerTime(long time) {
        putLongPref("setting_banner_time", time);
    }

    public void setRestarting(boolean b) {
        restarting = b;
    }

    // Copies the preferences file into the backup directory
    public void backupPreferences() {
        // The source is the platform's prefs file under dataDir/shared_prefs. Because put*Pref
        // commits synchronously, the file already holds every completed write; an older backup is
        // replaced and failures are only logged.
        File src = new File(context.getApplicationInfo().dataDir, "shared_prefs/" + getPrefsXmlName(context));
        try {
            java.nio.file.Files.copy(src.toPath(), new File(getBackupDir(), getPrefsXmlName(context)).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            CommonUtils.logDebugWithThrowable("Failed to backup preferences", e);
        }
    }

    // External storage became readable: recompute the cache dir and reload the global config
    public void onStorageGranted() {
        // Both memos are cleared because loadGlobalConfig reads the file only while the map is
        // null; otherwise an empty map built while storage was unreadable would stay.
        cacheDir = null;
        configMap = null;
        loadGlobalConfig();
    }

    public void onMoveToBackground() {
        // Backgrounding clears the unlocked state, subject to the password hint.
        clearSession();
    }

    public boolean isPasswordPassed() {
        return passwordPassed;
    }

    public void setPasswordPassed(boolean passed) {
        passwordPassed = passed;
    }

    public boolean getPasswordHint() {
        return getBooleanPrefDefaultFalse("setting_password_hint");
    }

    public void setPasswordHint(boolean b) {
        putBooleanPref("setting_password_hint", b);
    }

    // Forgets the unlocked state unless the user asked to be remembered
    public void clearSession() {
        // With the hint on, passwordPassed survives backgrounding.
        if (!getPasswordHint())
            passwordPassed = false;
    }

    public void setLoginFlag(boolean b) {
        flagL = b;
    }

    public void setLoggedIn(boolean b) {
        // Only logging out does anything, by clearing the stored user; true is ignored.
        if (!b)
            setUser(null);
    }

    public String getToken() {
        return getStringPref("setting_session_token", null);
    }

    public void setSessionToken(String token) {
        putStringPref("setting_session_token", token);
    }

    public void setUserId(String id) {
        putStringPref("setting_user_id", id);
    }

    public String getAccountName() {
        return getStringPref("setting_account_name", null);
    }

    // A guest account has no password, so no old password is asked for
    public boolean isGuest() {
        return getUser() == null || TextUtils.isEmpty(getUser().getPassword());
    }

    public boolean canSkipLogin() {
        // Mirrors flagB, which the global config file keeps across restarts.
        return isFlagB();
    }

    public boolean isRemindDisabled() {
        // Reminders stop once any user is stored, or when the user has turned them off.
        return hasUser() || getBooleanPrefDefaultFalse("setting_disable_login_remind");
    }

    public boolean isConfirmRequired() {
        return true;
    }

    public boolean isNetworkDisabled() {
        return getBooleanPrefDefaultFalse("setting_network_disabled");
    }

    public boolean isNetworkEnabled() {
        return !isNetworkDisabled();
    }

    public boolean isEnabled() {
        return isNetworkDisabled();
    }

    public void setSyncFlag(boolean b) {
        syncFlag = b;
    }

    public boolean isOffersGot(String key) {
        return getBooleanPrefDefaultFalse("offers_got_" + key);
    }

    public void setOffersGot(String key, boolean b) {
        putBooleanPref("offers_got_" + key, b);
    }

    public void setBusy(boolean b) {
        busy = b;
    }

    public boolean isSyncBlocked() {
        // Reports the busy flag set through setBusy.
        return busy;
    }

    public boolean isSyncing() {
        return syncing;
    }

    public void setSyncing(boolean b) {
        syncing = b;
    }

    public boolean isSyncPaused() {
        return syncPaused;
    }

    public void setSyncPaused(boolean b) {
        syncPaused = b;
    }

    public boolean isSyncEnabled() {
        // Sync is available exactly when a user is stored, whether or not the account is still
        // valid.
        return hasUser();
    }

    public boolean isAutoSyncOn() {
        return getBooleanPrefDefaultFalse("setting_auto_sync");
    }

    public boolean isWifiOnly() {
        return getBooleanPrefDefaultFalse("setting_auto_sync_wifi");
    }

    public void startAutoSync() {
        // Requests a sync unless Wi-Fi-only is on while the cached Wi-Fi flag is false; for
        // example, Wi-Fi-only with just mobile data sends no request.
        if (!isWifiOnly() || isWifiConnected())
            AppBase.getInstance().requestSync();
    }

    public boolean isBatchUpdating() {
        return batchUpdating;
    }

    public boolean isRefreshNeeded() {
        return modifyPending;
    }

    public void setModifyPending(boolean b) {
        modifyPending = b;
    }

    public boolean isQuitRequested() {
        return quitRequested;
    }

    public void setQuitRequested(boolean b) {
        quitRequested = b;
    }

    public boolean isSkipOnce() {
        return skipOnce;
    }

    public void setSkipOnce(boolean b) {
        skipOnce = b;
    }

    public boolean isStartupDone() {
        return startupDone;
    }

    public void setStartupDone(boolean b) {
        startupDone = b;
    }

    public void setFirstLaunch(boolean b) {
        firstLaunch = b;
    }

    // Counts one launch per process
    public void markLaunched() {
        // launched is in memory only, so the persisted count rises once per process however often
        // this is called, and again after a restart.
        if (!launched) {
            launched = true;
            incrementLaunchCount();
        }
    }

    // The free trial was started and has run out, and there is no valid VIP account
    public boolean isTrialExpired() {
        // A trial started five days ago with no VIP account gives true, while a trial never
        // started gives false; a valid VIP account always gives false.
        return getLongPref("setting_free_start_time", 0) > 0 && !isFreeTrialActive() && !(isVipGrade() && isUserValid());
    }

    public boolean isPersistNotifyOn() {
        return getBooleanPrefDefaultFalse("setting_persist_notification");
    }

    public boolean isKeepAliveOn() {
        // Reads the "setting_persist_notification_TODAY" key, which is separate from the plain
        // persistent-notification switch.
        return getBooleanPrefDefaultFalse("setting_persist_notification_TODAY");
    }

    public boolean isSpecialDay(long moment) {
        // True when the date appears in the holiday, workday or restday list.
        return isHoliday(moment) || isWorkday(moment) || isRestday(moment);
    }
}
