/*
 * Opens the activity class that AppBase gives as the about icon target. When that class is null,
 * the tap does nothing.
 */
package org.welsalor.base.activity.common;

import android.view.View;

import org.welsalor.base.AppBase;

class LaunchClassClickListener implements View.OnClickListener {

    private final AboutPage owner;

    LaunchClassClickListener(AboutPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Class clazz = AppBase.getInstance().getAboutIconTargetClass();
        if (clazz != null) {
            owner.startActivity3(clazz);
        }
    }
}
