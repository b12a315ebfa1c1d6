/*
 * Builds the "traits" payload from one shared instance, with the install payload's fields and
 * per-call refresh but no event name. toJson nests the ContextModel block and draws a new message
 * ID. It reads the "~uid" preference as userId and stamps collectedEpoch with the current time.
 */
package com.valravik.android.events.dto;

import android.content.Context;

import com.valravik.android.PyzeManager;
import com.valravik.android.PyzeMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public class TraitsModel {

	public ContextModel contextModel;
	private String type;

	public String messageId;
	public String appInstanceId;
	public String appInstanceId2;
	public String appKey;
	public String platform;
	public long collectedEpoch;
	public String localDeviceTime;

	public String version;


	private static TraitsModel _instance = null;
	/**
	 * Creates singleton instance
	 */
	public static TraitsModel getInstance(Context context) {
		if (_instance == null) {
			_instance = new TraitsModel(context);
		}

		return _instance;
	}

	private TraitsModel(Context context) {
		contextModel = ContextModel.getInstance(context);
		type = "traits";
		messageId = null;
		appInstanceId = PyzeMetrics.getPyzeAppInstanceId(context);
		appInstanceId2 = PyzeMetrics.getPyzeAppInstanceId2(context);
		appKey = PyzeMetrics.getPyzeAppKey(context);
		platform = "mobile";
		collectedEpoch = 0;
		localDeviceTime = null;
		version = "1";
	}

	/**
	 * No catch here: a JSONException from any put reaches the caller, unlike the context block,
	 * which catches its own.
	 */
	public JSONObject toJson(Context context) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("context", contextModel.toJson(context));
		json.put("type", type);

		// Written back to the fields, like collectedEpoch, so after the call they hold the last
		// payload's ID and time.
		messageId = PyzeMetrics.getNewMessageId();
		json.put("messageId", messageId);

		json.put("userId", PyzeManager.getPyzePreferences(context).getString("~uid", null));

		json.put("appInstanceId", appInstanceId);
		json.put("appInstanceId2", appInstanceId2);
		// Read on every call, so a changed key reaches the next post.
		appKey = PyzeMetrics.getPyzeAppKey(context);
		json.put("appKey", appKey);
		json.put("platform", platform);
		collectedEpoch = System.currentTimeMillis();
		json.put("collectedEpoch", collectedEpoch);

		json.put("localDeviceTime", PyzeMetrics.getLocalDeviceTime());

		json.put("version", version);

		json.put("source", "pyzeAndroidAgent");

		return json;
	}
}
