/*
 * Widget provider whose updates are handled by a new ScheduleWidgetConfig.
 */
package org.welsalor.dsw.util;

import org.welsalor.base.other.WidgetUpdater;

public class ScheduleWidget extends ScheduleWidgetBase {

	@Override
	protected WidgetUpdater getConfig() {
		return new ScheduleWidgetConfig();
	}
}
