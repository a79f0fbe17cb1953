/*
 * Runnable that opens the soft keyboard for a given edit field, using the input method service of
 * the feedback page's host activity. restoreDragPosition posts it 200 ms after focusing the
 * editor.
 */
package org.welsalor.base.activity.others;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
    final FeedbackPage feedbackActivity;
    final EditText editText;

    ShowKeyboardRunnable(FeedbackPage activity, EditText text) {
        this.feedbackActivity = activity;
        this.editText = text;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) this.feedbackActivity.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
}
