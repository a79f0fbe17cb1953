/*
 * Screen backed by ContentTextPage. Once the base setup has run, onCreate sets the text_viewer
 * layout as the action bar content.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.activity.misc.ContentTextPage;
import org.welsalor.gdbase.R;

public class TextViewerActivity extends GdBaseActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new ContentTextPage(this);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.text_viewer);
	}
}
