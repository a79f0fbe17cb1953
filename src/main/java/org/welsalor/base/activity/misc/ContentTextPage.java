/*
 * Shows the "_content_" string from the launching extras in the R.id.text view, after the base
 * page has been built.
 */
package org.welsalor.base.activity.misc;

import android.app.Activity;
import android.os.Bundle;

import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;

/**
 * Page for displaying the text content passed in the extras.
 */
public class ContentTextPage extends SlidingMenuActivity {

	public ContentTextPage(Activity act) {
		super(act);
	}

	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);

		findViewHelper(R.id.text).setText2(getExtras2().getString("_content_"));
	}
}
