/*
 * Subclass of BaseEvent with no members; it differs only by class.
 */
package org.welsalor.base.event;

public class MenuChangedEvent extends BaseEvent {
}
