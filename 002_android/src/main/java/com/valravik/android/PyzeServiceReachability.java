package com.valravik.android;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * How the device reaches the network: "w" Wi-Fi, "c" another connected network such as mobile
 * data, "n" none, "NA" when ACCESS_NETWORK_STATE is not granted.
 */
public class PyzeServiceReachability {

    public static String getReachability(Context context) {
        if (context.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE,
                context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            return "NA";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "n";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "w" : "c";
    }
}
