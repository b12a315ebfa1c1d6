/*
 * Reports the device position and which location permission the app holds; toJson re-reads both
 * before each use.
 */
package com.valravik.android.events.dto;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.valravik.android.PyzeMetrics;
import com.valravik.android.collections.DeviceLocation;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationModel {

	public double latitude;
	public double longitude;
	public double altitude;

	public String permission;


	public LocationModel(Context context) {
		refreshLocation(context);
	}

	private void refreshLocation(Context context) {

		DeviceLocation loc = null;
		// Fine permission is checked first, so an app holding both reports "fine". With neither,
		// no location is read and "NA" is sent.
		if (context.getPackageManager().
		        checkPermission(
		                Manifest.permission.ACCESS_FINE_LOCATION,
		                context.getPackageName()) ==
		        PackageManager.PERMISSION_GRANTED)
		{
			loc = PyzeMetrics.getLocation(context);
			permission = "fine";
		}
		else if (context.getPackageManager().
		         checkPermission(
		                Manifest.permission.ACCESS_COARSE_LOCATION,
		                context.getPackageName()) ==
		                PackageManager.PERMISSION_GRANTED)
		{
			loc = PyzeMetrics.getLocation(context);
			permission = "coarse";
		}
		else {
			permission = "NA";
		}

		// A missing or invalid fix leaves the previous coordinates in place, which start at 0.0
		// for a new instance.
		if (loc != null && loc.isValid()) {
			latitude = loc.getLatitude();
			longitude = loc.getLongitude();
			altitude = loc.getAltitude();
		}

	}

	public JSONObject toJson(Context context) {
		refreshLocation(context);

		JSONObject json = new JSONObject();
		try {
			json.put("latitude",  latitude);
			json.put("longitude", longitude);
			json.put("altitude",  altitude);

			json.put("permission", permission);
		} catch (JSONException e) {
			// JSONObject.put rejects NaN or infinite doubles; the keys after the failing one are
			// then left out.
			e.printStackTrace();
		}
		return json;
	}
}
