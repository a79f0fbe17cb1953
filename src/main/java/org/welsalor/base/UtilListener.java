/*
 * Listener implementation that holds an AppBase reference and defines no methods.
 */
package org.welsalor.base;

import org.welsalor.base.util.Listener;

class UtilListener implements Listener {
    final AppBase offers;

    UtilListener(AppBase offers) {
        this.offers = offers;
    }
}
