/*
 * Action that, when run, asks ScheduleDb to add its default tags, using the appContext of the
 * ScheduleManager it was given.
 */
package org.welsalor.dsw.core;

import org.welsalor.base.AppBase;
import org.welsalor.dsw.schedule.ScheduleDb;

class DataRefreshCallback implements AppBase.Action {
    final ScheduleManager manager;

    DataRefreshCallback( ScheduleManager scheduleManager ) {
        this.manager = scheduleManager;
    }

    @Override
    public void run() {
        ScheduleDb.getInstance().addDefaultTags(this.manager.appContext);
    }
}
