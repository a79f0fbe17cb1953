/*
 * Callback run on the sync worker thread after downloaded server rows are applied.
 */
package org.welsalor.base.http.sync;

public interface SyncHandler {

	void afterUpdateData();
}
