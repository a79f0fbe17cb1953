package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.list.BaseActivity;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.activity.common.IntroPage;
import org.welsalor.gdbase.R;

/**
 * Extends BaseActivity directly, so it supplies its page through createHelper and
 * sets its own content view.
 */
public class AppIntroActivity extends BaseActivity {
	@Override
	protected SlidingMenuActivity createHelper() {
		return new IntroPage(this);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_intro);
	}
}
