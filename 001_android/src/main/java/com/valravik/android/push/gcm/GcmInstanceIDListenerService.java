/*
 * Responds to a GCM token refresh by reading the saved sender ID from Pyze preferences and
 * starting GcmPushRegistrationIntentService with it.
 */
package com.valravik.android.push.gcm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.valravik.android.PyzeManager;
import com.valravik.android.utils.Log;

/**
 * Service for re-registering with GCM when the GCM token is refreshed,
 * using the stored SenderID.
 */
public class GcmInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Log.d("GcmInstanceIDListenerService: onTokenRefresh() invoked");
        SharedPreferences prefs = PyzeManager.getPyzePreferences(this);
        String senderId = prefs.getString("senderId", "");
        // Preferences return an empty default when no sender ID was ever saved, and in that case
        // no re-registration is started.
        if (!TextUtils.isEmpty(senderId)) {
            Intent intent = new Intent(this, GcmPushRegistrationIntentService.class);
            intent.putExtra("senderId", senderId);
            startService(intent);
        }
    }
}
