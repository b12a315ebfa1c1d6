/*
 * Handles taps on notification bodies and action buttons built by PushManager. Each broadcast
 * reports a "clicked" action through PushManager.notifyPyzeForPushAction when mid and cid extras
 * exist. It then dismisses the notification whose id is in pnid and dispatches on the first letter
 * of a_type: 'd' opens a deep link, 's' a share sheet, 'w' a browser page, 'c' nothing more, and
 * any other letter the app's launch activity.
 */
package com.valravik.android.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.valravik.android.inapp.common.Utility;

/**
 * Receiver to handle the Push Notification action and inform Pyze analytics about the status.
 * Depending on the action type it opens a deep link, a web page, a share sheet or the app.
 */
public class PyzePushTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        assert intent != null;

        // hasExtra tests only that the key exists. PushManager always puts both keys, so a null
        // message id still gets here, and notifyPyzeForPushAction then skips the report.
        if (intent.hasExtra("mid") && intent.hasExtra("cid")) {
            PushManager.notifyPyzeForPushAction(
                    intent.getStringExtra("mid"),
                    intent.getStringExtra("cid"),
                    "clicked");
        } else {
            Log.d("Pyze", "mid or cid is null/empty");
        }

        // A missing pnid reads as 0, so notification id 0 is cancelled.
        int notificationId = intent.getIntExtra("pnid", 0);
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notificationId);

        if (intent.hasExtra("a_type")) {
            // Stays 0 when a_type is null or empty, which falls to the default branch. For
            // example, a notification sent with no action type still opens the app when tapped.
            char actionType = 0;

            String s = intent.getStringExtra("a_type");
            if (s != null && s.length() > 0) {
                actionType = s.charAt(0);
            }

            switch (actionType) {
                case 'd':
                    Utility.openDeepLink(context, intent.getStringExtra("a_info"));
                    break;
                case 's':
                    launchShareIntent(context, intent.getStringExtra("a_info"));
                    break;
                case 'c':
                    break;
                case 'w':
                    launchWebIntent(context, intent.getStringExtra("a_info"));
                    break;
                default:
                    launchHomeActivity(context);
                    break;
            }
        }
    }

    /**
     * Starts the activity the package manager reports as the app's launch entry. CLEAR_TOP closes
     * activities above an existing instance of it.
     */
    private void launchHomeActivity(Context context) {
        Intent launchIntent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(launchIntent);
    }

    private void launchWebIntent(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Started from a receiver, so a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Offers the a_info text as plain text to any app that handles ACTION_SEND.
     */
    private void launchShareIntent(Context context, String data) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, data);
        sharingIntent.setType("text/plain");
        // Started from a receiver, so a new task is required
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(sharingIntent);
    }

}
