/*
 * Scrolls the week view to today. WeekViewPage posts it 100 ms after creation.
 */
package org.welsalor.dsw.activity;

class ScrollToNowRunnable implements Runnable {
    final WeekViewPage owner;

    ScrollToNowRunnable(WeekViewPage owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.weekView.goToToday();
    }
}
