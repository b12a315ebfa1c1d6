/*
 * Decides for each queued task whether to run it now as an AsyncTask or put its data in local
 * storage. addToQueue checks connectivity and the static running count against a cap derived from
 * the CPU count. scheduleNext raises the count, picks an executor from the OS major version and
 * free memory, and starts a ServiceAsyncTask. That task does the network save in the background,
 * then notifies the listener and lowers the count on the main thread, so the count tracks tasks
 * started but not yet finished.
 */
package com.valravik.android.library.service.client;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.valravik.android.library.PyzeMetrics;
import com.valravik.android.library.db.PyzeStorageEntity;
import com.valravik.android.library.service.PyzeException;
import com.valravik.android.library.service.PyzeRestAPIResponse;
import com.valravik.android.library.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

class SerialTaskExecutor {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static SerialTaskExecutor mSerialTaskExecutor = null;

    /**
     * Shared by all tasks: it is incremented in scheduleNext and decremented in onPostExecute, and
     * that decrement stops at zero.
     */
    private static int                taskRunningCount                     = 0;
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Cap on tasks counted as running; with 4 cores it is 9.
     */
    private static final int MAXIMUM_POOL_SIZE = (CPU_COUNT * 2) + 1;

    private SerialTaskExecutor() {

    }

    public static SerialTaskExecutor getInstance() {
        if (mSerialTaskExecutor == null) {
            mSerialTaskExecutor = new SerialTaskExecutor();
            Log.d("SerialTaskExecutor: Object created. MAXIMUM_POOL_SIZE: " + MAXIMUM_POOL_SIZE);
        }
        return mSerialTaskExecutor;
    }

    /**
     * Null tasks are ignored. If the device is offline or the cap is reached, the task is never
     * run and its listener is never called. Its JSON is written to storage as a SAVE entry, or
     * only logged when it was read from storage already.
     */
    public void addToQueue(Task task, Context context) {
        if (task == null) {
            return;
        }

        if (PyzeMetrics.haveNetworkConnection(context) && taskRunningCount < MAXIMUM_POOL_SIZE) {
            scheduleNext(context, task);
            Log.d("SerialTaskExecutor: Task scheduled.");
        } else {
            if (!task.isDataFromDisk()) {
                PyzeStorageEntity storeEntity = new PyzeStorageEntity();
                storeEntity.setClassName(task.getClassName());
                try {
                    storeEntity.setJsonData(task.getJsonObject().toString(2));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                storeEntity.setTimestamp(System.currentTimeMillis());
                storeEntity.setType(PyzePost.OperationType.SAVE.getType());
                PyzeStorageEntity.save(context, storeEntity);
                Log.d("SerialTaskExecutor: File written to disk.");
            } else {
                Log.d("SerialTaskExecutor: Duplicate File write avoided.");
            }
        }
        return;
    }

    /**
     * Copies the task's fields when it is constructed, so later Task setters do not affect it; the
     * JSONObject itself is shared, not copied.
     */
    public static class ServiceAsyncTask extends AsyncTask<String, Void, PyzeRestAPIResponse> {

        private Context                         context;
        private String                          className;
        private PyzePost.PyzePyzeServiceResponseListener listener;
        private JSONObject                      jsonObject;
        private PyzePost.OperationType          type;
        private boolean                         mIsDataFromDisk = false;

        public ServiceAsyncTask(Task t) {
            this.context = t.getContext();
            this.className = t.getClassName();
            this.listener = t.getListener();
            this.jsonObject = t.getJsonObject();
            this.type = t.getType();
            this.mIsDataFromDisk = t.isDataFromDisk();
        }

        /**
         * Runs off the main thread. Only SAVE is handled, so a DELETE task, or a PyzeException
         * that is logged here, yields a null result for onPostExecute.
         */
        @Override
        protected PyzeRestAPIResponse doInBackground(String... args) {
            try {
                switch (this.type) {
                    case SAVE:
                        Log.d("SearialExecutor", "Thread in Save called" + taskRunningCount);
                        PyzeNetworkManager save_service = new PyzeNetworkManager(this.className, this.jsonObject, this.context, this.mIsDataFromDisk);
                        return save_service.save();
                    default:
                        break;
                }
            } catch (PyzeException e) {
                Log.e("Error-" + e.getMessage(), e);
            }
            return null;
        }

        /**
         * Runs on the main thread after the background work; the listener receives the response
         * even when it is null.
         */
        @Override
        protected void onPostExecute(PyzeRestAPIResponse response) {
            super.onPostExecute(response);
            // Notify the listener
            if (listener != null) {
                listener.handleResponse(response);
            }
            if (taskRunningCount != 0) {
                taskRunningCount--;
                Log.d("In-Progress tasks: " + taskRunningCount);
            }
        }
    }

    /**
     * Increments the count before starting, so the cap check in addToQueue counts this task at
     * once.
     */
    private synchronized void scheduleNext(Context context, Task task) {
        if (task != null) {
            taskRunningCount++;
            Log.d("Starting Task for Class Name: " + task.getClassName() + " Task Number " + taskRunningCount);
            int osVersion = -1;
            try {
                // Major version: everything before the first dot
                String release = Build.VERSION.RELEASE;
                int dot = release.indexOf('.');
                // Takes the major version: "4.4.2" gives 4 and "10" gives 10; a release that does
                // not start with a number throws and leaves -1.
                osVersion = Integer.parseInt(dot >= 0 ? release.substring(0, dot) : release);
            } catch (NumberFormatException ex) {
                osVersion = -1;
                // version could not be properly parsed...
            }
            // Major version 3 or higher uses executeOnExecutor. With low memory, tasks go on the
            // serial executor one at a time; otherwise they go on the shared thread pool.
            if (osVersion >= 3) {
                if (isFreeMemoryLow(context)) {
                    new ServiceAsyncTask(task).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, "ExecuteToken" + taskRunningCount);
                    Log.d("SearialExecutor", "Thread Started " + taskRunningCount);
                } else {

                    try {
                        new ServiceAsyncTask(task).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "ExecuteToken" + taskRunningCount);
                        Log.d("SearialExecutor", "Thread Started " + taskRunningCount);
                    } catch (java.lang.NoSuchFieldError noSuchFieldError) {
                        new ServiceAsyncTask(task).execute();
                    }
                }
            } else {
                // Before 3.0, or a release with no leading number: plain execute.
                new ServiceAsyncTask(task).execute();
            }
        }
    }

    /**
     * Reports low memory when the system flag is set or available memory is not above 105% of the
     * system threshold. With a 100 MB threshold the buffer is 105 MB, so 104 MB available counts
     * as low and 106 MB does not.
     */
    public boolean isFreeMemoryLow(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        if (mi.lowMemory) {
            return true;
        } else {
            long thresholdMemBuffer = (long) (mi.threshold * 1.05);
            if (thresholdMemBuffer < mi.availMem) {
                return false;
            } else {
                return true;
            }
        }
    }
}
