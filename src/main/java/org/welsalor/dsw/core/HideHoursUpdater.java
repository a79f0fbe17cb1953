/*
 * Maps the setting_hide_hours index to the end hour of the hide window: 1 gives 6, 3 gives 8, and
 * 2, 0 or any other value gives 7, then stores it in DSSettings.
 */
package org.welsalor.dsw.core;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;

class HideHoursUpdater implements AppBase.Action {
    final ScheduleManager manager;

    HideHoursUpdater( ScheduleManager scheduleManager ) {
        this.manager = scheduleManager;
    }

    @Override
    public void run() {
        int end = 7;
        int hIndex = AppConfig.getInstance().getIntPref( "setting_hide_hours", 0 );
        if ( hIndex == 1 ) {
            end = 6;
        } else if ( hIndex == 2 ) {
            end = 7;
        } else if ( hIndex == 3 ) {
            end = 8;
        }
        DSSettings.getInstance().setHideEnd( end );
    }
}
