/*
 * Runs push registration on the IntentService worker thread. It reads the sender id from the
 * intent and obtains an instance ID token through reflection on Google Play services classes. The
 * token is stored in the Pyze preferences under "gcmToken" and passed to PyzeManager for the
 * server. PushManager.register and the token-refresh listener both start this service, each with a
 * "senderId" extra.
 */
package com.valravik.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valravik.android.PyzeManager;
import com.valravik.android.utils.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Push Reg service to handle push registration using a service in background
 */
public class PushRegistrationIntentService extends IntentService {

    public PushRegistrationIntentService() {
        super("PushRegistrationIntentServcie");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String senderId = extractSenderIdFromIntent(intent);
        String token;

        if (!TextUtils.isEmpty(senderId)) {
            Log.d("PushRegistration started");
        } else {
            // Thrown before the try block, so the IllegalArgumentException catch below does not
            // absorb it, and the exception leaves onHandleIntent.
            throw new IllegalArgumentException("Push registration failed. SenderID is empty");
        }

        try {
            // Equivalent to InstanceID.getInstance(context).getToken(senderId,
            // GoogleCloudMessaging.INSTANCE_ID_SCOPE), a blocking network call that this worker
            // thread can wait on.
            Class<?> classType = Class.forName("com.google.android.gms.iid.InstanceID");
            Method method = classType.getMethod("getInstance", Context.class);
            Object objInstance = method.invoke(null, PyzeManager.getContext());
            Method getToken = objInstance.getClass().getMethod("getToken", String.class, String.class);

            Class<?> clsGcm = Class.forName("com.google.android.gms.gcm.GoogleCloudMessaging");
            Field field = clsGcm.getField("INSTANCE_ID_SCOPE");
            String scope = (String) field.get(null);
            token = (String) getToken.invoke(objInstance, senderId, scope);

            // The token is written locally before the server call, so it is kept even if sending
            // fails.
            if (!TextUtils.isEmpty(token)) {
                Log.d("PushRegistration success");

                // Saving it into shared preference
                writeTokenToAppPreference(token);

                // Saving it into Pyze server
                PyzeManager.sendFCMRegisteration(token);
            } else {
                Log.d("PushRegistration token null or empty.");
            }
        } catch (ClassNotFoundException e) {
            // Any reflection failure is only printed; nothing is stored, so a later register call
            // finds no token and tries again.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param intent the intent with extra senderId
     * @return the sender id
     */
    private String extractSenderIdFromIntent(Intent intent) {
        return intent.getStringExtra("senderId");
    }

    /**
     * @param gcmToken the gcm token
     */
    private void writeTokenToAppPreference(String gcmToken) {
        PyzeManager.getPyzePreferences(PyzeManager.getContext())
                .edit().putString("gcmToken", gcmToken).commit();
    }
}
