package com.valravik.android.library.push;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.valravik.android.library.Pyze;
import com.valravik.android.library.utils.Log;

/**
 * Listen for {@link com.google.android.gms.iid.InstanceIDListenerService} to regenerate deviceToken.
 *
 */
public class PushInstanceIDListenerService extends InstanceIDListenerService {
	
	/**
	 * This method is invoked if the application needs to regenerate token.
	 */
	@Override
	public void onTokenRefresh() {
		Log.d("PushInstanceIDListenerService: onTokenRefresh() invoked");
				
		// Without a stored sender id the refresh is skipped, since PushRegistrationIntentService
		// throws when it is started with an empty sender id.
		String senderId = Pyze.getPyzePreferences(this).getString("senderId", "");
		
		if(! TextUtils.isEmpty(senderId)) {
			Intent refreshIntent = new Intent(this, PushRegistrationIntentService.class);
			refreshIntent.putExtra("senderId", senderId);
			startService(refreshIntent);
		}
	}

}
