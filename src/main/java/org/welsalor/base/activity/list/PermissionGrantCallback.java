package org.welsalor.base.activity.list;

import org.welsalor.base.Action;

/**
 * Permission callback whose onAction ignores its Void argument and does nothing.
 */
class PermissionGrantCallback implements Action<Void> {
    final ActivityHolder owner;

    PermissionGrantCallback(ActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(Void data) {
    }
}
