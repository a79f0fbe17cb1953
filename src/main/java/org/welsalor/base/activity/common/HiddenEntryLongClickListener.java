/*
 * Opens the doctor activity from a long press on the about page, but only once owner.sequence
 * exceeds 9, meaning at least ten counted taps.
 */
package org.welsalor.base.activity.common;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppBase;

class HiddenEntryLongClickListener implements View.OnLongClickListener {

    private final AboutPage owner;

    HiddenEntryLongClickListener(AboutPage owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        if (owner.sequence > 9) {
            Intent intent = new Intent(owner.getActivity(), AppBase.getInstance().getDoctorClass());
            owner.startActivity2(intent);
        }
        // Returning false leaves the long press unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
