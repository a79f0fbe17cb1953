/*
 * Groups two empty interfaces, CloseListener and ClickListener, which declare no methods.
 */
package org.welsalor.base.ads;

public interface AdsListeners {
    interface CloseListener {
    }

    interface ClickListener {
    }
}
