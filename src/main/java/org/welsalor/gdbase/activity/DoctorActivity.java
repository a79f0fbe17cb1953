/*
 * Screen driven by DataRepairActivity that reuses the config layout under the action bar through
 * applyContentView.
 */
package org.welsalor.gdbase.activity;

import android.os.Bundle;

import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.activity.others.DataRepairActivity;
import org.welsalor.gdbase.R;

public class DoctorActivity extends GdBaseActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new DataRepairActivity(this);
    }

    @Override
    protected void applyContentView() {
        setActionBarContentView(R.layout.config);
    }

    /**
     * Only defers to the base onCreate; the content is placed by applyContentView.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
