package com.valravik.android.push.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.valravik.android.PyzeManager;
import com.valravik.android.utils.Log;

public class FcmInstanceIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        Log.d("FcmInstanceIDListenerService: onTokenRefresh() invoked");

        //When a new token is issued, it needs to be sent to the Pyze server,
        //or kept until initialization if there is no context yet.
        String token = FirebaseInstanceId.getInstance().getToken();
        // Without a context the token cannot be sent yet, so it is parked until initialization. A
        // later refresh overwrites it.
        if (PyzeManager.getContext() == null) {
            Log.d("Stored the FCM token to use after initialization!");
            PyzeManager.fcmToken = token;
        } else {
            PyzeManager.sendFCMRegisteration(token);
        }
    }
}
