/*
 * Handles the finish/unfinish button on the detail page by passing action 35, the page's schedule
 * id and true to the schedule manager.
 */
package org.welsalor.dsw.activity;

import android.view.View;

import org.welsalor.dsw.core.ScheduleManager;

class ToggleFinishClickListener implements View.OnClickListener {
    ToggleFinishClickListener(ScheduleDetailActivity scheduleDetailActivity) {
        this.owner = scheduleDetailActivity;
    }

    final ScheduleDetailActivity owner;

    @Override
    public void onClick(View v) {
        // Uses the id read in onInit rather than a Schedule object, so it acts on the id the page
        // was opened with.
        ScheduleManager.getInstance2().handleAction(owner.getActivity(), 35,
                owner.scheduleId, true);
    }
}
