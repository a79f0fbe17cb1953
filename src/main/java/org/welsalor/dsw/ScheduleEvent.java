package org.welsalor.dsw;

import org.welsalor.base.event.BaseEvent;

/**
 * Indicate the schedule event changed
 */
public class ScheduleEvent extends BaseEvent {
}
