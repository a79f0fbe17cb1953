/*
 * Shows the privacy license as a detail page with a title, the content text, a link that opens the
 * license address, and agree and disagree buttons. The buttons finish the page with RESULT_OK or
 * RESULT_CANCELED. cancelable is cleared in the constructor, before onCreate2 builds the rows.
 */
package org.welsalor.base.activity.others;

import android.app.Activity;
import android.os.Bundle;

import org.welsalor.base.R;
import org.welsalor.base.activity.list.DetailPage;

public class PrivacyLicensePage extends DetailPage {
    public PrivacyLicensePage(Activity act) {
        super(act);
        this.cancelable = false;
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        super.onCreate2(savedInstanceState);
        addTextItem(getString2(R.string.privacy_license_title));
        addDetailRow(getString2(R.string.privacy_license_content));
        showDialog2(getString2(R.string.privacy_license_link),
                new PrivacyLinkListener(this));
        addColoredButton(R.string.agree, new AgreeClickListener(this));
        addButton(R.string.disagree, 0xff444444,
                new DisagreeClickListener(this));
        saveQuickEntryPosition();
    }
}
