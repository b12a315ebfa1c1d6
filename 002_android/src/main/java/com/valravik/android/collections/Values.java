package com.valravik.android.collections;

import java.util.HashMap;
import java.util.Map;

/**
 * Attributes of a custom event, for PyzeEvents.postEvent(String, Values).
 */
public class Values {

    private final Map<Object, Object> attributes = new HashMap<Object, Object>();

    public Map<Object, Object> getAttributes() {
        return attributes;
    }
}
