/*
 * Starts a fixed activity from the held Activity each time the clicked view fires, copying the
 * optional extras Bundle into the launch Intent.
 */
package org.welsalor.base.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ActivityLaunchListener implements View.OnClickListener {
    private final Activity activity;
    private final Bundle extras;
    private final Class targetClass;

    public ActivityLaunchListener(final Activity activity, final Class clazz, final Bundle extras) {
        this.activity = activity;
        this.targetClass = clazz;
        this.extras = extras;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, this.targetClass);
        // A null Bundle launches the target with no extras, and a non-null one is added again on
        // every click.
        if (this.extras != null)
            intent.putExtras(this.extras);
        activity.startActivity(intent);
    }
}
