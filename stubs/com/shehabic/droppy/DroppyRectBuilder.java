// Addition to the served Droppy 0.6.0, which anchors popups to views only: a builder anchored at a screen rectangle.
package com.shehabic.droppy;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.View;

public class DroppyRectBuilder extends DroppyMenuPopup.Builder {
    final RectF rect;

    public DroppyRectBuilder(Context ctx, RectF rect) {
        super(ctx, new View(ctx));
        this.rect = rect;
        parentMenuItem.layout(0, 0, (int) rect.width(), (int) rect.height());
    }

    @Override
    public DroppyMenuPopup build() {
        DroppyMenuPopup popup = new DroppyMenuPopup(ctx, parentMenuItem, menuItems, callbackInterface, triggerOnAnchorClick, -1, onDismissCallback) {
            @Override
            protected Point getAnchorCoordinates() {
                return new Point((int) rect.left, (int) rect.top - getStatusBarHeight());
            }
        };
        popup.setOffsetX(offsetX);
        popup.setOffsetY(offsetY);
        popup.setPopupAnimation(droppyAnimation);
        return popup;
    }
}
