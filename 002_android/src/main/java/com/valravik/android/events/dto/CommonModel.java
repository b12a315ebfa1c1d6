package com.valravik.android.events.dto;

import android.content.Context;

import com.valravik.android.PyzeManager;
import com.valravik.android.PyzeMetrics;

import org.json.JSONException;
import org.json.JSONObject;

// Model for an event of a given type
public class CommonModel {

	public ContextModel contextModel;

	public String type;

	public String messageId;

	public String appInstanceId;
	public String appInstanceId2;
	public String appKey;

	public String platform;
	public long collectedEpoch;

	public String localDeviceTime;

	public String version;

	private JSONObject properties;

	public JSONObject getProperties() {
		if (properties == null) {
			properties = new JSONObject();
		}

		return properties;
	}

	/**
	 * One instance is shared by every event type.
	 */
	private static CommonModel _instance = null;
	/**
	 * Creates singleton instance
	 */
	public static CommonModel getInstanceForType(Context context, final String type) {
		if (_instance == null) {
			_instance = new CommonModel(context);
		}

		_instance.type = type;
		_instance.properties = null;

		return _instance;
	}

	private CommonModel(Context context) {
		contextModel = ContextModel.getInstance(context);

		messageId = null;
		appInstanceId = PyzeMetrics.getPyzeAppInstanceId(context);
		appInstanceId2 = PyzeMetrics.getPyzeAppInstanceId2(context);
		appKey = PyzeMetrics.getPyzeAppKey(context);

		collectedEpoch = 0;
		localDeviceTime = null;
		
		version = "1";

		type = null;
		properties = null;

		platform = "mobile";
	}

	/**
	 * Each call creates a new messageId and collectedEpoch and stores them in the fields. org.json
	 * drops keys whose value is null, so a null properties or localDeviceTime leaves that key out.
	 */
	public JSONObject toJson(Context context) throws JSONException {
		JSONObject json = new JSONObject();

		json.put("context", contextModel.toJson(context));

		messageId = PyzeMetrics.getNewMessageId();
		json.put("messageId", messageId);

		json.put("userId", PyzeManager.getPyzePreferences(context).getString("~uid", null));

		json.put("appInstanceId", appInstanceId);
		json.put("appInstanceId2", appInstanceId2);
		// Read on every call, so a changed key reaches the next post.
		appKey = PyzeMetrics.getPyzeAppKey(context);
		json.put("appKey", appKey);

		collectedEpoch = System.currentTimeMillis();
		json.put("collectedEpoch", collectedEpoch);

		json.put("localDeviceTime", localDeviceTime);

		json.put("version", version);

		json.put("type", type);
		// A copy: the shared instance's properties are reused by the next event, even one built
		// before this post is sent (the "r" state inside an "onResume").
		json.put("properties", properties == null ? null : new JSONObject(properties.toString()));

		// should never be undefined (i.e. null)
		json.put("platform", platform);

		json.put("source", "pyzeAndroidAgent");

		return json;
	}
}
