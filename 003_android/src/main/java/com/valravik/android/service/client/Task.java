package com.valravik.android.service.client;

import android.content.Context;

import org.json.JSONObject;

/**
 * This class contains the functionality to encapsulate the arguments for each
 * task that would be applied to each task executor internally to call the
 * PyzeService REST API's.
 * 
 */
public class Task {
	/**
	 * ServiceAsyncTask copies these fields when it is built. Setter calls after scheduling do not
	 * reach a running task.
	 */
	private Context context;
	private String className;
	private JSONObject jsonObject;
	private PyzePost.PyzePyzeServiceResponseListener listener;
	private PyzePost.OperationType type;
	/**
	 * True marks data already read from storage, so the offline paths skip writing it to disk
	 * again.
	 */
	private boolean mIsDataFromLocalDisk=false;


	/**
	 * The JSON object is kept by reference. PyzeNetworkManager later puts "ase" into this same
	 * object.
	 */
	public Task(Context context, String className, JSONObject jsonObject,
			PyzePost.PyzePyzeServiceResponseListener listener, PyzePost.OperationType type,boolean mIsDataFromLocalDisk) {
		super();
		this.context = context;
		this.className = className;
		this.listener = listener;
		this.jsonObject = jsonObject;
		this.type = type;
		this.mIsDataFromLocalDisk=mIsDataFromLocalDisk;
	}

	/**
	 * @return the context
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * @param context
	 *            the context to set
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * @param className
	 *            the className to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * @return the jsonObject
	 */
	public JSONObject getJsonObject() {
		return jsonObject;
	}

	/**
	 * @param jsonObject
	 *            the jsonObject to set
	 */
	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	/**
	 * @return the listener
	 */
	public PyzePost.PyzePyzeServiceResponseListener getListener() {
		return listener;
	}

	/**
	 * @param listener
	 *            the listener to set
	 */
	public void setListener(PyzePost.PyzePyzeServiceResponseListener listener) {
		this.listener = listener;
	}

	/**
	 * @return the type
	 */
	public PyzePost.OperationType getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(PyzePost.OperationType type) {
		this.type = type;
	}


	/**
	 * @return
	 * 		true if the data is read from disk the else false
	 */
	public boolean isDataFromDisk() {
		return mIsDataFromLocalDisk;
	}

	/**
	 * @param mIsDataFromDisk
	 * 		mIsDataFromDisk true if data is from disk.
	 */
	public void setDataFromDisk(boolean mIsDataFromDisk) {
		this.mIsDataFromLocalDisk = mIsDataFromDisk;
	}
}
