/*
 * Screen driven by DebugMenuActivity that places the config layout under the action bar through
 * applyContentView.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.activity.settings.DebugMenuActivity;
import org.welsalor.gdbase.R;

public class ConfigActivity extends GdBaseActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new DebugMenuActivity(this);
    }

    @Override
    protected void applyContentView() {
        setActionBarContentView(R.layout.config);
    }

    /**
     * Adds nothing to the inherited onCreate; the layout is set in applyContentView instead.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
