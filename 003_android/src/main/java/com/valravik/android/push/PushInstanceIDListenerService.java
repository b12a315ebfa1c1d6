/*
 * Restarts push registration when Google Play services reports a refreshed instance ID token,
 * handing the stored sender id to PushRegistrationIntentService, which fetches and saves the new
 * token.
 */
package com.valravik.android.push;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.valravik.android.PyzeManager;
import com.valravik.android.utils.Log;

/**
 * Listens for refresh new GCM token
 */
public class PushInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Log.d("PushInstanceIDListenerService: onTokenRefresh() invoked");

        String senderId = PyzeManager.getPyzePreferences(this).getString("senderId", "");
        // With no stored sender id there is nothing to register against, so the refresh is
        // ignored.
        if (!TextUtils.isEmpty(senderId)) {
            Intent intent = new Intent(this, PushRegistrationIntentService.class);
            intent.putExtra("senderId", senderId);
            startService(intent);
        }
    }
}
