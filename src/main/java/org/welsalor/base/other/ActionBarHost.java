package org.welsalor.base.other;

/**
 * Action bar of a list host, switched by BaseListActivity between its normal, select and batch
 * states.
 */
public interface ActionBarHost {
	void showBatchActions();

	void hideActions();

	void showSelectActions();

	void showNormalActions();

	void showAddAction();

	void showBatchDelete();
}
