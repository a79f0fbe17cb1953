/*
 * Click listener that finishes its ShowHTMLActivity directly, with no other cleanup.
 */
package org.welsalor.base.activity;

import android.view.View;

class HtmlCloseListener implements View.OnClickListener {
    final ShowHTMLActivity activity;

    HtmlCloseListener(final ShowHTMLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
