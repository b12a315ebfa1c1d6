/*
 * Describes the OS from android.os.Build values, which are taken when the object is created.
 * toJson writes the name, the release string and the SDK level.
 */
package com.valravik.android.events.dto;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class OsModel {

	public String name = "Android";
	public String version = Build.VERSION.RELEASE;
	/**
	 * sdk is the integer API level, e.g. 30, which is separate from the release string in version.
	 */
	public int sdk = Build.VERSION.SDK_INT;

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("name", name);
		json.put("version", version);
		json.put("sdk", sdk);
		return json;
	}
}
