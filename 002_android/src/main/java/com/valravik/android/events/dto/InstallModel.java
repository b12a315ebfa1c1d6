/*
 * Builds the 'Application Installed' event payload from one shared instance. toJson nests the
 * shared ContextModel block and draws a new message ID. It reads the user id from the "~uid"
 * preference and stamps collectedEpoch with the current time.
 */
package com.valravik.android.events.dto;

import android.content.Context;

import com.valravik.android.PyzeManager;
import com.valravik.android.PyzeMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model for the 'Application Installed' event.
 */
public class InstallModel {
	public ContextModel contextModel;
	public String type;
	public String event;
	public String messageId;
	public String userId;
	public String appInstanceId;
	public String appInstanceId2;
	public String appKey;
	public String platform;
	public long collectedEpoch;
	public String localDeviceTime;
	public String version;

	private static InstallModel _instance = null;

	/**
	 * Built once. Only messageId, collectedEpoch and appKey change between toJson calls.
	 */
	public static InstallModel getInstance(Context context) {
		if (_instance == null) {
			_instance = new InstallModel(context);
		}

		return _instance;
	}

	private InstallModel(Context context) {
		contextModel = ContextModel.getInstance(context);
		type = "event";
		event = "Application Installed";
		messageId = null;
		userId = null;
		appInstanceId = PyzeMetrics.getPyzeAppInstanceId(context);
		appInstanceId2 = PyzeMetrics.getPyzeAppInstanceId2(context);
		appKey = PyzeMetrics.getPyzeAppKey(context);
		platform = "mobile";
		collectedEpoch = 0;
		localDeviceTime = null;
		version = "1";
	}

	public JSONObject toJson(Context context) throws JSONException {
		JSONObject json = new JSONObject();

		try {
			json.put("context", contextModel.toJson(context));
			json.put("type", type);
			json.put("event", event);

			// Stored back on the instance, like collectedEpoch, so after toJson returns these
			// fields hold the last payload's message ID and time.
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

			// Taken from PyzeMetrics on each call, so every payload carries the device time of its
			// own build.
			json.put("localDeviceTime", PyzeMetrics.getLocalDeviceTime());
			json.put("version", version);
			json.put("source", "pyzeAndroidAgent");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}
}
