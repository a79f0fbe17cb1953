/*
 * List screen using the file_selector layout and a FileSelectorActivity page. An OK text item is
 * added only when the intent asks for selection mode 1.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.activity.misc.FileSelectorActivity;
import org.welsalor.gdbase.R;
import org.welsalor.gdbase.actionbar.TextActionBarItem;

public class FileSelector extends ListEmptyViewActivity {
	@Override
	public int createLayout() {
		return R.layout.file_selector;
	}

	@Override
	protected ActivityMenu createHelper() {
		final ActivityMenu m = new FileSelectorActivity(this);
		return m;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing SELECTION_MODE extra reads as 0, so in that case no OK item is added.
		if (getIntent().getIntExtra("SELECTION_MODE", 0) == 1) {
			addActionBarItem(getActionBarView().newActionBarItem(TextActionBarItem.class).setText(R.string.ok));
		}
	}
}
