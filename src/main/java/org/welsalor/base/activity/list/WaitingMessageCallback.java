/*
 * Permission callback that passes the permission list it receives to the page's
 * showWaitingMessage.
 */
package org.welsalor.base.activity.list;

import java.util.List;

class WaitingMessageCallback implements com.yanzhenjie.permission.Action<List<String>> {
    final SlidingMenuActivity owner;

    WaitingMessageCallback(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void onAction(List<String> permissions) {
        owner.showWaitingMessage(permissions);
    }
}
