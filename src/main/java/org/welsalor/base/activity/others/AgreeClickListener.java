/*
 * Agree button of the privacy license page: sets RESULT_OK and closes the page with its animation,
 * so the caller learns the license was accepted.
 */
package org.welsalor.base.activity.others;

import android.app.Activity;
import android.view.View;

class AgreeClickListener implements View.OnClickListener {
    final PrivacyLicensePage page;

    AgreeClickListener(PrivacyLicensePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.setResultCode(Activity.RESULT_OK);
        page.finishWithAnimation();
    }
}
