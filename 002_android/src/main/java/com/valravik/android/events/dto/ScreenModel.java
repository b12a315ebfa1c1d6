/*
 * Takes the display's pixel width, height and density from the Context's resources at construction
 * and writes them as plain numbers.
 */
package com.valravik.android.events.dto;

import android.content.Context;
import android.util.DisplayMetrics;

import com.valravik.android.PyzeMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenModel {

	public int width;
	public int height;
	public int dpi;

	public ScreenModel(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The pixel sizes follow the orientation at construction time, so a turned device gives a
		// different model.
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		// dpi is worked out by PyzeMetrics.getDPI from the same metrics.
		dpi = PyzeMetrics.getDPI(metrics);
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("width", width);
		json.put("height", height);
		json.put("dpi", dpi);
		return json;
	}
}
