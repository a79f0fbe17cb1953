package org.welsalor.base.other;

/**
 * The list host's action bar under the names its implementer (gdbase DragMainActivity) uses;
 * each ActionBarHost call lands on one of them.
 */
public interface DragMainCallback extends ActionBarHost {
	void onDragStarted();

	void onDragFinished();

	void onAddClicked();

	void onEditClicked();

	void onFinishClicked();

	void onResetClicked();

	@Override
	default void showBatchActions() {
		onDragStarted();
	}

	@Override
	default void hideActions() {
		onDragFinished();
	}

	@Override
	default void showSelectActions() {
		onFinishClicked();
	}

	@Override
	default void showNormalActions() {
		onResetClicked();
	}

	@Override
	default void showAddAction() {
		onAddClicked();
	}

	@Override
	default void showBatchDelete() {
		onEditClicked();
	}
}
