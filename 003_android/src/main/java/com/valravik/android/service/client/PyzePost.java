/*
 * Entry point that wraps a save request in a Task and hands it to the shared SerialTaskExecutor.
 * OperationType supplies the integer codes that are stored with offline records, and the listener
 * interface receives the response.
 */
package com.valravik.android.service.client;

import android.content.Context;

import com.valravik.android.service.PyzeRestAPIResponse;

import org.json.JSONObject;

public class PyzePost {

	public static enum OperationType {

		/**
		 * These integers are written into stored records through getType, so changing them changes
		 * how existing records read.
		 */
		DELETE(1), SAVE(2);

		private int type;

		OperationType(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	};

	/**
	 * Queues a save of the given object to the server.
	 */
	public static void save(Context context,String className, JSONObject jsonObject,PyzePyzeServiceResponseListener listener, boolean isdatafromFile) {
		SerialTaskExecutor.getInstance().addToQueue(new Task(context, className, jsonObject, listener,OperationType.SAVE,isdatafromFile), context);

	}

	public interface PyzePyzeServiceResponseListener {
		public void handleResponse(PyzeRestAPIResponse response);
	}

}
