package com.valravik.android.log;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.valravik.android.PyzeManager;

/**
 * Logs the background state "b" when the app's UI is hidden, which flushes the screen flow and
 * posts the activation traits.
 */
public class PyzeAppBackgroundLog implements ComponentCallbacks2 {

    @Override
    public void onTrimMemory(int level) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            PyzeManager.logStateFromAspect("b");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
