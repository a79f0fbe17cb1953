/*
 * Checks that a ringtone chosen in the picker becomes the one stored for reminders. A stub media
 * provider is registered under the media store authority, and the schedule settings page opens the
 * picker for a result. The test picks the "bell" row under Local files and confirms through the
 * action bar. It hands the picker's result back to settings itself, then compares the stored
 * ringtone's path with the stubbed file.
 */
package org.welsalor.base.activity.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.welsalor.Ui;
import org.welsalor.base.dao.RingtoneDao;
import org.welsalor.ds.activity.ScheduleSettingsActivity;
import org.welsalor.dsw.core.DSSettings;

@RunWith(RobolectricTestRunner.class)
public class RingtonePickerTest {

    /** The phone's media store: one audio file, no system sounds. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            // With no projection the cursor gets the DATA column alone; otherwise it mirrors the
            // caller's columns.
            MatrixCursor c = new MatrixCursor(p == null ? new String[] {MediaStore.Audio.Media.DATA} : p);
            // Only queries whose uri contains "external" and that ask for exactly one column get
            // the row; all others come back empty.
            if (uri.toString().contains("external") && p != null && p.length == 1) {
                c.addRow(new Object[] {"/sdcard/Music/bell.mp3"});
            }
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedRingtoneIsTheOneRemindersUse() throws Exception {
        // Registered before the settings page starts, so the picker's media queries reach the
        // stub.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Media());
        Activity settings = Ui.start(ScheduleSettingsActivity.class);
        Ui.clickText(settings, "Ringtone");
        // peek leaves the request queued for follow; its intent is kept to route the picker's
        // result back later.
        Intent request = shadowOf(settings).peekNextStartedActivityForResult().intent;
        Activity picker = Ui.follow(settings);
        Ui.clickText(picker, "Local files");
        View row = Ui.byText(picker, "bell");
        // Climbs from the text view to the list's direct child, whose position performItemClick
        // needs.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView list = (ListView) row.getParent();
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        Ui.idle();
        ((greendroid.app.GDActivity) picker).onHandleActionBarItemClick(null, 0);
        Ui.idle();
        // Robolectric does not pass results between activities by itself, so the picker's code and
        // intent are delivered to settings here.
        shadowOf(settings).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Ui.idle();
        Ui.byText(settings, "bell");
        long id = DSSettings.getInstance().getRingtone(); // what reminders play
        // The stored id must map back through RingtoneDao to the same path the stub provider
        // returned.
        assertEquals("/sdcard/Music/bell.mp3", RingtoneDao.me().getUriById(id));
    }
}
