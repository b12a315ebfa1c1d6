package com.valravik.android;

import android.app.Application;

public class Pyze {

	/**
	 * Initializes Pyze events library.
	 * 
	 * @param application Application object
	 */
	public static void initializeEvents(Application application) {
		// Sets up only the events library, not the full initialize path.
		PyzeManager.initializeEvents(application);
	}
	
	/**
	 * Initializes Pyze library (default)
	 * 
	 * @param application Application object
	 */
	public static void initialize(Application application) {
		// Same as the two-argument form with the log level "info".
		PyzeManager.initialize(application, "info");
	}
	
	/**
	 * Initializes Pyze library (choose logging level)
	 * 
	 * @param application Application object
	 * @param logLevel Log level
	 */
	public static void initialize(Application application, String logLevel) {
		PyzeManager.initialize(application, logLevel);
	}
	
	/**
	 * Call this method if you have implemented push notifications
	 * 
	 * @param senderId senderId
	 */
	public static void enablePush(String senderId) {
		PyzeManager.enablePush(senderId);
	}
	
}
