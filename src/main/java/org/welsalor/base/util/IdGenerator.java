package org.welsalor.base.util;

/** Time-based ids: the current millisecond, moved forward when needed so no id repeats. */
public class IdGenerator {
	private static long last;

	public static synchronized long nextId() {
		long now = System.currentTimeMillis();
		last = now > last ? now : last + 1;
		return last;
	}
}
