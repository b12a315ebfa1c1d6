/*
 * Handles each incoming FCM data message in two independent steps. First, when both the "mid" and
 * "cid" values are present, it reports the push as delivered through PushManager. Second, unless
 * the "h" flag hides the message, it posts a notification showing the "msg" text. Tapping that
 * notification opens PyzePushTrackingActivity with the two ids as extras. A static counter shared
 * by all calls gives each notification its own id and PendingIntent request code. Because the
 * steps are independent, a hidden message is still reported, and a message without ids can still
 * be shown.
 */
package com.valravik.android.push.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valravik.android.PyzeMetrics;
import com.valravik.android.push.PushManager;
import com.valravik.android.push.PyzePushTrackingActivity;
import com.valravik.android.utils.Log;

import java.util.Map;

public class FcmPushListenerService extends FirebaseMessagingService {

    private static final String KEY_MESSAGE_ID = "mid";
    private static final String KEY_CAMPAIGN_ID = "cid";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "msg";
    private static final String KEY_HIDDEN = "h";
    private static final String FALSE = "false";
    /**
     * Starts at 0 each time the process starts. It serves as both the notification id and the
     * PendingIntent request code, and is bumped only after a notification is posted.
     */
    private static int sNotificationId = 0;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Map<String, String> data = message.getData();
        // A null or empty data map means there is nothing to report or show, so only a log line is
        // written.
        if (null != data && !data.isEmpty()) {
            String msgID = data.get(KEY_MESSAGE_ID);
            String campaignID = data.get(KEY_CAMPAIGN_ID);
            String title = data.get(KEY_TITLE);
            // Both ids are needed for the delivery report. For example, "mid"="5" with no "cid"
            // skips the report, but the message still reaches the display check below.
            if (!TextUtils.isEmpty(msgID) && !TextUtils.isEmpty(campaignID)) {
                Log.d("FCM message Id: " + msgID + " campaignID: " + campaignID);
                PushManager.send(msgID, campaignID, "delivered");
            } else {
                Log.d("FCM message Id or campaignId is null or empty.");
            }
            String isHidden = data.get(KEY_HIDDEN);
            // The message is shown only when the flag is missing, empty or "false" in any letter
            // case, such as "FALSE". Any other value, such as "true" or "1", suppresses it
            // silently.
            if (TextUtils.isEmpty(isHidden) || isHidden.equalsIgnoreCase(FALSE)) {
                String msg = data.get(KEY_MESSAGE);
                if (!TextUtils.isEmpty(msg)) {
                    Log.d("FCM Message content: " + msg);
                    // msgID and campaignID may be null here when the report was skipped, and they
                    // are passed on unchanged as intent extras.
                    sendNotification(title, msg, msgID, campaignID);
                } else {
                    Log.d("FCM message is null or empty.");
                }
            }
        } else {
            Log.d("FCM data is empty.");
        }
    }

    private void sendNotification(String title, String msg, String msgID, String campaignID) {
        // A positive icon id from PyzeMetrics is used. Zero or a negative value falls back to the
        // app's own icon a few lines below.
        int smallIcon = PyzeMetrics.getPyzeNotificationIcon(this);
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), 0);
            smallIcon = (smallIcon > 0) ? smallIcon : applicationInfo.icon;
            Intent pyzeIntent = new Intent(getApplicationContext(), PyzePushTrackingActivity.class);
            pyzeIntent.putExtra("mid", msgID);
            pyzeIntent.putExtra("cid", campaignID);
            pyzeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code per notification so each keeps its own extras; a code met again after a
            // restart takes this message's extras.
            PendingIntent contentIntent = PendingIntent.getActivity(this, sNotificationId, pyzeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Uri defaultSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // An empty or missing title falls back to the application's label from the package
            // manager.
            CharSequence titleToDisplay = (!TextUtils.isEmpty(title)) ? title : getPackageManager().getApplicationLabel(applicationInfo);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(titleToDisplay)
                    .setAutoCancel(true)
                    .setContentText(msg)
                    .setTicker(msg)
                    .setSound(defaultSoundURI)
                    .setContentIntent(contentIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg));
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The post-increment posts this notification under the same value used as the request
            // code above, then advances the counter for the next message.
            notificationManager.notify(sNotificationId++, mBuilder.build());
        } catch (PackageManager.NameNotFoundException nne) {
            Log.d("FcmPushListenerService: Failed to get packageInfo");
            nne.printStackTrace();
        }
    }
}
