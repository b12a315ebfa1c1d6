/*
 * Holds the inputs of one queued operation: context, table name, JSON payload, listener, operation
 * type and whether the payload came from local storage. PyzePost builds it, SerialTaskExecutor
 * reads it to choose between running and storing, and ServiceAsyncTask copies its fields when it
 * is created.
 */
package com.valravik.android.library.service.client;

import android.content.Context;

import org.json.JSONObject;

public class Task {

    private Context                   context;
    private String                    className;
    private JSONObject                jsonObject;
    /**
     * True when the payload was read back from storage; the offline paths then skip writing it
     * again.
     */
    private boolean mIsDataFromLocalDisk = false;
    private PyzePost.PyzePyzeServiceResponseListener listener;
    private PyzePost.OperationType    type;

    public Task(Context context, String className, JSONObject json, PyzePost.PyzePyzeServiceResponseListener listener, PyzePost.OperationType type, boolean isdatafromdisk) {
        this.context = context;
        this.className = className;
        this.listener = listener;
        this.jsonObject = json;
        this.type = type;
        this.mIsDataFromLocalDisk = isdatafromdisk;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public PyzePost.PyzePyzeServiceResponseListener getListener() {
        return listener;
    }

    public void setListener(PyzePost.PyzePyzeServiceResponseListener listener) {
        this.listener = listener;
    }

    public PyzePost.OperationType getType() {
        return type;
    }

    public void setType(PyzePost.OperationType type) {
        this.type = type;
    }

    public boolean isDataFromDisk() {
        return mIsDataFromLocalDisk;
    }

    /**
     * Changing this before addToQueue decides whether an offline task is written to storage; once
     * a ServiceAsyncTask has been built from the task, the change no longer reaches it.
     */
    public void setDataFromDisk(boolean isDataFromDisk) {
        this.mIsDataFromLocalDisk = isDataFromDisk;
    }
}
