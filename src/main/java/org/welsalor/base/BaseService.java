package org.welsalor.base;

import android.app.Service;

/**
 * Base of the app's long-running services.
 */
public abstract class BaseService extends Service {
}
