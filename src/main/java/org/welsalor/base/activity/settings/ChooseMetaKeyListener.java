/*
 * Offers five fixed manifest meta-data key names in a single-choice dialog, passing -1 as the
 * checked index; MetaKeyDialogListener then looks up the picked key and logs its value.
 */
package org.welsalor.base.activity.settings;

import android.view.View;

import org.welsalor.base.AppBase;

class ChooseMetaKeyListener implements View.OnClickListener {
    final DebugMenuActivity owner;

    ChooseMetaKeyListener(DebugMenuActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final String[] keys = new String[]{
                "APPS_HIDE_MODE",
                "UMENG_APPKEY",
                "UMENG_CHANNEL",
                "VIP_FLAG",
                "BUSINESS_MODE"
        };
        AppBase.getInstance().showSingleChoice(owner.activity, "",
                keys,
                -1,
                new MetaKeyDialogListener(this, keys));
    }
}
