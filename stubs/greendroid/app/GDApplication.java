// Stand-in for GreenDroid (not served): only the members this app calls.
package greendroid.app;

import android.app.Application;

public class GDApplication extends Application {
    /** The activity the home button leads to; none by default. */
    public Class<?> getHomeActivityClass() {
        return null;
    }
}
