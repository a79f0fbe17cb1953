package org.welsalor.base;

import android.view.View;

class ActionClickListener implements com.c.a.t {
	final AppBase activity;

    ActionClickListener(AppBase activity) {
        this.activity = activity;
    }

    @Override
	public void a(com.c.a.a_2 dialog, View v) {
        dialog.c();
    }
}
