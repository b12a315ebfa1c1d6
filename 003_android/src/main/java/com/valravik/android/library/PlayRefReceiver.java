/*
 * Handles the install referrer broadcast by sending the referrer string, with the app key, app
 * instance id and the current time in seconds, as a "Traits" record through PyzePost. Results and
 * errors are only logged.
 */
package com.valravik.android.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valravik.android.library.service.PyzeRestAPIResponse;
import com.valravik.android.library.service.client.PyzePost;
import com.valravik.android.library.utils.Log;

import org.json.JSONObject;

public class PlayRefReceiver extends BroadcastReceiver {

	private static final String KEY_REFERRER="referrer";
	@Override
	public void onReceive(Context context, Intent intent) {
		
		JSONObject poTraits = new JSONObject();
		
		try {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				extras.containsKey(null);
			}

			if (!intent.getAction().equals(
					"com.android.vending.INSTALL_REFERRER")) {
				// Only the install referrer broadcast is handled.
				return;
			}
			poTraits.put("pyzeAppKey", PyzeMetrics.getJSONObject(PyzeMetrics.getPyzeAppKey(context)));
			poTraits.put("pyzeAppInstanceId",PyzeMetrics.getJSONObject(PyzeMetrics.getPyzeAppInstanceId(context)));
			// Integer division drops the milliseconds, so for example 5999 ms since the epoch
			// becomes 5.
			poTraits.put("agentCollectionEpoch", System.currentTimeMillis() / 1000L);
			
			String appKey = PyzeMetrics.getJSONObject(PyzeMetrics.getPyzeAppKey(context));
			if (appKey == null){

				return;
			}
			
			String refID		= intent.getStringExtra(KEY_REFERRER); 
			
			// An absent or empty referrer extra ends the handler, so no record is sent that holds
			// only the identifiers.
			if(refID == null || refID.length()==0){
				
				return;
			}
			
			poTraits.put("refID", PyzeMetrics.getJSONObject(refID));
			
			// The listener only logs, when the response is null or marked failed.
			PyzePost.save(context, "Traits", poTraits, new PyzePost.PyzePyzeServiceResponseListener() {
							
				@Override
				public void handleResponse(PyzeRestAPIResponse response) {

					if (response == null || response.isFailed()){

						Log.e("Some problem occured. Please follow the setup instructions."); 
					}
				}
			}, 
			false);
		
		} catch (Exception e) {
			// An exception inside the handler is logged here and not rethrown.
			Log.e("Error while saving device traits", e);
		}
	}
}
