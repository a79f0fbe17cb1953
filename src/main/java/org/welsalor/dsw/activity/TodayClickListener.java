package org.welsalor.dsw.activity;

import android.view.View;

class TodayClickListener implements View.OnClickListener {
    final WeekViewActivity2 owner;

    TodayClickListener(WeekViewActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Makes the same goToToday() call that ScrollToNowRunnable runs after startup.
        owner.weekView.goToToday();
    }
}
