package org.welsalor.base.activity.list;

import java.util.List;

/**
 * Forwards the permission list to showWaitingMessage.
 */
class WaitingMessageCallback implements com.yanzhenjie.permission.a_2<List<String>> {
    final SlidingMenuActivity owner;

    WaitingMessageCallback(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void a(List<String> permissions) {
        owner.showWaitingMessage(permissions);
    }
}
