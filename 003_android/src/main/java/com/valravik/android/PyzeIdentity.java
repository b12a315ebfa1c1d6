package com.valravik.android;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.valravik.android.constants.Constants;
import com.valravik.android.service.PyzeRestAPIResponse;
import com.valravik.android.service.client.PyzePost;
import com.valravik.android.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PyzeIdentity {

	/**
	 * Allows you to set any custom ID that you might want to track your users by
	 * 
	 * @param userId The ID that can identify a unique user in any format (5 digit, uuid, long number, etc)
	 */
	public static void setAppSpecificUserId(String userId) {
		writeIdentityToPreference("appSpecificUserId", userId);
		// The models send it as userId.
		writeIdentityToPreference(Constants.PyzeIdentityKeys.USER_ID, userId);
	}

	/**
	 * Allows you to set the Facebook ID of the user (in case you are using Facebook services in your app)
	 * 
	 * @param fbId The Facebook ID of the user
	 */
	public static void setFBId(String fbId) {
		writeIdentityToPreference("fbId", fbId);
	}

	/**
	 * Allows you to set the Twitter ID of the user (in case you are using Twitter services in your app)
	 * 
	 * @param twitterId The Twitter ID of the user
	 */
	public static void setTwitterId(String twitterId) {
		writeIdentityToPreference("twitterId", twitterId);
	}
	
	/**
	 * Allows you to set the email ID of the user
	 * 
	 * @param emailId The email ID of the user
	 */
	public static void setEmailId(String emailId) {
		writeIdentityToPreference("email_d", emailId);
	}

	/**
	 * Allows you to set the phone number of the user
	 * 
	 * @param phoneNumber The phone number of the user
	 */
	public static void setPhoneNumber(String phoneNumber) {
		writeIdentityToPreference("phoneNumber", phoneNumber);
	}
	
	/**
	 * Allows you to set the name of the user
	 * 
	 * @param userName The name of the user
	 */
	public static void setName(String userName) {
		writeIdentityToPreference("user_name", userName);
	}
	
	/**
	 * Gets the value for the key that was set previously by one of the above methods.
	 * 
	 * @param key Key can be one of the following:
	 * "appSpecificUserId",
	 * "fbId",
	 * "twitterId",
	 * "email_d",
	 * "phoneNumber",
	 * "user_name"
	 * @return the value of the key or empty string when key is not found
	 */
	public static String getValue(String key) {
		// Returns "" both for a key that was never set and for one stored as "".
		return PyzeManager.getPyzePreferences(PyzeManager.getContext()).getString(key, "");
	}
	
	/**
	 * Posts the identity if it has changed since the last post.
	 */
	public static void postIfChanged() {
		SharedPreferences prefs = PyzeManager.getPyzePreferences(PyzeManager.getContext());
		//see if identity has changed at all..
		if(prefs.contains("identity_changed")) {
			boolean hasIdentityChanged = prefs.getBoolean("identity_changed", false);
			if(hasIdentityChanged) {
				JSONObject jsonObject = getJsonObjectToPost();
				if(jsonObject != null && jsonObject.length() > 0) {
					prefs.edit().putBoolean("identity_changed", false).commit();
					postIdentityDataToserver(jsonObject);
				}
			}
		}
	}

	/**
	 * Posts the identity every time it has been set, irrespective of whether
	 * it had changed or not.
	 */
	@SuppressLint("CommitPrefEdits")
	public static void forcePostAll() {
		SharedPreferences prefs = PyzeManager.getPyzePreferences(PyzeManager.getContext());
		// Here only the flag's presence counts, not its value, so any setter having run once is
		// enough.
		if(prefs.contains("identity_changed")) {
				JSONObject jsonObject = getJsonObjectToPost();
				if(jsonObject != null && jsonObject.length() > 0) {
					postIdentityDataToserver(jsonObject);
				}
		}
	}
	
	//assumes key is an identity key and value is its value
	@SuppressLint("CommitPrefEdits")
	private static void writeIdentityToPreference(String key, String value) {
		SharedPreferences prefs = PyzeManager.getPyzePreferences(PyzeManager.getContext());
		SharedPreferences.Editor editor =  prefs.edit();
		// SharedPreferences treats a null value as a remove, so that key is then left out of the
		// posted object.
		editor.putString(key, value);
		// Record that the identity has changed , and might need posting it at the first opportunity
		editor.putBoolean("identity_changed",true).commit();
	}
	
	private static JSONObject getJsonObjectToPost() {
		JSONObject identityTraits = new JSONObject();
		SharedPreferences pyzePreferences = PyzeManager.getPyzePreferences(PyzeManager.getContext());
		try {
			// Common data is filled in first. Identity keys are added only if stored, so unset
			// ones are omitted, not sent as "".
			PyzeManager.sendCommonData(PyzeManager.getContext(), identityTraits);
			if(pyzePreferences.contains("appSpecificUserId")) {
				identityTraits.put("appSpecificUserId", 
						pyzePreferences.getString("appSpecificUserId", ""));
			}
			if(pyzePreferences.contains("fbId")) {
				identityTraits.put("fbId", 
						pyzePreferences.getString("fbId", ""));
			}
			if(pyzePreferences.contains("twitterId")) {
				identityTraits.put("twitterId", 
						pyzePreferences.getString("twitterId", ""));
			}
			if(pyzePreferences.contains("email_d")) {
				identityTraits.put("email_d", 
						pyzePreferences.getString("email_d", ""));
			}
			if(pyzePreferences.contains("user_name")) {
				identityTraits.put("user_name", 
						pyzePreferences.getString("user_name", ""));
			}			
			if(pyzePreferences.contains("phoneNumber")) {
				identityTraits.put("phoneNumber", 
						pyzePreferences.getString("phoneNumber", ""));
			}			
		} catch (JSONException e) {
			// On a JSON error the partly filled object is still returned and may be posted.
			e.printStackTrace();
		}
		return identityTraits;
	}
	
	private static void postIdentityDataToserver(JSONObject jsonObject) {
		PyzePost.save(PyzeManager.getContext(),"t", jsonObject, new PyzePost.PyzePyzeServiceResponseListener() {
			@Override
			public void handleResponse(PyzeRestAPIResponse res) {
				// The success time is stored in milliseconds under "t-msSince1970", unlike the
				// seconds used for "ace".
				if(res != null && !res.isFailed()) {
					PyzeManager.getPyzePreferences(PyzeManager.getContext()).edit().
					putLong("t-msSince1970", System.currentTimeMillis()).commit();
					// The status code is logged only when it is positive.
					if(res.getStatusCode() > 0)						
						Log.d("Pyze Identity Saved. status code:" + res.getStatusCode());
				} else {
					Log.e("Some problem occured. Please follow the setup instructions.");
				}
			}
		}, false);		
	}
}
