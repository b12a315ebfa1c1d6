package com.valravik.android.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valravik.android.PyzeManager;
import com.valravik.android.PyzeMetrics;
import com.valravik.android.service.PyzeRestAPIResponse;
import com.valravik.android.service.client.PyzePost;
import com.valravik.android.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Push manager class
 * Handles device registration for push
 */
public class PushManager {

    /**
     * GCM registration
     *
     * @param senderId the sender id
     */
    public synchronized static void register(String senderId) {
        // Registration starts only when no token is stored for the current build. Otherwise the
        // stored token is kept.
        String regId = getGcmRegistrationId();
        if (TextUtils.isEmpty(regId)) {
            registerToGcmInBackground(senderId);
        } else {
            Log.d("Push already registered");
        }
    }

    /**
     * Gets it from application pref. If app version has changed, returns an empty id.
     *
     * @return the gcm registration id
     */
    private static String getGcmRegistrationId() {
        SharedPreferences prefs = PyzeManager.getPyzePreferences(PyzeManager.getContext());
        String registrationId = prefs.getString("gcmToken", "");

        if (TextUtils.isEmpty(registrationId)) {
            return registrationId;
        }
        // A token saved under a different build version code counts as absent, so an app update
        // triggers registration again. An unset stored code reads as 0, which matches only a
        // current code of 0.
        int registeredVersionCode = prefs.getInt("appBuildVersionCode", 0);
        int currentVersionCode = PyzeMetrics.getAppBuildVersionCode(PyzeManager.getContext());
        if (registeredVersionCode != currentVersionCode) {
            return "";
        }

        return registrationId;
    }

    /**
     * Registers to google play store services in background.
     *
     * @param senderId the sender id
     */
    private static void registerToGcmInBackground(String senderId) {
        // Token fetching happens in the service, off the caller's thread. This method returns
        // before any token exists.
        Intent intent = new Intent(PyzeManager.getContext(), PushRegistrationIntentService.class);
        intent.putExtra("senderId", senderId);
        PyzeManager.getContext().startService(intent);
    }

    /**
     * To send push acknowledgement to Pyze server. It sends the dictionary
     * that represents the push event.
     *
     * @param messageId  The message id returned by the push message received
     * @param campaignId The Pyze campaign id returned by the push message received
     * @param action     The action of the push event, such as received or clicked
     */
    public static void send(final String messageId, final String campaignId, final String action) {
        try {
            Context context = PyzeManager.getContext();
            JSONObject pushObjectData = new JSONObject();

            // Nothing is sent without a message id and a context. A null campaign id leaves "~cid"
            // out, because JSONObject.put with a null value removes the key.
            if (!TextUtils.isEmpty(messageId) && null != context) {
                pushObjectData.put("~mid", PyzeMetrics.getJSONObject(messageId));
                pushObjectData.put("~cid", campaignId);
                pushObjectData.put("action", action);

                // Adds the common data to the event
                PyzeManager.sendCommonData(PyzeManager.getContext(), pushObjectData);

                // Send Acknowledgement to server
                PyzePost.save(context, "t", pushObjectData, new PyzePost.PyzePyzeServiceResponseListener() {
                    @Override
                    public void handleResponse(PyzeRestAPIResponse apiResponse) {
                        if (null == apiResponse || apiResponse.isFailed()) {
                            Log.e("Some problem occured. Please follow the setup instructions.");
                        } else {
                            // Records the time of the last successful acknowledgement in
                            // milliseconds since 1970. Failed responses leave it unchanged.
                            PyzeManager.getPyzePreferences(context).edit()
                                    .putLong("t-msSince1970",
                                            System.currentTimeMillis()).commit();
                            // The status code is logged only when it is positive.
                            if (0 < apiResponse.getStatusCode()) {
                                Log.d("Push acknowledge success for action: " + action
                                        + " status code:" + apiResponse.getStatusCode());
                            }
                        }
                    }
                }, false);
            }
        } catch (JSONException jsonException) {
            Log.e("Error while saving device traits", jsonException);
        }
    }
}
