package org.welsalor.base;

import android.app.IntentService;

/**
 * Base of the app's background services that work through an intent queue on a worker thread.
 */
public abstract class BaseIntentService extends IntentService {
    public BaseIntentService(String name) {
        super(name);
    }
}
