/*
 * Shows a simple dialog-style screen whose title and text come from the launching intent. Its one
 * button goes through DialogCloseListener to dismissDialog, which stops media playback and then
 * finishes the activity.
 */
package org.welsalor.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.BaseActivity;

public class DialogActivity extends BaseActivity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as the framework requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_activity);
        // The "_title_" and "_content_" extras fill the two text views. getStringExtra returns
        // null when an extra is absent.
        final Intent it = getIntent();
        ((TextView) findViewById(R.id.title)).setText(it
                .getStringExtra("_title_"));
        ((TextView) findViewById(R.id.content)).setText(it
                .getStringExtra("_content_"));
        ((Button) findViewById(R.id.btn)).setOnClickListener(new DialogCloseListener(
                this));
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Stops playback before finishing, so sound started for this dialog does not outlive it.
     */
    protected void dismissDialog() {
        AppBase.getInstance().stopMediaPlayback();
        finish();
    }
}
