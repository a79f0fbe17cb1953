/*
 * Shared behaviour for schedule lists. A tap opens the details screen for that row's schedule, and
 * a popup offers the actions ScheduleManager adds for selectedItem.
 */
package org.welsalor.dsw.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.dsw.core.ScheduleManager;
import org.welsalor.dsw.schedule.Schedule;

public abstract class ScheduleListBaseActivity extends ActivityMenu {
    /**
     * Schedule that the popup and menu actions apply to. showPopup does nothing while it is null.
     */
    protected Schedule selectedItem;

    public ScheduleListBaseActivity(Activity activity) {
        super(activity);
    }

    void showPopup(RectF button, View el) {
        if(selectedItem == null){
            return;
        }
        com.shehabic.droppy.DroppyMenuPopup.Builder popup;
        if(button != null) {
            // Anchors the popup to the given rectangle when there is one, otherwise to the view.
            popup = createPopup(button);
        }else {
            popup = createPopupForView(el);
        }
        ScheduleManager.getInstance2().addMenuItems(this, popup, selectedItem);
        showPopup(popup);
    }

    @Override
    protected void onMenuItemClicked(int menuId) {
        // Uses selectedItem's id, so it depends on the selection that showPopup required.
        ScheduleManager.getInstance2().handleAction(getActivity(), menuId, selectedItem.scheduleId);
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        super.onCreate2(savedInstanceState);

        getListView2().setOnItemLongClickListener(new ItemLongClickListener(this));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        Schedule o = (Schedule) getListAdapter2().getItem(position);
        Intent i = new Intent(getActivity(), AppBase.getInstance().getDetailsActivityClass());
        // The id goes under "_id_", the same key the widget dispatch activity reads and forwards.
        i.putExtra("_id_", o.scheduleId);
        startActivity2(i);
    }
}
