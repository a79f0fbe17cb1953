/*
 * On click, asks AppBase for the settings activity class and starts it with an explicit Intent
 * from the owner's activity, through startActivity2 rather than the startActivity3 used by the
 * other menu listeners.
 */
package org.welsalor.base.activity.list;

import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppBase;

class OpenSettingsClickListener implements View.OnClickListener {
    final SlidingMenuActivity owner;

    OpenSettingsClickListener(SlidingMenuActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Class<?> clazz = AppBase.getInstance().getSettingsClass();
        owner.startActivity2(new Intent(owner.getActivity(), clazz));
    }
}
