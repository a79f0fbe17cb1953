/*
 * Captures the start, end and alarm Calendars as epoch milliseconds at construction, so later
 * changes to those Calendars are not reflected.
 */
package org.welsalor.dsw.util;

import java.util.Calendar;

public class TimeRange {

	public TimeRange(Calendar start, Calendar end, Calendar alarm) {
		startTime = start.getTimeInMillis();
		endTime = end.getTimeInMillis();
		deadline = alarm.getTimeInMillis();
	}
	
	public long startTime;
	public long endTime;
	public long deadline;
}
