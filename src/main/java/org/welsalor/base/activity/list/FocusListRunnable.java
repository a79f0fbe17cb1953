/*
 * Posted by ListPageActivity after each content change; it asks the list view, if one exists, to
 * take focus.
 */
package org.welsalor.base.activity.list;

class FocusListRunnable implements Runnable {
    final ListPageActivity host;

    FocusListRunnable(ListPageActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (this.host.listView != null) {
            this.host.listView.focusableViewAvailable(this.host.listView);
        }
    }
}
