/*
 * Tells WidgetUpdater which three schedule provider classes it serves and returns
 * WidgetItemRequestDispatchActivity as the item click class.
 */
package org.welsalor.dsw.util;

import org.welsalor.base.other.WidgetUpdater;
import org.welsalor.dsw.activity.WidgetItemRequestDispatchActivity;

public class ScheduleWidgetConfig extends WidgetUpdater {

	@Override
	protected Class[] getWidgetClasses() {
		return new Class[] { ScheduleWidget.class, ScheduleWidget1.class, ScheduleWidget2.class };
	}

	@Override
	protected Class getItemClickClass() {
		return WidgetItemRequestDispatchActivity.class;
	}

}
