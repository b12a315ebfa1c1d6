/*
 * Pairs a name with a JSON payload, which can be supplied at construction or later through
 * setters.
 */
package com.valravik.android.service;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Object holding a top level name together with its JSON data.
 */
public class PyzeRestAPIObject implements Serializable {

    private static final long serialVersionUID = 1L;
    private String name;
    private JSONObject data;

    /**
     * Starts with an empty JSONObject, so getData is non-null until setData is called.
     */
    public PyzeRestAPIObject(String name) {
        this.name = name;
        data = new JSONObject();
    }

    /**
     * Keeps the caller's JSONObject reference, so later edits to it show through getData.
     */
    public PyzeRestAPIObject(String name, JSONObject data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the held object itself, so changes made to it alter this instance's data.
     */
    public JSONObject getData() {
        return this.data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }
}
