package com.valravik.android.events.dto;

import android.content.Context;
import android.os.Build;

import com.valravik.android.PyzeMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceModel {

	public String id;
	public String manufacturer;
	public String model;
	public String type;
	public String advertisingId;

	public DeviceModel(Context context) {
		// The device id is sent hashed, as the install traits always did.
		id = PyzeMetrics.hashString(PyzeMetrics.getDeviceUuid(context).toString());
		manufacturer = Build.MANUFACTURER;
		model = Build.MODEL;
		type = Build.DEVICE;
	}

	/**
	 * advertisingId is left out while it is null.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("id", id);
		json.put("manufacturer", PyzeMetrics.getJSONObject(manufacturer));
		json.put("model", PyzeMetrics.getJSONObject(model));
		json.put("type", PyzeMetrics.getJSONObject(type));
		json.put("advertisingId", advertisingId);
		return json;
	}
}
