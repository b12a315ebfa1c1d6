/*
 * Forwards activity pause and resume events, with each activity's local class name and an
 * "onPause" or "onResume" state, to Pyze.logStateTransition, using a context the constructor keeps
 * in a static field; the other lifecycle callbacks do nothing.
 */
package com.valravik.android.library.log;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.valravik.android.library.Pyze;
import com.valravik.android.library.utils.Log;

public class PyzeActivityLog implements Application.ActivityLifecycleCallbacks {
	/**
	 * Static, so every instance shares it, and each new instance replaces the value set by the one
	 * before.
	 */
	private static Context context;
	public PyzeActivityLog(Context context) {
		PyzeActivityLog.context = context;
	}
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
		logState(activity.getLocalClassName(), "onPause");
	}

	@Override
	public void onActivityResumed(Activity activity) {
		logState(activity.getLocalClassName(), "onResume");
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}
	
	/**
	 * Logs the state to the console and passes it on to Pyze.
	 * @param state
	 */
	private void logState(String screenName, String state) {
		Log.d("Pyze Android Agent Library", "Activity: " + screenName + " State: " + state);
		// The context is null only when the constructor was given null; the transition is then
		// logged as an error and not passed on.
		if(context!=null){
			Pyze.logStateTransition(screenName, state, context);
		} else {
			android.util.Log.e("Pyze Android Agent Library", "You must call Pyze.initialize() function only in the launcher activity of your application.");
		}
	}

}
