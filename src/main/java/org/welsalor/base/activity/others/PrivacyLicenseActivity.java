/*
 * Hosts PrivacyLicensePage in its own activity. createHelper supplies the page, and onCreate
 * installs an empty FrameLayout as the content view. onPostCreate makes the window background
 * transparent, so only the page's own views are drawn over what lies beneath.
 */
package org.welsalor.base.activity.others;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.welsalor.base.activity.list.BaseActivity;
import org.welsalor.base.activity.list.SlidingMenuActivity;

public class PrivacyLicenseActivity extends BaseActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new PrivacyLicensePage(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this.getApplicationContext());
        setContentView(layout);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Set after super.onPostCreate, so it replaces any background the base class applied up to
        // then.
        this.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }
}
