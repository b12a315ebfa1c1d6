/*
 * Stand-in for Firebase's instance id, whose tokens come only from Google's servers. The token is
 * made here once per app and kept in the app's own preferences; the app's context comes from the
 * FirebaseInstanceIdService stand-in when the host creates it.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private SharedPreferences store;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    void attach(Context context) {
        store = context.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
    }

    /**
     * Null until an app context is known, as before the real one has its token.
     */
    public synchronized String getToken() {
        if (store == null) {
            return null;
        }
        String token = store.getString("token", null);
        if (token == null) {
            token = "fcm-" + UUID.randomUUID();
            store.edit().putString("token", token).commit();
        }
        return token;
    }
}
