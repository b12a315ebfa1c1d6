/*
 * Logs resume and pause transitions for every activity of the application once registered as
 * lifecycle callbacks. Those two callbacks pass the activity's local class name and "onResume" or
 * "onPause" to logState. logState writes a debug line and forwards the transition to PyzeManager
 * with the stored context. All other callbacks do nothing.
 */
package com.valravik.android.log;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.valravik.android.PyzeManager;
import com.valravik.android.utils.Log;

/**
 * Class that captures the activities that are launched in the Application.
 * This is a listener for Activity Lifecycle:
 * Supported Activity lifecycles:
 * -> onPause
 * -> onResume
 */
public class PyzeActivityLog implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so it is shared by every instance and holds whichever context the most recent
     * constructor received.
     */
    private static Context context;

    public PyzeActivityLog(Context context) {
        PyzeActivityLog.context = context;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logState(activity.getLocalClassName(), "onResume");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logState(activity.getLocalClassName(), "onPause");
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Both resumed and paused callbacks funnel through here, so any reporting change applies to
     * both transitions at once.
     */
    private void logState(String activityName, String state) {
        Log.d("Pyze Android Agent", "Activity: " + activityName + " State: " + state);

        // The context is null when no instance was constructed or a null was passed in. In that
        // case the transition is only logged as an error and is not reported to PyzeManager.
        if (context != null) {
            PyzeManager.logStateTransition(activityName, state, context);
        } else {
            Log.e("Pyze Android Agent", "You must call Pyze.initialize() function only in the launcher activity of your application.");
        }
    }

}
