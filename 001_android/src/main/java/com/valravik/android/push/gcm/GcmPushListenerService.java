/*
 * Handles each incoming GCM message Bundle in the same two independent steps as the FCM listener.
 * It reports delivery through PushManager only when both "mid" and "cid" are non-empty. Unless the
 * "h" flag hides the message, it then posts a notification with the "msg" text that opens
 * PyzePushTrackingActivity carrying those ids. A static counter, which restarts at 0 in each new
 * process, supplies both the notification id and the PendingIntent request code.
 */
package com.valravik.android.push.gcm;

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
import com.valravik.android.push.PushManager;
import com.valravik.android.push.PyzePushTrackingActivity;
import com.valravik.android.utils.Log;

/**
 * Service used in conjunction with GCM to handle incoming messages from GCM.
 * Reports the push as delivered and shows a notification that opens the
 * tracking Activity.
 *
 */
public class GcmPushListenerService extends GcmListenerService {

    private static final String KEY_MESSAGE_ID = "mid";
    private static final String KEY_CAMPAIGN_ID = "cid";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "msg";
    private static final String KEY_HIDDEN = "h";
    private static final String FALSE = "false";
    /**
     * Shared across every message this process receives, and advanced once per posted
     * notification.
     */
    private static int sNotificationId = 0;
    
    @Override
    public void onMessageReceived(String from, Bundle data) {
        Log.d("GCM message received");
        // Only a null Bundle is rejected here. An empty Bundle passes and simply yields null for
        // every key.
        if (null != data) {
        	String msgID = data.getString(KEY_MESSAGE_ID);
            String campaignID = data.getString(KEY_CAMPAIGN_ID);
            String title = data.getString(KEY_TITLE);
            // When either id is null or empty, the delivery report is skipped, but display can
            // still happen.
            if (!TextUtils.isEmpty(msgID) && !TextUtils.isEmpty(campaignID)) {
            	Log.d("GCM message Id: " + msgID + " campaignID: " + campaignID);
            	PushManager.send(msgID, campaignID, "delivered");
            } else {
            	Log.d("GCM message Id or campaignId is null or empty.");
            }
            
            String isHidden = data.getString(KEY_HIDDEN);
            // Only an absent or empty flag, or "false" ignoring case, lets the message display.
            // For example, "h"="true" suppresses the notification but keeps any delivery report
            // already sent.
            if (TextUtils.isEmpty(isHidden) || isHidden.equalsIgnoreCase(FALSE)) {
                String msg = data.getString(KEY_MESSAGE);
                if (!TextUtils.isEmpty(msg)) {
                	Log.d("GCM message From: " + from);
                	Log.d("GCM Message content: " + msg);
                	// msgID and campaignID may be null when the report was skipped, and the
                	// notification still carries them as extras.
                	sendNotification(title, msg, msgID, campaignID);
                } else {
                	Log.d("GCM message is null or empty.");
                }
            }
        } else {
        	Log.d("GCM bundle data empty.");
        }
    }
    
    private void sendNotification(String title, String msg, String msgID, String campaignID) {
    	int smallIcon = PyzeMetrics.getPyzeNotificationIcon(this);
    	try {
			ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), 0);
			
			// A positive icon from PyzeMetrics wins; otherwise the application's own icon is used.
			smallIcon = (smallIcon > 0) ? smallIcon : applicationInfo.icon;
			Intent pyzeIntent = new Intent(getApplicationContext(), PyzePushTrackingActivity.class);
			pyzeIntent.putExtra("mid", msgID);
			pyzeIntent.putExtra("cid", campaignID);
			pyzeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code per notification so each keeps its own extras; a code met again after a
			// restart takes this message's extras.
			PendingIntent contentIntent = PendingIntent.getActivity(this, sNotificationId, pyzeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			Uri defaultSoundURI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

			// A missing or empty title is replaced by the application label, so the notification
			// always has a heading.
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
			// The current counter value matches the request code used above, and the increment
			// leaves the next value for the following notification.
			notificationManager.notify(sNotificationId++ /* id */, mBuilder.build());
		} catch (PackageManager.NameNotFoundException nne) {
			Log.d("GcmPushListenerService: Failed to get packageInfo");
			nne.printStackTrace();
		}
    }
}
