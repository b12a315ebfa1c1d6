package com.valravik.android.push;

import com.valravik.android.push.dto.PyzePushMessage;

/**
 * Implemented by the app to show push messages itself (Pyze.registerForPushNotification).
 */
public interface IPyzePushListener {
    void onPushNotificationReceived(PyzePushMessage pyzePushMessage);
}
