/*
 * Drives push registration and acknowledgement. register reads the token stored in the library
 * preferences, checks it against the app build version, and only when no usable token exists
 * starts PushRegistrationIntentService with the sender id; that service then stores the token.
 * send packs a message id, campaign id and action into a traits JSON object and posts it. On a
 * successful response it records the send time in preferences.
 */
package com.valravik.android.library.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valravik.android.library.Pyze;
import com.valravik.android.library.PyzeMetrics;
import com.valravik.android.library.service.PyzeRestAPIResponse;
import com.valravik.android.library.service.client.PyzePost;
import com.valravik.android.library.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push manager class. Invoke registration using this manager
 * 
 *
 */
public class PushManager {
	
	/**
	 * Registers device to GCM service
	 */
	public static synchronized void register(String senderId) {
		
		Log.d("Inside register method");
		// An empty result means either no stored token or a token from an older build; both lead
		// to registration.
		String gcmReg = getGcmRegistrationId();
		
		if(TextUtils.isEmpty(gcmReg)) {
			registerToGcmInBackground(senderId);
		}
		else {
			Log.d("Push already registered");
		}
	}

	/**
	 * Gets the registration token persisted by the library
	 * 
	 * @return {@link String}
	 */
	private static String getGcmRegistrationId() {
		
		SharedPreferences prefs = Pyze.getPyzePreferences(Pyze.getContext());
		String registrationToken = prefs.getString("gcmToken", "");
		
		if (TextUtils.isEmpty(registrationToken)) {
			return registrationToken;
		}

		// A missing stored version reads as 0. For example, stored 3 and current 4 returns "" and
		// forces a fresh token.
		int registeredVersion = prefs.getInt("appBuildVersionCode", 0);
		int currentVersion = PyzeMetrics.getAppBuildVersionCode(Pyze
				.getContext());

		if (registeredVersion != currentVersion) {
			// App version was updated, re-register to get a new token.
			return "";
		}
		
		return registrationToken;
	}
	
	/**
	 * Register with GCM service. Register in the background thread using {@link PushRegistrationIntentService}
	 * 
	 * @param senderId
	 * 				The push notification sender Id
	 * 
	 */
	private static void registerToGcmInBackground(String senderId) {
		Log.d("Inside registerToGcmInBackground method");
		Intent intent = new Intent(Pyze.getContext(), PushRegistrationIntentService.class);
		// The service reads this same "senderId" extra and throws if it is empty.
		intent.putExtra("senderId", senderId);
		Pyze.getContext().startService(intent);
	}

	/**
	 * Sends mid, cid to server
	 */
	public static void send(final String msgId, final String campaignID, final String action) {
		JSONObject traits;
		try {
			final Context context = Pyze.getContext();
			traits = new JSONObject();

			// Without a message id or a context nothing is sent. A null campaign id leaves "~cid"
			// out, because JSONObject.put with a null value removes the key.
			if (!TextUtils.isEmpty(msgId) && context != null) {
				traits.put("~mid", PyzeMetrics.getJSONObject(msgId));
				traits.put("~cid", campaignID);
				traits.put("action", action);
				Pyze.sendCommonData(Pyze.getContext(), traits);
				PyzePost.save(context, "Traits", traits, new PyzePost.PyzePyzeServiceResponseListener() { 
	            	@Override
	            	public void handleResponse(PyzeRestAPIResponse response) {
	            	    // A null or failed response returns early, so the timestamp below marks
	            	    // only successful sends.
	            	    if (response == null || response.isFailed()) {
	            	        Log.e("Some problem occured. Please follow the setup instructions.");
	            	        return;
	            	    }

	            	    // The key is "Traits-msSince1970". commit writes it synchronously on the
	            	    // callback's thread.
	            	    Pyze.getPyzePreferences(context).edit().putLong("Traits" + "-msSince1970", System.currentTimeMillis()).commit();
	            	    if (response.getStatusCode() > 0) {
	            	    	Log.d("Push acknowledge success for action: " +action + " status code:" + response.getStatusCode());
			            }
		            } 
	            }, false);
			}
		} catch (JSONException e) {
			// Only logged. Nothing is posted when building the JSON fails.
			Log.e("Error while saving device traits", e);
		} 
	}
}
