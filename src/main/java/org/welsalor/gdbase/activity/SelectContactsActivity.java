/*
 * Draggable list screen backed by ContactPickerPage that adds an OK text item in onPostCreate,
 * after the base post-create work.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.activity.misc.ContactPickerPage;
import org.welsalor.gdbase.R;
import org.welsalor.gdbase.actionbar.TextActionBarItem;

public class SelectContactsActivity extends DragMainActivity {

	@Override
	protected ActivityMenu createHelper() {
		final ActivityMenu helper = new ContactPickerPage(this);
		return helper;
	}

	@Override
	public void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Added unconditionally, unlike in FileSelector, where it depends on the selection mode.
		addActionBarItem(getActionBarView().newActionBarItem(TextActionBarItem.class).setText(R.string.ok));
	}
}
