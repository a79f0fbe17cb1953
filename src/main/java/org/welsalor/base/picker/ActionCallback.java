/*
 * Callback through which a list template reports an item action and asks whether an object may be
 * selected or deleted.
 */
package org.welsalor.base.picker;

public interface ActionCallback
{
	void notifyAction(long itemId, String action);

	boolean canSelect(Object ob);

	boolean canDelete(Object ob);
}
