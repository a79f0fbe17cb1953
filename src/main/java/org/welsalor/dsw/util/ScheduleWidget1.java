/*
 * Widget provider whose code matches ScheduleWidget; updates also go through ScheduleWidgetConfig.
 */
package org.welsalor.dsw.util;

import org.welsalor.base.other.WidgetUpdater;

public class ScheduleWidget1 extends ScheduleWidgetBase {

	@Override
	protected WidgetUpdater getConfig() {
		return new ScheduleWidgetConfig();
	}
}
