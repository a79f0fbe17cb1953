/*
 * Click handler that builds an intent for the class AppBase gives as the preference list page and
 * starts it through the owning DebugMenuActivity.
 */
package org.welsalor.base.activity.settings;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppBase;

class PreferenceListClickListener implements View.OnClickListener {
    final DebugMenuActivity owner;

    PreferenceListClickListener(DebugMenuActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(owner.getActivity(), AppBase.getInstance().getPreferenceListClass());
        owner.startActivity2(intent);
    }
}
