package com.valravik.android.library.service.client;

import android.content.Context;

import com.valravik.android.library.service.PyzeRestAPIResponse;

import org.json.JSONObject;

/**
 * Entry point for queuing save requests to the REST API.
 */
public class PyzePost {

    /**
     * Handles responses to all API requests.
     */
    public interface PyzePyzeServiceResponseListener {
        /**
         * Handle a response.
         */
        void handleResponse(PyzeRestAPIResponse response);
    }

    /**
     * Delete = 1, SAVE=2
     */
    public enum OperationType {
        /**
         * These numbers are stored as a disk entity's type, so changing them changes what stored
         * records mean.
         */
        DELETE(1), SAVE(2);

        private int type;

        private OperationType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Creates a save Task for the data and adds it to the
     * SerialTaskExecutor queue.
     */
    public static void save(Context context, String className, JSONObject json, PyzePyzeServiceResponseListener callback, boolean isdatafromFile) {

        Task task = new Task(context, className, json, callback, OperationType.SAVE, isdatafromFile);
        // Returns at once. When offline or at the task limit, the record goes to disk and the
        // callback is never called.
        SerialTaskExecutor.getInstance().addToQueue(task, context);
        return;
    }

}
