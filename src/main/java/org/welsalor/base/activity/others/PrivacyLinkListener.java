/*
 * Click handler for the privacy license link: passes a fixed privacy-license address to
 * AppBase.openUrl, and uses neither the clicked view nor the page.
 */
package org.welsalor.base.activity.others;

import android.view.View;

import org.welsalor.base.AppBase;

class PrivacyLinkListener implements View.OnClickListener {
    final PrivacyLicensePage page;

    PrivacyLinkListener(PrivacyLicensePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        AppBase.getInstance().openUrl("https://docs.example/privacy-license");
    }
}
