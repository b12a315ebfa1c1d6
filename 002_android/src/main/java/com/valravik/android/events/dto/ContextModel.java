/*
 * Builds the "context" block shared by event payloads. One ContextModel is made on the first
 * request and holds sub-models built from that first Context. toJson gives every block and
 * refreshes location and network through the Context it is given. getPartialJson gives
 * application, library and os, plus only the network reachability.
 */
package com.valravik.android.events.dto;

import android.content.Context;

import com.valravik.android.PyzeMetrics;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ContextModel {

	public ApplicationModel application;
	public DeviceModel      device;
	private String           library;
	private LocaleModel     locale;
	private LocationModel   location;
	private NetworkModel    network;
	public OsModel          os;
	public ScreenModel      screen;
	private String           timezone;

	private String           userAgent;

	private static ContextModel _instance = null;
	public static ContextModel getInstance(Context context) {
		if (_instance == null) {
			_instance = new ContextModel(context);
		}
		return _instance;
	}

	private ContextModel(Context context) {
		application = new ApplicationModel(context);
		device      = new DeviceModel(context);
		library     = PyzeMetrics.getPyzeVersionHeader();
		locale      = new LocaleModel();
		location    = new LocationModel(context);
		network     = new NetworkModel(context);
		os          = new OsModel();
		screen      = new ScreenModel(context);
		// Taken once at construction. The Locale argument does not affect the zone, so this is the
		// device's default zone ID at that moment, such as "Europe/Paris", and later zone changes
		// don't show.
		timezone    = Calendar.getInstance(Locale.US).getTimeZone().getID();
	}

	public JSONObject toJson(Context context) {
		JSONObject json = new JSONObject();
		try {
			json.put("application",   application.toJson());
			json.put("device",        device.toJson());
			json.put("library",       library);
			json.put("locale",        locale.toJson());
			json.put("location",      location.toJson(context));
			json.put("network",       network.toJson(context));
			json.put("os",            os.toJson());
			json.put("screen",        screen.toJson());
			json.put("timezone",      timezone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	JSONObject getPartialJson(Context context) {
		JSONObject json = new JSONObject();
		try {
			json.put("application",   application.toJson());
			json.put("library",       library);
			json.put("os",            os.toJson());
			json.put("network",       new JSONObject().put("reachability", network.getReachability(context)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
}
