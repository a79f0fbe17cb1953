/*
 * Raises the soft keyboard for the VIP page's account field. It reaches the page through the
 * AccountFocusClickListener that posted it with a 400 ms delay.
 */
package org.welsalor.base.activity.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import org.welsalor.base.R;

class ShowKeyboardRunnable implements Runnable {

    private final AccountFocusClickListener owner;

    ShowKeyboardRunnable(AccountFocusClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) owner.owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(owner.owner.getTitleBar(R.id.account).setVisible().getView(), 0);
    }
}
