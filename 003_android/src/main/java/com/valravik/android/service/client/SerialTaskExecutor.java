/*
 * Decides for each save Task whether to run it now as an AsyncTask or to persist it with
 * PyzeStorageEntity. A static counter tracks running tasks: scheduleNext raises it and
 * onPostExecute lowers it. Running tasks go to the serial executor when memory is low and to the
 * thread pool otherwise. In the background each task builds a PyzeNetworkManager and calls save,
 * and the listener receives the result when the task completes.
 */
package com.valravik.android.service.client;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.valravik.android.PyzeMetrics;
import com.valravik.android.db.PyzeStorageEntity;
import com.valravik.android.service.PyzeException;
import com.valravik.android.service.PyzeRestAPIResponse;
import com.valravik.android.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared executor for save tasks. getInstance creates it lazily on first call. Tasks are stored on
 * disk when offline or when MAXIMUM_POOL_SIZE tasks are already running.
 */
class SerialTaskExecutor {
	private static SerialTaskExecutor mSerialTaskExecutor;
	/**
	 * Raised in scheduleNext and lowered in onPostExecute, but never below zero.
	 */
	private static int taskRunningCount = 0;

	private static final int CPU_COUNT = Runtime.getRuntime()
			.availableProcessors();
	/**
	 * With 4 processors this is 9, so a tenth concurrent task is stored instead of run.
	 */
	private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
	public static SerialTaskExecutor getInstance() {
		if (mSerialTaskExecutor == null) {
			mSerialTaskExecutor = new SerialTaskExecutor();
		}
		return mSerialTaskExecutor;
	}
	private SerialTaskExecutor() {

	}

	public void addToQueue(Task mTask, Context context) {
		if (mTask == null) {
			return;
		}

		// Without a network connection or with too many running tasks, the data is stored on disk.
		if(PyzeMetrics.haveNetworkConnection(context) && taskRunningCount < MAXIMUM_POOL_SIZE)
			scheduleNext(context, mTask);
		else {
			// A task whose data came from disk is only logged here; it is neither run nor stored
			// again.
			if(mTask.isDataFromDisk() == false) {
				PyzeStorageEntity pse = new PyzeStorageEntity();
				pse.setClassName(mTask.getClassName());

				try {
					// A JSONException is only printed, and the entity is still saved afterwards.
					pse.setJsonData(mTask.getJsonObject().toString(2));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Mark the current timestamp for this entity.
				pse.setTimestamp(System.currentTimeMillis());
				// The stored type is SAVE whatever the task's own type is.
				pse.setType(PyzePost.OperationType.SAVE.getType());
				PyzeStorageEntity.save(context, pse);
			}
			else
				Log.d("SerialTaskExecutor: Duplicate File write avoided.");
		}

	}

	/**
	 * Synchronized on the single instance; the counter is raised before the task is launched.
	 */
	private synchronized void scheduleNext(Context context, Task mTask) {
		if (mTask != null) {
			taskRunningCount++;
			// Major number of the OS release.
			int release = -1;
			try {
				String version = Build.VERSION.RELEASE;
				int dot = version.indexOf('.');
				// "4.4.2" gives 4. A release with no leading number keeps -1, and such a task, like
				// one before HONEYCOMB, runs through execute().
				release = Integer.parseInt(dot < 0 ? version : version.substring(0, dot));
			} catch (NumberFormatException e) {
			}
			// For example, "2.3.7" gives 2 and runs through execute(), while "4.4.2" gives 4 and
			// uses an executor.
			if (release >= 3/* HONEYCOMB */) {

				if (isFreeMemoryLow(context)) {
					// The token string is passed as the task parameter, but doInBackground never
					// reads its params.
					new ServiceAsyncTask(mTask)
							.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,
									"ExecuteToken" + taskRunningCount);
				} else {
					try {
						new ServiceAsyncTask(mTask).executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR,
								"ExecuteToken" + taskRunningCount);
					} catch (java.lang.NoSuchFieldError ex) {
						// Falls back to execute() when the THREAD_POOL_EXECUTOR field does not
						// exist at runtime.
						new ServiceAsyncTask(mTask).execute();
					}
				}
			} else {
				new ServiceAsyncTask(mTask).execute();
			}
		}
	}

	public boolean isFreeMemoryLow(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		if (memoryInfo.lowMemory) {
			return true;
		} else {
			// Memory within 5% above the system threshold also counts as low.
			double memoryThresholdBufferMargin = 1.05;
			// With a threshold of 100 MB the buffer is 105 MB, so 104 MB available counts as low
			// and 106 MB does not.
			long thresholdMemBuffer = (long) (memoryInfo.threshold * memoryThresholdBufferMargin);
			if (!(thresholdMemBuffer < memoryInfo.availMem)) {
				return true;
			}
		}

		return false;
	}

	public static class ServiceAsyncTask extends
			AsyncTask<String, Void, PyzeRestAPIResponse> {
		private Context context;
		private String className;
		private JSONObject jsonObject;
		private PyzePost.PyzePyzeServiceResponseListener listener;
		private PyzePost.OperationType type;
		private boolean mIsDataFromDisk=false;

		public ServiceAsyncTask(Task mTask) {
			super();
			this.context = mTask.getContext();
			this.className = mTask.getClassName();
			this.listener = mTask.getListener();
			this.jsonObject = mTask.getJsonObject();
			this.type = mTask.getType();
			this.mIsDataFromDisk=mTask.isDataFromDisk();
		}

		@Override
		protected PyzeRestAPIResponse doInBackground(String... params) {
			PyzeRestAPIResponse response = null;

			try {
				// Only SAVE does any work; DELETE returns null.
				switch (type) {
				case SAVE:
					response = new PyzeNetworkManager(className, jsonObject,
							context,mIsDataFromDisk).save();
					break;

				default:
					return null;
				}
			} catch (PyzeException ex) {
				// The exception is logged and the listener then receives null.
				Log.e("Error-" + ex.getMessage(), ex);
				return null;
			}
			return response;
		}

		@Override

		protected void onPostExecute(PyzeRestAPIResponse response) {
			super.onPostExecute(response);

			// The listener gets null for a failed, offline-from-disk or unhandled operation.
			if (listener != null)
				listener.handleResponse(response);

			// Release one running-task slot.
			if (taskRunningCount != 0) {
				taskRunningCount = taskRunningCount - 1;
			}
		}
	}

}
