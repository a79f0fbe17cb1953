/*
 * Adds nothing to BaseEvent; only its class distinguishes it from the others.
 */
package org.welsalor.base.event;

public class NewFeedbackEvent extends BaseEvent {
}
