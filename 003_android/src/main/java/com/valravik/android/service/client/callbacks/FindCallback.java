package com.valravik.android.service.client.callbacks;

import com.valravik.android.service.PyzeException;
import com.valravik.android.service.PyzeRestAPIObject;

import java.util.List;

/**
 * Base for find callers; onResult is the only method to implement.
 */
public abstract class FindCallback {

    /**
     * Override this function with the code you want to run after the find is complete.
     * @param objects The objects found.
     * @param e The exception raised by the find.
     */
    public abstract void onResult(List<PyzeRestAPIObject> objects, PyzeException e);

}
