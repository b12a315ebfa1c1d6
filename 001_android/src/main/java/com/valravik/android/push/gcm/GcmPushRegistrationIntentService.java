/*
 * Runs on the IntentService worker thread to fetch a GCM token for the sender ID carried in the
 * intent. A non-empty token is saved as "gcmToken" in Pyze preferences and then passed to
 * PyzeManager.sendFCMRegisteration. After the fetch attempt,
 * PushManager.onPushRegistrationComplete is signalled.
 */
package com.valravik.android.push.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.valravik.android.PyzeManager;
import com.valravik.android.push.PushManager;
import com.valravik.android.utils.Log;

import java.io.IOException;

/**
 * This IntentService is responsible for fetching the GCM Registration TOKEN,
 * storing it and send it to pyze
 */
public class GcmPushRegistrationIntentService extends IntentService {

    public GcmPushRegistrationIntentService() {
        super("PushRegistrationIntentServcie");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String senderId = extractSenderIdFromIntent(intent);
        if (!TextUtils.isEmpty(senderId)) {
            Log.d("PushRegistration started");
            try {
                // The token is requested through PyzeManager's stored context rather than this
                // service's own context.
                String token = InstanceID.getInstance(PyzeManager.getContext()).getToken(senderId,
                        GoogleCloudMessaging.INSTANCE_ID_SCOPE);
                if (!TextUtils.isEmpty(token)) {
                    Log.d("PushRegistration success");
                    writeTokenToAppPreference(token);
                    PyzeManager.sendFCMRegisteration(token);
                } else {
                    Log.d("PushRegistration token null or empty.");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This is reached after a success, an empty token or an IOException alike, so
            // completion does not mean a token was obtained.
            PushManager.onPushRegistrationComplete();
        } else {
            // A missing sender ID throws here instead of signalling completion.
            throw new IllegalArgumentException("Push registration failed. SenderID is empty");
        }
    }
    
    private String extractSenderIdFromIntent(Intent intent) {
        return intent.getStringExtra("senderId");
    } 
    
    private void writeTokenToAppPreference(String token) {
        // commit writes synchronously, which is acceptable here because this runs off the main
        // thread.
        PyzeManager.getPyzePreferences(PyzeManager.getContext()).edit().putString("gcmToken", token).commit();
    }
}
