/*
 * Holds the schedule-specific preferences on top of AppConfig and turns the hide window into the
 * list of visible hours. The constructor stores itself in instance, so getInstance returns the
 * last object built and null before any.
 */
package org.welsalor.dsw.core;

import org.welsalor.base.AppConfig;

public class DSSettings extends AppConfig {
    protected static DSSettings instance;

    public DSSettings() {
        instance = this;
    }

    public static DSSettings getInstance() {
        return instance;
    }
    @Override
    protected void onPrefsReady() {

    }
    public boolean isRemindRingtone() {
        return getBooleanPref("ds_remind_ringtone", true);
    }
    public boolean isRemindVibrate() {
        return getBooleanPref("ds_remind_vibrate", true);
    }
    public long getRingtone() {
        return getLongPref("ds_ringtone", -1L);
    }

    /**
     * The hide window always starts at hour 0; only its end is stored.
     */
    public int getHideStart() {
        return 0;
    }

    public boolean isHideEnabled() {
        return getBooleanPref("setting_hide_enable", true);
    }

    public int getHideEnd() {
        return getIntPref("setting_hide_end", 7);
    }

    // comma-separated list of the hours that stay visible
    public String getHiddenHours() {
        boolean hideEnable = isHideEnabled();
        int hideStart = getHideStart();
        int hideEnd = getHideEnd();
        StringBuilder hidden = null;
        // With hiding on and end 7 this gives "8,9,...,23"; with hiding off all 24 hours are
        // listed; an end of 23 or more gives an empty string.
        for (int i = 0; i < 24; i++) {
            if (!hideEnable || (i < hideStart || i > hideEnd)) {
                if (hidden == null) {
                    hidden = new StringBuilder();
                    hidden.append(i);
                } else {
                    hidden.append(",").append(i);
                }
            }
        }
        return hidden == null ? "" : hidden.toString();
    }

    public void setHideEnd(int end) {
        putIntPref("setting_hide_end", end);
    }

}
