/*
 * Callback interface that receives a single int result through onResult.
 */
package org.welsalor.base.activity.list;

public interface IntCallback {
    void onResult(int result);
}
