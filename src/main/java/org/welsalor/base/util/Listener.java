package org.welsalor.base.util;

/** Marker for listeners handed to the application delegate. */
public interface Listener {
}
