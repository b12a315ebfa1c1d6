/*
 * Registers the device for GCM push, reports push actions to the backend and shows incoming pushes
 * as system notifications. register starts GcmPushRegistrationIntentService only when push is
 * enabled in preferences and no token for the current app build is stored. It then blocks repeat
 * attempts until onPushRegistrationComplete clears the shared flag. handlePushReceived gives each
 * message to the registered listener, or else shows a notification whose tap and button intents go
 * to PyzePushTrackingReceiver. send and notifyPyzeForPushAction post JSON to the "n" endpoint
 * through PyzePost and record the success time in preferences.
 */
package com.valravik.android.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.valravik.android.PyzeManager;
import com.valravik.android.PyzeMetrics;
import com.valravik.android.events.dto.CommonModel;
import com.valravik.android.inapp.imagedownload.PyzeImageDownloader;
import com.valravik.android.push.dto.PyzePushButton;
import com.valravik.android.push.gcm.GcmPushRegistrationIntentService;
import com.valravik.android.push.dto.PyzePushMessage;
import com.valravik.android.service.PyzeRestAPIResponse;
import com.valravik.android.service.client.PyzePost;
import com.valravik.android.utils.Log;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is a wrapper for the Push Notification and all related operations.
 * It calls the {@link IPyzePushListener} listener to give clients the ability to show custom notifications.
 * In case of no Listener, it shows the Push notification based on Pyze's templates.
 *
 * This class also exposes a function {@link #notifyPyzeForPushAction(String, String, String)}
 * that notifies Pyze backend for push related actions like: delivered/clicked etc.
 */
public class PushManager {

    /**
     * Only one listener is held; each registration replaces the previous one. While it is null,
     * handlePushReceived falls back to the built-in notification.
     */
    private static IPyzePushListener pushListener;

    /**
     * Set by register when it starts the registration service and cleared only by
     * onPushRegistrationComplete. Until then, further register calls do nothing.
     */
    private static boolean sIsRegistrationInProgress = false;

    /**
     * Synchronized so two concurrent calls cannot both see the flag clear and start the service
     * twice. Nothing happens when the "enablePush" preference is false or absent.
     */
    public static synchronized void register(String senderID) {
        boolean enablePush = PyzeManager.getPyzePreferences(PyzeManager.getContext()).getBoolean("enablePush", false);
        if (enablePush && !sIsRegistrationInProgress) {
            if (TextUtils.isEmpty(getGcmRegistrationId())) {
                sIsRegistrationInProgress = true;
                registerToGcmInBackground(senderID);
            } else {
                Log.d("Push already registered");
            }
        }
    }

    /**
     * Returns the stored GCM token only if it was saved under the current app build. For example,
     * a token stored with build code 12 is reported as "" once the app is at build 13, which makes
     * register request a new one. An empty stored token is returned as is, without the version
     * check.
     */
    private static String getGcmRegistrationId() {
        SharedPreferences prefs = PyzeManager.getPyzePreferences(PyzeManager.getContext());
        String registrationId = prefs.getString("gcmToken", "");
        if (TextUtils.isEmpty(registrationId)) {
            return registrationId;
        }

        // A missing build code reads as 0, so a token without one counts as stale unless the
        // current build code is also 0.
        int registeredVersion = prefs.getInt("appBuildVersionCode", 0);
        int currentVersion = PyzeMetrics.getAppBuildVersionCode(PyzeManager.getContext());
        if (registeredVersion != currentVersion) {
            registrationId = "";
        }
        return registrationId;
    }

    private static void registerToGcmInBackground(String senderID) {
        // Registration runs in the intent service off this call. The sender ID reaches the service
        // only through the "senderId" extra.
        Intent intent = new Intent(PyzeManager.getContext(), GcmPushRegistrationIntentService.class);
        intent.putExtra("senderId", senderID);
        PyzeManager.getContext().startService(intent);
    }

    /**
     * Posts a push action as a flat JSON payload with mid, cid and action to the "n" endpoint.
     * Nothing is sent when the message id is empty or no context is available.
     */
    public static void send(String messageID, String campaignID, String action) {
        try {
            final Context context = PyzeManager.getContext();
            JSONObject json = new JSONObject();
            if (!TextUtils.isEmpty(messageID) && context != null) {
                json.put("mid", PyzeMetrics.getJSONObject(messageID));
                json.put("cid", campaignID);
                json.put("action", action);
                PyzeManager.sendCommonData(PyzeManager.getContext(), json);

                PyzePost.save(context, "n", json, new PyzePost.PyzePyzeServiceResponseListener() {
                    @Override
                    public void handleResponse(PyzeRestAPIResponse pyzeRestAPIResponse) {
                        // A null response and a failed response are treated alike and only logged.
                        if (pyzeRestAPIResponse == null || pyzeRestAPIResponse.isFailed()) {
                            Log.e("Some problem occured. Please follow the setup instructions.");
                        } else {
                            // commit writes the success timestamp synchronously on the thread
                            // running this callback, unlike the apply used in
                            // notifyPyzeForPushAction.
                            PyzeManager.getPyzePreferences(context).edit().putLong("n-msSince1970", System.currentTimeMillis()).commit();
                            if (pyzeRestAPIResponse.getStatusCode() > 0) {
                                Log.d("Push acknowledge success for action: " + action + " status code:" + pyzeRestAPIResponse.getStatusCode());
                            }
                        }
                    }
                }, false);
            }
        } catch (JSONException je) {
            // A JSONException while building the payload is logged and the post is skipped.
            Log.e("Error while saving device traits", je);
        }
    }

    /**
     * Must be called once a registration attempt ends. Otherwise the in-progress flag stays set
     * and register ignores every later call while the process lives.
     */
    public static void onPushRegistrationComplete() {
        sIsRegistrationInProgress = false;
    }

    /**
     * This method is used by the client to register for Push Notification listener.
     * Client can implement the {@link IPyzePushListener} interface and respond to
     * Push Notifications in the desired way.
     *
     * @param listener listener for Push Notification
     */
    public static void registerForPushNotification(IPyzePushListener listener) {
        // Passing null restores the default notification display.
        pushListener = listener;
    }

    /**
     * This method notifies Pyze backend about the status of the Pyze push notification
     * message sent.
     * An action of "delivered" is reported as an opened push notification, any other
     * action as a reach out action taken.
     *
     * @param messageId message Id
     * @param campaignId campaignId
     * @param action action string, such as "delivered" or "clicked".
     */
    public static void notifyPyzeForPushAction(final String messageId, final String campaignId,
                                                final String action) {
        try {
            final Context context = PyzeManager.getContext();

            // No event is posted when the message id is empty or PyzeManager has no context. This
            // includes the case where the tracking receiver forwards a notification that carried
            // no message id.
            if (!TextUtils.isEmpty(messageId) && context != null) {
                JSONObject attributes = new JSONObject();
                // A null message id is sent as "" (PyzeMetrics.getJSONObject).
                String mid = PyzeMetrics.getJSONObject(messageId);
                attributes.put("mid", mid);
                attributes.put("cid", campaignId);
                attributes.put("action", action);

                // Starts from the common event model for type "event" and adds the event name and
                // the mid, cid and action attributes to it.
                final JSONObject rawEvent = CommonModel.getInstanceForType(context, "event").toJson(context);
                // Only "delivered" is reported as an opened notification. For example, the
                // "clicked" that PyzePushTrackingReceiver sends becomes "Reach out action taken".
                if (action.equals("delivered")) {
                    rawEvent.put("event", "Push notification opened");
                } else {
                    rawEvent.put("event", "Reach out action taken");
                }
                rawEvent.put("attributes", attributes);

                PyzePost.save(context, "n",
                        rawEvent, new PyzePost.PyzePyzeServiceResponseListener() {
                            @Override
                            public void handleResponse(PyzeRestAPIResponse response) {
                                // On success the time of the last "n" post is stored under
                                // "n-msSince1970"; apply writes it asynchronously.
                                if (response != null && !response.isFailed()) {
                                    SharedPreferences pyzePref = PyzeManager.getPyzePreferences(context);
                                    pyzePref.edit()
                                            .putLong("n" + "-msSince1970", System.currentTimeMillis())
                                            .apply();
                                    if (response.getStatusCode()> 0) {
                                        Log.d("Push acknowledge success for action: " + action + " status code:" + response.getStatusCode());
                                    }
                                } else {
                                    Log.e("Some problem occured. Please follow the setup instructions.");
                                }
                            }
                        }, false);
            }
        } catch (JSONException e) {
            Log.e("Error while saving device traits", e);
        }
    }

    /**
     * This method notifies the client about the arrival of Push Notification.
     *
     * In case of no {@link IPyzePushListener} client, it uses Pyze's option to show the Notification
     * in Pyze's default style.
     *
     * If a {@link IPyzePushListener} listener is registered, it gets a callback on
     * {@link IPyzePushListener#onPushNotificationReceived(PyzePushMessage)} on Push arrival
     * and can show/render the Push message in the desired format.
     *
     * @param context Context
     * @param message Push Message object
     */
    public static void handlePushReceived(Context context, PyzePushMessage message) {
        // When a listener is set, the built-in notification is not shown; the listener is then
        // fully responsible for display.
        if (pushListener != null) {
            pushListener.onPushNotificationReceived(message);
        } else {
            processAndShowNotificationMessage(context, message);
        }
    }

    /**
     * Method that shows the Push Notification message in the default format.
     *
     * If the {@code message} has an image url, the image is downloaded first and shown
     * as a big picture; otherwise the message is shown as big text.
     *
     * @param context Context
     * @param message Push Message object
     */
    public static void processAndShowNotificationMessage(final Context context, final PyzePushMessage message) {

        // Check for image url.
        if ((message.imageUrl != null) && !TextUtils.isEmpty(message.imageUrl)) {
            // The download is asynchronous, and both outcomes show the notification. A failed
            // download falls back to the big-text style by passing a null image, and progress
            // updates are ignored.
            new PyzeImageDownloader(new PyzeImageDownloader.OnImageLoaderListener() {
                @Override
                public void onError(PyzeImageDownloader.ImageError error) {
                    showNotification(context, message.messageId, message.campaignId, message.title,
                            message.message, null, message.actionType,
                            message.actionInfo, message.actionButtons);
                }

                @Override
                public void onProgressChange(int percent) {

                }

                @Override
                public void onComplete(Bitmap result, int tag) {
                    showNotification(context, message.messageId, message.campaignId, message.title,
                            message.message, result, message.actionType,
                            message.actionInfo, message.actionButtons);
                }
            }).download(message.imageUrl, false, 1111);
        } else {
            // No image URL.
            showNotification(context, message.messageId, message.campaignId, message.title,
                    message.message, null, message.actionType,
                    message.actionInfo, message.actionButtons);
        }

    }

    private static void showNotification(final Context context, String messageId,
                                         String campaignId, String title, String message,
                                         Bitmap image, String actionType, String actionInfo,
                                         List<PyzePushButton> buttons) {
        // From API 26 a notification needs a channel, so those devices take the channel path and
        // this method stops here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannelAndShowNotification(context, messageId, campaignId, title, message,
                    image, actionType, actionInfo, buttons);
            return;
        }

        NotificationManager notificationManager;
        Notification notification;

        int notificationIcon = PyzeMetrics.getPyzeNotificationIcon(context);

        long when = System.currentTimeMillis();
        // The cast keeps the low 32 bits of the time in ms. That value is the notification id, the
        // content intent's request code and the base of the button request codes, and the receiver
        // cancels by it. Two notifications posted in the same millisecond get the same id, and the
        // second replaces the first.
        int pnId = (int) when;

        PendingIntent pendingIntent = getNotificationPendingIntent(context, messageId, campaignId,
                pnId, actionType, actionInfo);

        NotificationCompat.BigTextStyle bigTextStyle = null;
        NotificationCompat.BigPictureStyle bigPictureStyle = null;

        // Exactly one of the two styles is created: big picture with the text as summary when an
        // image exists, otherwise big text.
        if (image == null) {
            bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
        } else {
            bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(image).setSummaryText(message);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(message)
                .setSmallIcon(notificationIcon)
                .setWhen(when)
                .setContentIntent(pendingIntent);

        if (bigTextStyle != null) {
            builder.setStyle(bigTextStyle);
        }

        if (bigPictureStyle != null) {
            builder.setStyle(bigPictureStyle);
        }

        // Each button gets its own broadcast with request code pnId + 1, pnId + 2 and so on. For
        // example, with pnId 1000 the content intent uses 1000 and two buttons use 1001 and 1002.
        // Because the intents differ only in extras, a shared request code would return an
        // existing PendingIntent carrying the earlier button's action. A null list adds no
        // buttons.
        if (buttons != null) {
            int reqCode = 1;
            for (PyzePushButton b : buttons) {
                Intent trackingReceiverIntent = new Intent(context, PyzePushTrackingReceiver.class);
                trackingReceiverIntent.putExtra("mid", messageId);
                trackingReceiverIntent.putExtra("cid", campaignId);
                trackingReceiverIntent.putExtra("pnid", pnId);

                trackingReceiverIntent.putExtra("a_type", b.actionType);
                trackingReceiverIntent.putExtra("a_info", b.actionInfo);

                PendingIntent btnPendingIntent = PendingIntent.getBroadcast(context,
                        pnId + reqCode, trackingReceiverIntent,
                        PendingIntent.FLAG_ONE_SHOT);
                // Icon id 0 adds the action with no icon.
                builder.addAction(0, b.buttonName, btnPendingIntent);
                reqCode++;
            }
        }

        notification = builder.build();

        // Auto-cancel removes the notification when its content is tapped. The device's default
        // sound and vibration are added on top of the builder's settings.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the notification service is unavailable, nothing is shown and no error is reported.
        if (notificationManager != null) {
            notificationManager.notify(pnId, notification);
        }
    }

    /**
     * Same flow as showNotification for API 26 and later, using the framework Notification
     * classes. It also ensures a channel exists and binds the notification to it.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static void createChannelAndShowNotification(Context context, String messageId,
                                                         String campaignId, String title,
                                                         String message, Bitmap image,
                                                         String actionType, String actionInfo,
                                                         List<PyzePushButton> buttons) {
        NotificationManager notificationManager;
        Notification notification;

        int notificationIcon = PyzeMetrics.getPyzeNotificationIcon(context);

        long when = System.currentTimeMillis();
        int pnId = (int) when;

        PendingIntent pendingIntent = getNotificationPendingIntent(context, messageId, campaignId,
                pnId, actionType, actionInfo);

        Notification.BigTextStyle bigTextStyle = null;
        Notification.BigPictureStyle bigPictureStyle = null;

        // One channel per app, for example "<package>.pyze". Creating it on every call keeps it
        // present; creating a channel that already exists does not change the user's settings for
        // it.
        String channelId = context.getPackageName() + ".pyze";
        String channelDescription = "General App Notifications";
        String channelName = "General Notifications";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel mChannel = new NotificationChannel(channelId,
                channelName, importance);
        mChannel.setDescription(channelDescription);

        // Without a notification manager the channel is not created, and the notification is not
        // posted below either.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        }

        if (image == null) {
            bigTextStyle = new Notification.BigTextStyle();
            bigTextStyle.bigText(message);
        } else {
            bigPictureStyle = new Notification.BigPictureStyle();
            bigPictureStyle.bigPicture(image).setSummaryText(message);
        }

        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(message)
                .setSmallIcon(notificationIcon)
                .setWhen(when)
                .setContentIntent(pendingIntent)
                .setChannelId(channelId);

        if (bigTextStyle != null) {
            builder.setStyle(bigTextStyle);
        }

        if (bigPictureStyle != null) {
            builder.setStyle(bigPictureStyle);
        }

        // Same request-code scheme as the pre-26 path (pnId + 1, pnId + 2, …), so each button
        // keeps its own action extras.
        if (buttons != null) {
            int reqCode = 1;
            for (PyzePushButton b : buttons) {
                Intent trackingReceiverIntent = new Intent(context, PyzePushTrackingReceiver.class);
                trackingReceiverIntent.putExtra("mid", messageId);
                trackingReceiverIntent.putExtra("cid", campaignId);
                trackingReceiverIntent.putExtra("pnid", pnId);
                trackingReceiverIntent.putExtra("a_type", b.actionType);
                trackingReceiverIntent.putExtra("a_info", b.actionInfo);

                PendingIntent btnPendingIntent = PendingIntent.getBroadcast(context,
                        pnId + reqCode, trackingReceiverIntent,
                        PendingIntent.FLAG_ONE_SHOT);
                builder.addAction(0, b.buttonName, btnPendingIntent);
                reqCode++;
            }
        }

        notification = builder.build();

        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        if (notificationManager != null) {
            notificationManager.notify(pnId, notification);
        }
    }

    /**
     * Builds the tap intent for the notification body. It carries the same extras as the button
     * intents, but with the notification's own action type and info, and uses pnId as its request
     * code. FLAG_ONE_SHOT lets it be sent only once.
     */
    private static PendingIntent getNotificationPendingIntent(Context context, String messageId,
                                                              String campaignId, int pnId, String actionType,
                                                              String actionInfo) {
        Intent trackingReceiverIntent = new Intent(context, PyzePushTrackingReceiver.class);
        trackingReceiverIntent.putExtra("mid", messageId);
        trackingReceiverIntent.putExtra("cid", campaignId);
        trackingReceiverIntent.putExtra("pnid", pnId);
        trackingReceiverIntent.putExtra("a_type", actionType);
        trackingReceiverIntent.putExtra("a_info", actionInfo);
        trackingReceiverIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return PendingIntent.getBroadcast(context, pnId, trackingReceiverIntent,
                PendingIntent.FLAG_ONE_SHOT);
    }
}
