package com.valravik.android.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.reflect.Method;

/**
 * Reads the advertising id through Google Play Services when the app ships it; without it the id
 * is null.
 */
public class PlatformDependentUtils {

    public interface AdvertisingIdCallback {
        void onAdvertisingIdReceived(String adId);
    }

    /**
     * The lookup runs off the main thread; the callback runs on the main thread.
     */
    public static void getAdvertisingId(final Context context, final AdvertisingIdCallback callback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    // Play Services is loaded by reflection, so the library runs without it.
                    Class<?> advertisingIdClient = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
                    Method getAdvertisingInfo = advertisingIdClient.getMethod("getAdvertisingIdInfo", Context.class);
                    Object advertisingInfo = getAdvertisingInfo.invoke(null, context);
                    Method isLimitAdTrackingEnabled = advertisingInfo.getClass().getMethod("isLimitAdTrackingEnabled");
                    // With Limit Ad Tracking on, the id is not attached.
                    if ((Boolean) isLimitAdTrackingEnabled.invoke(advertisingInfo)) {
                        return null;
                    }
                    return (String) advertisingInfo.getClass().getMethod("getId").invoke(advertisingInfo);
                } catch (ClassNotFoundException e) {
                    Log.d("Google Play Services SDK not found!");
                } catch (Exception e) {
                    Log.e("Encountered an error connecting to Google Play Services", e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(String adId) {
                callback.onAdvertisingIdReceived(adId);
            }
        }.execute();
    }
}
