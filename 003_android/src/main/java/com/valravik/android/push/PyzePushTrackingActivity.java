/*
 * Acts as the notification's tap target: it reports a "clicked" acknowledgement for the message
 * and campaign ids from its intent, then opens the app's launcher activity and closes itself.
 */
package com.valravik.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valravik.android.utils.Log;

/**
 * Pyze push notification tracking activity for received/clicked.
 */
public class PyzePushTrackingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent && intent.hasExtra("mid") && intent.hasExtra("cid")) {
            PushManager.send(intent.getStringExtra("mid"),
                    intent.getStringExtra("cid"),
                    "clicked");
        } else {
            Log.d("Message Id or campaignId is null or empty in Push intent.");
        }
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // An app without a launcher activity has nothing to open.
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(launchIntent);
        }
        // Finishing right away keeps this trampoline activity off the back stack, so pressing Back
        // from the app does not return to it.
        finish();
    }
}
