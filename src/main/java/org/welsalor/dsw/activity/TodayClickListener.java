package org.welsalor.dsw.activity;

import android.view.View;

class TodayClickListener implements View.OnClickListener {
    final WeekViewPage owner;

    TodayClickListener(WeekViewPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Makes the same goToToday() call that ScrollToNowRunnable runs after startup.
        owner.weekView.goToToday();
    }
}
