/*
 * Adds no fields to BaseEvent; only its class tells it apart.
 */
package org.welsalor.base.event;

public class TabWidgetShowEvent extends BaseEvent {
}
