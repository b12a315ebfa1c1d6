package com.valravik.android.library.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valravik.android.library.utils.Log;

/**
 * An internal activity used by pyze sdk in order to track opening of the app from push notification and track required information to server.
 * This activity brings to front the app and hence must be added in the AndroidManifest.xml
 * 
 */
public class PyzePushTrackingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		// Only checks that the keys exist; a null mid still reaches send(), which then sends
		// nothing.
		if (intent != null && intent.hasExtra("mid") && intent.hasExtra("cid")) {
			PushManager.send(intent.getStringExtra("mid"), intent.getStringExtra("cid"), "clicked");
		}
		else {
			Log.d("Message Id or campaignId is null or empty in Push intent.");
		}
		
		// The host app needs a launcher activity, since getLaunchIntentForPackage returns null
		// without one. This activity relaunches it and finishes, so it never stays on screen.
		Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(launchIntent);
		finish();
	}
}
