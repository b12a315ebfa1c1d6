/*
 * Handles incoming GCM messages. It first reports receipt of any message carrying both a message
 * id and a campaign id through PushManager.send with action "received". Then, unless the "h" field
 * hides the message, it posts a system notification. Tapping that notification opens
 * PyzePushTrackingActivity with the same ids. A static counter shared by all instances in the
 * process supplies each notification's id and pending-intent request code.
 */
package com.valravik.android.library.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.android.gms.gcm.GcmListenerService;
import com.valravik.android.library.PyzeMetrics;
import com.valravik.android.library.utils.Log;

/**
 * Receive push notification messages
 */
public class PushListenerService extends GcmListenerService {

	/**
	 * Starts at 0 in every new process and grows by one per posted notification, so ids start
	 * again from 0 after a process restart.
	 */
	private static int sNotificationId = 0;
	
	/**
	 * These short keys are also the intent extra names that PyzePushTrackingActivity reads back.
	 */
	private static final String KEY_MESSAGE_ID = "mid";
    private static final String KEY_CAMPAIGN_ID = "cid";
    private static final String KEY_MESSAGE = "msg";
    private static final String KEY_HIDDEN = "h";
    private static final String KEY_TITLE = "title";
    
    private static final String FALSE = "false";
    
	@Override
	public void onMessageReceived(String from, Bundle data) {
		Log.d("GCM message received");
		
		if(data != null) {
			String msgId = data.getString(KEY_MESSAGE_ID);
			String campaignId = data.getString(KEY_CAMPAIGN_ID);
			String title = data.getString(KEY_TITLE);
			
			// Both ids must be non-empty. A message with only a message id is neither reported nor
			// blocked from display.
			if (!TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(campaignId)) {
				Log.d("GCM message Id: " + msgId + " campaignID: " + campaignId);
				//send mid and cid to Pyze
				PushManager.send(msgId, campaignId, "received");
			}
			else {
				Log.d("GCM message Id or campaignId is null or empty.");
			}
			
			// Receipt has already been reported at this point, so hidden messages are still
			// acknowledged but never shown.
			String hiddenPushString = data.getString(KEY_HIDDEN);
			
			// Only a missing, empty or case-insensitive "false" value shows the message. For
			// example, h="FALSE" is shown, while h="1" or h="true" is hidden.
			if (TextUtils.isEmpty(hiddenPushString) || hiddenPushString.equalsIgnoreCase(FALSE))
			{
				//Show raw push ONLY if h is not set OR the h is set to false.

                String msg = data.getString(KEY_MESSAGE);

                // A visible message still needs non-empty text. The title may be null and is
                // passed through as is.
                if(!TextUtils.isEmpty(msg)) {
                    Log.d("GCM message From: " + from);
                    Log.d("GCM Message content: " + msg);

                    sendNotification(title, msg, msgId, campaignId);
                } else {
                    Log.d("GCM message is null or empty.");
                }
			}
		}
		else {
			Log.d("GCM bundle data empty.");
		}
    }

    @SuppressWarnings("deprecation")
    private void sendNotification(String title, String message, String msgId, String campaignID) {
        // A positive value counts as a configured icon. Any other value falls back to the
        // application's own icon below.
        int notificationIcon = PyzeMetrics.getPyzeNotificationId(this);
        
        try {
            // The lookup is inside the try because a NameNotFoundException here skips posting the
            // notification entirely.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), 0);
            
            //Use android notification icon if notification icon is not set in manifest
            notificationIcon = (notificationIcon > 0) ? notificationIcon : appInfo.icon;

            Intent notificationIntent = new Intent(getApplicationContext(), PyzePushTrackingActivity.class);
            
            notificationIntent.putExtra(KEY_MESSAGE_ID, msgId);
            notificationIntent.putExtra(KEY_CAMPAIGN_ID, campaignID);
            // The message and campaign ids travel as extras, so the tracking activity can report
            // the click with action "clicked".
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            
            // Request code per notification, as its id below, so each keeps its own extras.
            PendingIntent intent = PendingIntent.getActivity(this, sNotificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Uri soundUri = RingtoneManager.getDefaultUri(
                    RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(notificationIcon)
                            .setContentTitle(title)
                            .setAutoCancel(true)
                            .setContentText(message)
                            .setTicker(message)
                            .setSound(soundUri)
                            .setContentIntent(intent)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(message));

            NotificationManager mgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Post-increment uses the current value before bumping it. The first notification gets
            // id 0 and request code 0, and the next gets 1, so earlier ones are not replaced.
            mgr.notify(sNotificationId ++, mBuilder.build());
            
        } catch (PackageManager.NameNotFoundException e) {
            // Only logged. No notification is posted, though receipt was already reported.
            Log.d("PushListenerService: Failed to get packageInfo");
            e.printStackTrace();
        }

    }

}
