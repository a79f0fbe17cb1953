/*
 * Declares hooks to attach the Application, run initialisation and register listeners.
 */
package org.welsalor.base.hook;

import android.app.Application;

import org.welsalor.base.util.Listener;

public interface ApplicationDelegate {
    
	void attachApplication(Application app);

	void onInit();

	void addListener(Listener listener);

}
