/*
 * Lets the user check phone numbers from the device contacts and returns them to the caller.
 * loadItemsList reads every contact and then that contact's phone rows, building one NamePair per
 * distinct number. onCreate2 parses the caller's earlier selection from the "_name_" and "_value_"
 * extras into contacts. canSelect uses that list to pre-check matching rows by numeric id.
 * Action-bar item 0 joins the checked pairs into three semicolon-separated strings and finishes
 * with RESULT_OK, or with RESULT_CANCELED when nothing is checked.
 */
package org.welsalor.base.activity.misc;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.BaseListActivity;
import org.welsalor.base.picker.ListTemplate;

/**
 * Page for picking phone numbers from the device contacts.
 */
public class ContactPickerPage extends BaseListActivity {
	/** Entries already picked, passed in through the starting intent. */
	private List<AppBase.NamePair> contacts;

	public ContactPickerPage(Activity act) {
		super(act);
	}

	@Override
	public void clearPending() {
		// Clearing pending state here just reloads the contact list.
		startLoad();
	}

	@Override
	public void onActionBarItemClick(int position) {
		// Item 0 returns the checked entries to the caller; any other item does nothing here.
		if (position == 0) {
			if (selectedItems == null || selectedItems.size() == 0) {
				setResultCode(Activity.RESULT_CANCELED);
				finishWithAnimation();
				return;
			}
			// For example, pairs (Ann, 123) and (Bob, 456) give _value_ "123;456;", _name_
			// "Ann;Bob;" and _content_ "Ann<123>;\nBob<456>;\n". Every entry keeps a trailing
			// separator.
			StringBuilder contact = new StringBuilder();
			StringBuilder name = new StringBuilder();
			StringBuilder content = new StringBuilder();
			for (int i = 0; i < selectedItems.size(); i++) {
				AppBase.NamePair c = (AppBase.NamePair)selectedItems.get(i);
				contact.append(c.columnName).append(";");
				name.append(c.displayName).append(";");
				content.append(c.displayName).append("<").append(c.columnName).append(">").append(";\n");
			}
			Intent it = new Intent();
			it.putExtra("_value_", contact.toString());
			it.putExtra("_content_", content.toString());
			it.putExtra("_name_", name.toString());
			setResultWithIntent(Activity.RESULT_OK, it);
			finishWithAnimation();
		}
	}

	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);
		Intent it = getIntentData();
		if (it != null) {
			String name = it.getStringExtra("_name_");
			String value = it.getStringExtra("_value_");
			// Both extras are required; if either is missing, contacts stays null and canSelect
			// pre-checks nothing beyond what the base class allows.
			if (name != null && value != null) {
				contacts = AppBase.getInstance().parseNamePairs(name, value);
			}
		}
		setupListView();
	}

	@Override
	public boolean canSelect(Object item) {
		if (super.canSelect(item)) {
			return true;
		}
		if (contacts != null) {
			for (AppBase.NamePair c : contacts) {
				// Compares the ids from ContactPickerHelper.getItemId, so numbers that differ only
				// in '+', '-' or spaces match. Numbers that fail to parse all have id -1, so they
				// match each other.
				if (listTemplate.getItemId(item) == listTemplate.getItemId(c)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected ListTemplate createListTemplate() {
		return new ContactPickerHelper(this);
	}

	public boolean isSearchable() {
		return false;
	}

	@Override
	protected List loadItemsList() {
		final Activity act = getActivity();
		ContentResolver cr = act.getContentResolver();
		Cursor c = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		List<AppBase.NamePair> contactList = new ArrayList<AppBase.NamePair>();
		while (c != null && c.moveToNext()) {
			String name = c.getString(c.getColumnIndex(Phone.DISPLAY_NAME));
			String contactId = c.getString(c.getColumnIndex(Phone._ID));
			// Selects only the phone rows whose CONTACT_ID equals this contact's _ID.
			Cursor phone = cr.query(
					Phone.CONTENT_URI,
					null,
					Phone.CONTACT_ID + " = " + contactId, null, null);
			String phoneNum;
			while(phone.moveToNext()) {
				boolean exist = false;
				phoneNum= phone.getString(phone.getColumnIndex(Phone.NUMBER));
				// Dedup is a linear scan over every number collected so far, using
				// case-insensitive exact text. The same number written with different formatting
				// is kept twice, and the first contact seen keeps a shared number.
				for (AppBase.NamePair cp : contactList) {
					if (cp.columnName.equalsIgnoreCase(phoneNum)) {
						exist = true;
						break;
					}
				}
				if (!exist) {
					AppBase.NamePair ca = new AppBase.NamePair();
					ca.displayName = name;
					ca.columnName = phoneNum;
					contactList.add(ca);
				}
			}
			// Each phone cursor is closed before moving to the next contact; the contacts cursor
			// is closed after the loop.
			phone.close();
		}
		if (c != null) {
			c.close();
		}
		return contactList;
	}
}
