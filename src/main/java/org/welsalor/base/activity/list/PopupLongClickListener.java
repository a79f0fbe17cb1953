/*
 * Long-press handler that opens the row popup at the last touch point.
 */
package org.welsalor.base.activity.list;

import android.graphics.RectF;
import android.view.View;
import android.widget.AdapterView;

import org.welsalor.base.util.CommonUtils;

class PopupLongClickListener implements AdapterView.OnItemLongClickListener {
    final SlidingMenuActivity owner;

    PopupLongClickListener(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The anchor starts at the stored touch start, with zero width and a height of 25 dp. The
        // list position is saved before the popup opens. The popup's result tells the list whether
        // the long press was consumed.
        RectF rc = new RectF();
        rc.left = owner.touchStartX;
        rc.top = owner.touchStartY;
        rc.bottom = rc.top + CommonUtils.dpToPx(owner.getAppContext(), 25);
        owner.saveListPosition();
        return owner.showPopupForView(rc, null, position);
    }
}
