/*
 * Reads the app's label, package name, version code and version name from the Context once, in the
 * constructor. toJson then writes those stored fields, so a newer version shows up only in a new
 * instance.
 */
package com.valravik.android.events.dto;

import android.content.Context;

import com.valravik.android.PyzeMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationModel {

	public String name;
	public String packageName;
	public int build;
	public String version;

	public ApplicationModel(Context context) {
		name = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
		packageName = PyzeMetrics.getAppPackage(context);
		build = PyzeMetrics.getAppBuildVersionCode(context);
		version = PyzeMetrics.getAppBuildVersionName(context);
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("name", PyzeMetrics.getJSONObject(name));
		// The package name goes out under the key "namespace", not "packageName".
		json.put("namespace", PyzeMetrics.getJSONObject(packageName));
		// The version code is put as a plain number, without the PyzeMetrics.getJSONObject
		// wrapping that the string fields get.
		json.put("build", build);
		json.put("version", PyzeMetrics.getJSONObject(version));
		return json;
	}
}
