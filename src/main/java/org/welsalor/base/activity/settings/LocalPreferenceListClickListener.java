/*
 * Click handler that builds an intent for the class AppBase gives as the local preference list
 * page, with the owner's activity as context, and starts it through the owning DebugMenuActivity.
 */
package org.welsalor.base.activity.settings;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppBase;

class LocalPreferenceListClickListener implements View.OnClickListener {
    final DebugMenuActivity owner;

    LocalPreferenceListClickListener(DebugMenuActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(owner.getActivity(), AppBase.getInstance().getLocalPreferenceListClass());
        owner.startActivity2(intent);
    }
}
