package org.welsalor.dsw.activity;

class ScrollToNowRunnable implements Runnable {
    final WeekViewActivity2 owner;

    ScrollToNowRunnable(WeekViewActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Posted 100 ms after onCreate2. It makes the same call as the today button.
        owner.weekView.goToToday();
    }
}
