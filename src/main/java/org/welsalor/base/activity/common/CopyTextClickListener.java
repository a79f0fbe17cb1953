/*
 * When the about page view is tapped, copies a fixed text to the clipboard. It then relabels the
 * tapped view as copied and turns its text gray to confirm the copy.
 */
package org.welsalor.base.activity.common;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.welsalor.base.R;

class CopyTextClickListener implements View.OnClickListener {

    private final AboutPage activity;
    private final String text;

    CopyTextClickListener(AboutPage activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService2(Context.CLIPBOARD_SERVICE);
        cm.setText(text);
        // The clicked view must be a TextView, or this cast throws.
        TextView tv = (TextView) v;
        tv.setText(R.string.copyed);
        tv.setTextColor(activity.getResources2().getColor(R.color.common_color_gray));
    }
}
