/*
 * Base for tasks: subclasses implement run, and onFinished is an optional hook that does nothing
 * by default.
 */
package org.welsalor.base;

public abstract class BaseTask {
    public abstract void run();

    public void onFinished() {
    }
}
