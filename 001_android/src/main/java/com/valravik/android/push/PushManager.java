package com.valravik.android.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valravik.android.PyzeManager;
import com.valravik.android.PyzeMetrics;
import com.valravik.android.push.gcm.GcmPushRegistrationIntentService;
import com.valravik.android.service.PyzeRestAPIResponse;
import com.valravik.android.service.client.PyzePost;
import com.valravik.android.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * helper class to manage GCM push interactions
 *
 */
public class PushManager {

    /**
     * Process-wide guard against starting a second registration while one is running. Only
     * register() sets it and only onPushRegistrationComplete() clears it.
     */
    private static boolean sIsRegistrationInProgress = false;

    /**
     * Does nothing unless the "enablePush" preference is true. It is synchronized so two callers
     * cannot both see the flag clear and both start the service.
     */
    public static synchronized void register(String senderID) {
        boolean enablePush = PyzeManager.getPyzePreferences(PyzeManager.getContext()).getBoolean("enablePush", false);
        if (enablePush && !sIsRegistrationInProgress) {
            if (TextUtils.isEmpty(getGcmRegistrationId())) {
                sIsRegistrationInProgress = true;
                registerToGcmInBackground(senderID);
            } else {
                Log.d("Push already registered");
            }
        }
    }

    private static String getGcmRegistrationId() {
        SharedPreferences prefs = PyzeManager.getPyzePreferences(PyzeManager.getContext());
        String registrationId = prefs.getString("gcmToken", "");
        // An empty token is returned as is, without the version check.
        if (TextUtils.isEmpty(registrationId)) {
            return registrationId;
        }

        // A stored token counts only if it was saved under the current build version code. After
        // an app update this returns "", so register() fetches a new token.
        int registeredVersion = prefs.getInt("appBuildVersionCode", 0);
        int currentVersion = PyzeMetrics.getAppBuildVersionCode(PyzeManager.getContext());
        if (registeredVersion != currentVersion) {
            registrationId = "";
        }
        return registrationId;
    }

    private static void registerToGcmInBackground(String senderID) {
        Intent intent = new Intent(PyzeManager.getContext(), GcmPushRegistrationIntentService.class);
        intent.putExtra("senderId", senderID);
        PyzeManager.getContext().startService(intent);
    }

    /**
     * Sends nothing when messageID is empty or no context is available yet.
     */
    public static void send(String messageID, String campaignID, String action) {
        try {
            final Context context = PyzeManager.getContext();
            JSONObject json = new JSONObject();
            if (!TextUtils.isEmpty(messageID) && context != null) {
                json.put("mid", PyzeMetrics.getJSONObject(messageID));
                json.put("cid", campaignID);
                json.put("action", action);
                PyzeManager.sendCommonData(PyzeManager.getContext(), json);

                PyzePost.save(context, "n", json, new PyzePost.PyzePyzeServiceResponseListener() {
                    @Override
                    public void handleResponse(PyzeRestAPIResponse pyzeRestAPIResponse) {
                        if (pyzeRestAPIResponse == null || pyzeRestAPIResponse.isFailed()) {
                            Log.e("Some problem occured. Please follow the setup instructions.");
                        } else {
                            // The last-acknowledged time is written only when the response is
                            // present and not failed.
                            PyzeManager.getPyzePreferences(context).edit().putLong("n-msSince1970", System.currentTimeMillis()).commit();
                            if (pyzeRestAPIResponse.getStatusCode() > 0) {
                                Log.d("Push acknowledge success for action: " + action + " status code:" + pyzeRestAPIResponse.getStatusCode());
                            }
                        }
                    }
                }, false);
            }
        } catch (JSONException je) {
            Log.e("Error while saving device traits", je);
        }
    }

    /**
     * Clearing the flag lets a later register() call try again.
     */
    public static void onPushRegistrationComplete() {
        sIsRegistrationInProgress = false;
    }
}
