package com.valravik.android.library;

import android.app.Activity;
import android.os.Bundle;

/**
 * An interface for implementing callbacks for various {@link Activity}
 * lifecycle events.
 */
public interface PyzeActivityLifecycleCallbacks {

    /**
     * Callback method called when a new activity is created.
     */
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    /**
     * Callback method called when an activity is resumed.
     */
    void onActivityResumed(Activity activity);

    /**
     * Callback method called when an activity is started.
     */
    void onActivityStarted(Activity activity);

    /**
     * Callback method called when an activity is stopped.
     */
    void onActivityStopped(Activity activity);

    /**
     * Callback method called when an activity is paused.
     */
    void onActivityPaused(Activity activity);

    /**
     * Callback method called when an activity is destroyed.
     */
    void onActivityDestroyed(Activity activity); 
    
    /**
     * Callback method which is sent to allow an activity to save its current state
     * to the provided outState bundle.
     */
    void onActivitySaveInstanceState(Activity activity, Bundle bundle); 

}
