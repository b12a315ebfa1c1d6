package com.valravik.android.service.client.callbacks;

import com.valravik.android.service.PyzeException;
import com.valravik.android.service.PyzeRestAPIObject;

/**
 * Base for get callers; onResult is the only method to implement.
 */
public abstract class GetCallback {

    /**
     * Override this function with the code you want to run after the get is complete.
     * @param object The object that was got.
     * @param e The exception raised by the get.
     */
    public abstract void onResult(PyzeRestAPIObject object, PyzeException e);

}
