/*
 * Shows the support-author tip as a long toast, with SupportAuthorDialog serving as the toast's
 * Context.
 */
package org.welsalor.offerads;

import android.widget.Toast;

class SupportAuthorToast implements Runnable {
    final SupportAuthorDialog dialog;

    SupportAuthorToast(SupportAuthorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Toast.makeText(dialog, R.string.support_author_tips, Toast.LENGTH_LONG)
                .show();
    }
}
