/*
 * Describes the network for payloads. The carrier name is read once, in the constructor.
 * Reachability comes from PyzeServiceReachability on each toJson call, and that value decides
 * whether the Wi-Fi names are added.
 */
package com.valravik.android.events.dto;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.valravik.android.PyzeMetrics;
import com.valravik.android.PyzeServiceReachability;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkModel {

	public String carrier;

	public NetworkModel(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a telephony service the carrier stays null instead of the cast object being
		// dereferenced.
		carrier = telephonyManager == null ? null : telephonyManager.getNetworkOperatorName();
	}

	public String getReachability(Context context) {
		return PyzeServiceReachability.getReachability(context);
	}

	/**
	 * Reachability is read on every call; the Wi-Fi names are added only on Wi-Fi.
	 */
	public JSONObject toJson(Context context) throws JSONException {
		JSONObject json = new JSONObject();
		// Reachability is read once into a local, so the stored value and the Wi-Fi check below
		// agree even if the network changes mid-call.
		String reachability = getReachability(context);
		json.put("reachability", reachability);
		json.put("carrier", PyzeMetrics.getJSONObject(carrier));
		// Only the literal "w" adds ssid and bssid. For "c", "n" or "NA" (no permission) the keys
		// are absent from the JSON.
		if (reachability.equals("w")) {
			json.put("ssid", PyzeMetrics.getJSONObject(PyzeMetrics.getCurrentWiFiSSID(context)));
			json.put("bssid", PyzeMetrics.getJSONObject(PyzeMetrics.getCurrentWiFiBSSID(context)));
		}
		return json;
	}
}
