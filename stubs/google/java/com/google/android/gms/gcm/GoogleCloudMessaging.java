/*
 * Stand-in for Google's GCM client (com.google.android.gms.gcm), which no registry serves.
 * Only the member that the SDK reads: the scope of a GCM token.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";
}
