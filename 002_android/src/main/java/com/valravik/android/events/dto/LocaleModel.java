/*
 * Reads the default Locale again on every toJson call, so a change of device language shows in the
 * next payload.
 */
package com.valravik.android.events.dto;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LocaleModel {

	public JSONObject toJson() throws JSONException {
		Locale locale = Locale.getDefault();
		JSONObject json = new JSONObject();
		json.put("country", locale.getCountry());
		json.put("language", locale.getLanguage());
		// region is the whole locale string, e.g. "en_US" for English in the US, not the country
		// code alone.
		json.put("region", locale.toString());
		return json;
	}
}
