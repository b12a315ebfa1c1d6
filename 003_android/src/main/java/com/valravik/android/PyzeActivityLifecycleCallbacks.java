/*
 * Declares seven activity lifecycle callbacks, one for each stage from creation to destruction.
 * Their signatures match Android's Application.ActivityLifecycleCallbacks, so an implementer
 * receives every activity event.
 */
package com.valravik.android;

import android.app.Activity;
import android.os.Bundle;

public interface PyzeActivityLifecycleCallbacks
{
    void onActivityCreated(final Activity activity, final Bundle savedInstanceState);
    void onActivityDestroyed(final Activity activity);
    void onActivityPaused(final Activity activity);
    void onActivityResumed(final Activity activity);
    void onActivitySaveInstanceState(final Activity activity, final Bundle outState);
    void onActivityStarted(final Activity activity);
    void onActivityStopped(final Activity activity);
}
