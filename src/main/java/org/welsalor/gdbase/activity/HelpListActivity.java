/*
 * Screen driven by HelpActivity that shows the list-with-empty-view layout and creates no options
 * menu items of its own.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;
import android.view.Menu;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.help.HelpActivity;
import org.welsalor.gdbase.R;

public class HelpListActivity extends GdBaseActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new HelpActivity(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_with_empty_view);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returns true without adding items and without calling super, which leaves the options
        // menu empty.
        return true;
    }
}
