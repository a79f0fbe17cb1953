/*
 * Counts taps on the about page in owner.sequence. HiddenEntryLongClickListener checks this count
 * before opening its hidden screen.
 */
package org.welsalor.base.activity.common;

import android.view.View;

class CounterClickListener implements View.OnClickListener {

    private final AboutPage owner;

    CounterClickListener(AboutPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sequence++;
    }
}
