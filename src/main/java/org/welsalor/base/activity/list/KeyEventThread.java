/*
 * Injects one key press (down, then up) from a background thread, as FlipGestureListener.sendKey
 * does for Back. Any exception is ignored, so a failed press passes silently.
 */
package org.welsalor.base.activity.list;

import android.app.Instrumentation;

final class KeyEventThread extends Thread {
		final int keyCode;

		KeyEventThread(int keyCode) {
			this.keyCode = keyCode;
		}

        @Override
        public void run() {
	        try {
		        Instrumentation inst = new Instrumentation();
		        inst.sendKeyDownUpSync(keyCode);
	        } catch (Exception e) {
			        // Ignore
	        }
        }
	}
