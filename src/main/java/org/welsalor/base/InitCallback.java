/*
 * Hooks called during setup: before it starts and on first launch.
 */
package org.welsalor.base;

public interface InitCallback {
    void onFirstTimeInit();
    void onBeforeInit();
}
