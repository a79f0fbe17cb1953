/*
 * Disagree button of the privacy license page: sets RESULT_CANCELED and closes the page, telling
 * the caller the license was refused.
 */
package org.welsalor.base.activity.others;

import android.app.Activity;
import android.view.View;

class DisagreeClickListener implements View.OnClickListener {
    final PrivacyLicensePage page;

    DisagreeClickListener(PrivacyLicensePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.setResultCode(Activity.RESULT_CANCELED);
        page.finishWithAnimation();
    }
}
