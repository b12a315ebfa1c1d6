/*
 * Handles the Play Store install-referrer broadcast. It builds a JSON object holding the app key,
 * the app instance id, a timestamp in seconds and the referrer string, then hands it to
 * PyzePost.save under "t". The receiver returns without posting for any other action, a null app
 * key or a missing or empty referrer. Any exception thrown along the way is logged.
 */
package com.valravik.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valravik.android.service.PyzeRestAPIResponse;
import com.valravik.android.service.client.PyzePost;
import com.valravik.android.utils.Log;

import org.json.JSONObject;

public class PlayRefReceiver extends BroadcastReceiver {
    /**
     * Name of the intent extra that carries the referrer string read below.
     */
    private static final String KEY_REFERRER = "referrer";

    public void onReceive(Context context, Intent intent) {
        final JSONObject poTraits = new JSONObject();

        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                extras.containsKey(null);
            }

            // Only the install-referrer action goes on; every other broadcast returns before any
            // trait is built.
            if (!intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) {
                return;
            } else {
                poTraits.put("pak", PyzeMetrics.getJSONObject(PyzeMetrics.getPyzeAppKey(context)));
                poTraits.put("paid", PyzeMetrics.getJSONObject(PyzeMetrics.getPyzeAppInstanceId(context)));
                // Seconds since the epoch, using integer division, so 12345 ms gives 12.
                poTraits.put("ace", System.currentTimeMillis()/1000);
                String appKey = PyzeMetrics.getJSONObject(PyzeMetrics.getPyzeAppKey(context));
                // The app key is checked only after the traits above are filled, so a null key
                // discards them before anything is posted.
                if (appKey == null) {
                    return;
                }

                String refID = intent.getStringExtra(KEY_REFERRER);
                // A missing extra and an empty string both stop here, so no post is sent without a
                // referrer.
                if (refID == null || refID.length() == 0) {
                    return;
                }

                poTraits.put("refID", PyzeMetrics.getJSONObject(refID));

                PyzePost.save(context, "t", poTraits, new PyzePost.PyzePyzeServiceResponseListener() {
                    @Override
                    public void handleResponse(PyzeRestAPIResponse res) {
                        // Only null or failed responses are logged; a successful response needs no
                        // further handling.
                        if (res == null || res.isFailed()) {
                            Log.e("Some problem occured. Please follow the setup instructions.");
                            return;
                        }
                    }
                }, false);
            }
        } catch (Exception e) {
            Log.e("Error while saving device traits", e);
            return;
        }
    }
}
