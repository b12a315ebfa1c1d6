/*
 * Routes every SDK log call through two switches. sEnabled is toggled by setEnabled, and the
 * numeric threshold sLevel is set by setLogLevel from the named Constants.LogLevel strings. Each
 * i, d and e variant asks prints about its own level and, if allowed, forwards to android.util.Log
 * under the given tag or "Pyze". The state is static, so all callers share it, and nothing prints
 * until setEnabled(true).
 */
package com.valravik.android.utils;

import com.valravik.android.constants.Constants;

/**
 * The SDK's log: prints through android.util.Log while enabled, for messages whose level the
 * current Constants.LogLevel reaches (Constants.PyzeLogLevel: INFO, DEBUG, ERROR, ALL).
 */
public class Log {

    private static final String TAG = "Pyze";
    /**
     * Off by default: no level prints anything before setEnabled(true).
     */
    private static boolean sEnabled = false;
    /**
     * sLogLevel keeps the name returned by getCurrentLogLevel, and sLevel keeps the number
     * compared in prints. setLogLevel changes them together.
     */
    private static String sLogLevel = Constants.LogLevel.PyzelogLevelMinimal;
    private static int sLevel = Constants.PyzeLogLevel.INFO;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    /**
     * An unknown or null level keeps the current one.
     */
    public static void setLogLevel(String logLevel) {
        int level;
        if (Constants.LogLevel.PyzelogLevelMinimal.equals(logLevel)) {
            level = Constants.PyzeLogLevel.INFO;
        } else if (Constants.LogLevel.PyzelogLevelWarnings.equals(logLevel)) {
            level = Constants.PyzeLogLevel.DEBUG;
        } else if (Constants.LogLevel.PyzelogLevelErrors.equals(logLevel)) {
            level = Constants.PyzeLogLevel.ERROR;
        } else if (Constants.LogLevel.PyzelogLevelAll.equals(logLevel)) {
            level = Constants.PyzeLogLevel.ALL;
        } else {
            // The early return leaves both fields untouched, so the name and the number never fall
            // out of step.
            return;
        }
        sLogLevel = logLevel;
        sLevel = level;
    }

    public static String getCurrentLogLevel() {
        return sLogLevel;
    }

    private static boolean prints(int level) {
        // A message prints when the threshold is at least its level. At PyzelogLevelMinimal the
        // threshold is INFO, so i calls print and d calls do not, as CoreApiTest checks.
        return sEnabled && sLevel >= level;
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (prints(Constants.PyzeLogLevel.INFO)) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (prints(Constants.PyzeLogLevel.DEBUG)) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (prints(Constants.PyzeLogLevel.ERROR)) {
            android.util.Log.e(tag, msg);
        }
    }

    /**
     * This Throwable overload always uses TAG; no variant takes both a tag and a Throwable.
     */
    public static void e(String msg, Throwable throwable) {
        if (prints(Constants.PyzeLogLevel.ERROR)) {
            android.util.Log.e(TAG, msg, throwable);
        }
    }
}
