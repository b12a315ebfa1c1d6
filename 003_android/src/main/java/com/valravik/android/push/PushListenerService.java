/*
 * Receives GCM push payloads and reports each one carrying both a message id and a campaign id to
 * the Pyze server as "received". Unless the payload is flagged hidden, it then posts a system
 * notification built from its title and text. Tapping the notification opens
 * PyzePushTrackingActivity with the message and campaign ids as extras, and that activity reports
 * the click. A static counter supplies both the notification id and the PendingIntent request
 * code, so notifications posted within one process stay distinct.
 */
package com.valravik.android.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.android.gms.gcm.GcmListenerService;
import com.valravik.android.PyzeMetrics;
import com.valravik.android.utils.Log;

/**
 * Handles push notification received event and acknowledges Pyze server
 */
public class PushListenerService extends GcmListenerService {

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "msg";
    private static final String KEY_HIDDEN = "h";
    private static final String KEY_CAMPAIGN_ID = "cid";
    private static final String KEY_MESSAGE_ID = "mid";
    private static final String FALSE = "false";
    /**
     * Starts at zero whenever the class is loaded, so after the process restarts the ids repeat,
     * and a new notification with an old id replaces the one still shown.
     */
    private static int sNotificationId = 0;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        Log.d("GCM message received");
        // Following logic handles push received event
        if (null != data) {
            String messageId = data.getString(KEY_MESSAGE_ID);
            String campaignID = data.getString(KEY_CAMPAIGN_ID);
            String title = data.getString(KEY_TITLE);
            // The acknowledgement needs both ids; a missing one only skips reporting, and the
            // notification below may still be shown.
            if (TextUtils.isEmpty(messageId) || TextUtils.isEmpty(campaignID)) {
                Log.d("GCM message Id or campaignId is null or empty.");
            } else {
                Log.d("GCM message Id: " + messageId + " campaignID: " + campaignID);
                PushManager.send(messageId, campaignID, "received");
            }

            String hidden = data.getString(KEY_HIDDEN);
            // Only a missing or empty "h" value, or "false" in any letter case, shows a
            // notification; any other value, such as "true", keeps the push silent after it was
            // acknowledged.
            if (TextUtils.isEmpty(hidden) || hidden.equalsIgnoreCase(FALSE)) {
                String message = data.getString(KEY_MESSAGE);
                if (!TextUtils.isEmpty(message)) {
                    Log.d("GCM message From: " + from);
                    Log.d("GCM Message content: " + message);
                    // messageId and campaignID may be null here; the tracking activity then gets
                    // null extras, and its acknowledgement sends nothing.
                    sendNotification(title, message, messageId, campaignID);
                } else {
                    Log.d("GCM message is null or empty.");
                }
            }

        } else {
            Log.d("GCM bundle data empty.");
        }
    }

    //This function shows notification with message intent corresponding to the
    //data received
    private void sendNotification(String title, String msg, String messageID, String campaignId) {
        int smallIcon = PyzeMetrics.getPyzeNotificationId(this);
        ApplicationInfo applicationInfo = null;
        try {
            // A failed lookup of the app's own package jumps to the catch, so no notification is
            // posted at all.
            applicationInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), 0);
            // A positive configured icon is used as is. Zero or less falls back to the app's own
            // icon.
            smallIcon = (0 < smallIcon) ? smallIcon : applicationInfo.icon;

            final Intent intent = new Intent(getApplicationContext(), PyzePushTrackingActivity.class);
            intent.putExtra(KEY_MESSAGE_ID, messageID);
            intent.putExtra(KEY_CAMPAIGN_ID, campaignId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code per notification, as its id below, so each keeps its own extras.
            PendingIntent pIntent = PendingIntent.getActivity(this, sNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(smallIcon)
                            .setContentTitle(title)
                            .setAutoCancel(true)
                            .setContentText(msg)
                            .setTicker(msg)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pIntent)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(msg));

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // The post-increment uses the same value as the request code above, then advances it
            // for the next message.
            mNotificationManager.notify(sNotificationId++, mBuilder.build());

        } catch (PackageManager.NameNotFoundException e) {
            Log.d("PushListenerService: Failed to get packageInfo");
            e.printStackTrace();
        }

    }
}
