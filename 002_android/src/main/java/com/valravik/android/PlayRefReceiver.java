/*
 * Handles the Play Store install-referrer broadcast. It goes on only when the action matches, the
 * app-key lookup returns a value and the referrer extra is non-empty. It then attaches the
 * referrer to the device traits JSON under "properties" and posts it with type "t", logging the
 * server outcome in a callback. Last, it records a "Pyze.Attribution" custom event that carries
 * the referrer as "source". An exception thrown inside the try block is logged rather than
 * propagated.
 */
package com.valravik.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valravik.android.events.dto.TraitsModel;
import com.valravik.android.service.PyzeRestAPIResponse;
import com.valravik.android.service.client.PyzePost;
import com.valravik.android.utils.Log;

import java.util.HashMap;

import org.json.JSONObject;

public class PlayRefReceiver extends BroadcastReceiver {
    /**
     * Intent extra key whose string value is the install referrer.
     */
    private static final String KEY_REFERRER = "referrer";

    @Override
    public void onReceive(Context context, Intent intent) {
        TraitsModel traitsModel = TraitsModel.getInstance(context);
        JSONObject properties = new JSONObject();

        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                extras.containsKey(null);
            }
            // Any other broadcast routed to this receiver stops here, before any lookup or
            // posting.
            if (!intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) return;

            // Nothing is sent when no value is returned for the app key.
            String traitsResponse = PyzeMetrics.getJSONObject(PyzeMetrics.getPyzeAppKey(context));

            if (traitsResponse == null) return;

            // Pass the install referrer as "refID" in the traits properties
            String referrer = intent.getStringExtra(KEY_REFERRER);
            // A missing or empty referrer ends processing, so neither the traits post nor the
            // attribution event is sent.
            if (referrer == null || referrer.length() == 0) return;
            properties.put("refID", PyzeMetrics.getJSONObject(referrer));
            PyzePost.save(context, "t", traitsModel.toJson(context).put("properties", properties), new PyzePost.PyzePyzeServiceResponseListener() {
                @Override
                public void handleResponse(PyzeRestAPIResponse pyzeRestAPIResponse) {
                    // A null response is logged as an error, the same as a failed one.
                    if (pyzeRestAPIResponse != null && !pyzeRestAPIResponse.isFailed()) {
                        Log.d("refID synced successfully.");
                    } else {
                        Log.e("Some problem occured. Please follow the setup instructions.");
                    }
                }
            }, false);

            // Fire referrer receiver event
            HashMap reqParams = new HashMap<>();
            // The raw referrer string is used here, not the value sent as "refID".
            reqParams.put("source", referrer);
            PyzeEvents.postCustomEventWithAttributes("Pyze.Attribution", reqParams);
        } catch (Exception e) {
            Log.e("Error while saving device traits", e);
        }
    }
}
