/*
 * Forwards each activity's resume and pause, with its local class name, to
 * PyzeManager.logStateTransition after a debug log. The other lifecycle callbacks do nothing. The
 * constructor stores the context in a static field shared by all instances.
 */
package com.valravik.android.log;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.valravik.android.PyzeManager;
import com.valravik.android.utils.Log;

/***
 * Implementation to listen to Activity lifecycle events and log state
 * transitions.
 * 
 */

public class PyzeActivityLog implements Application.ActivityLifecycleCallbacks
{

	/**
	 * Static, so each new instance replaces the context that every instance uses.
	 */
	private static Context context;

	public PyzeActivityLog(Context appContext)
	{
		context = appContext;
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
		logState(activity.getLocalClassName(), "onResume");
	}

	public void onActivityCreated(Activity activity, Bundle savedInstanceState)
	{
	}

	public void onActivityDestroyed(Activity activity)
	{

	}

	public void onActivityPaused(Activity activity)
	{
		logState(activity.getLocalClassName(), "onPause");
	}

	public void onActivitySaveInstanceState(Activity activity, Bundle outState)
	{

	}

	public void onActivityStarted(Activity activity)
	{

	}

	public void onActivityStopped(Activity activity)
	{

	}

	/**
	 * When the context is null, nothing is forwarded and only an error log is written.
	 */
	private void logState(String className, String state)
	{
		Log.d("Pyze Android Agent Library", "Activity: " + className
				+ " State: " + state);

		if (context != null)
		{
			PyzeManager.logStateTransition(className, state, context);

		} else
		{
			android.util.Log.e("Pyze Android Agent Library",
					"You must call Pyze.initialize() function only in the launcher activity of your application.");

		}
	}
}
