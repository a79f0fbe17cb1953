/*
 * Runs a search. It marks the owner as searched, dismisses the popup, hides the keyboard and calls
 * clearPending, which only acts once searched is set.
 */
package org.welsalor.dsw.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchActivity owner;

    SearchClickListener(SearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.searched = true;
        owner.tipPopup.dismiss();
        owner.hideKeyboard();
        owner.clearPending();
    }
}
