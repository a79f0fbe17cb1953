/*
 * Serves two contacts from a stub provider, opens the contact picker, checks one number from each
 * contact and confirms. The picker must return the checked numbers in _value_ and the matching
 * names in _name_, each followed by a semicolon.
 */
package org.welsalor.base.activity.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.welsalor.Ui;
import org.welsalor.gdbase.activity.SelectContactsActivity;

@RunWith(RobolectricTestRunner.class)
public class ContactPickerTest {

    /** The phone's contacts: Ann with one number, Bob with two. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            // The contacts URI answers with id and name columns. Any other URI is treated as a
            // phone query whose selection ends with the contact id. A selection ending "= 1" gets
            // the first contact's single number, and every other selection gets two numbers.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[] {Phone._ID, Phone.DISPLAY_NAME});
                c.addRow(new Object[] {1, "Ann"});
                c.addRow(new Object[] {2, "Bob"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[] {Phone.NUMBER});
            if (sel.endsWith("= 1")) {
                c.addRow(new Object[] {"111"});
            } else {
                c.addRow(new Object[] {"222"});
                c.addRow(new Object[] {"333"});
            }
            return c;
        }

        /**
         * Only query returns rows; the other provider methods give empty answers.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void checkedContactsAreReturned() throws Exception {
        // Registering under ContactsContract.AUTHORITY sends the picker's contact queries to the
        // stub.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the list loads in the background
        SelectContactsActivity picker = Ui.start(SelectContactsActivity.class);
        ListView list = picker.getListView();
        // 111 and 333 belong to different contacts, so the result holds one number and one name
        // per contact, in list order.
        for (String number : new String[] {"111", "333"}) {
            View row = Ui.byText(picker, number);
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            int pos = list.getPositionForView(row);
            list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
            Ui.idle();
        }
        // Action-bar item 0 confirms the checked rows.
        picker.onHandleActionBarItemClick(null, 0);
        Ui.idle();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("111;333;", shadowOf(picker).getResultIntent().getStringExtra("_value_"));
        assertEquals("Ann;Bob;", shadowOf(picker).getResultIntent().getStringExtra("_name_"));
    }
}
