/*
 * Subclass of BaseEvent adding no fields; only its class sets it apart.
 */
package org.welsalor.base.event;

public class TabWidgetHideEvent extends BaseEvent {
}
