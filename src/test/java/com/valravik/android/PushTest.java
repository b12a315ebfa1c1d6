/*
 * Checks push support end to end: tokens posted in traits, the FCM and GCM token services,
 * delivery and click acknowledgements sent as "n" records, the notifications shown, and what each
 * tap opens. Services are found through the package manager, as the manifest declares them, and
 * run with Robolectric's service controller. Notifications are read from the NotificationManager
 * shadow, and their pending intents are fired directly to stand for taps. restoreStatics stands in
 * for a new process that keeps the same preferences.
 */
package com.valravik.android;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import com.valravik.android.push.PushManager;
import com.valravik.android.push.PyzePushTrackingActivity;
import com.valravik.android.push.dto.PyzePushButton;
import com.valravik.android.push.dto.PyzePushMessage;

import org.junit.Test;
import stubs.ReplacementServer;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 20 to 23: push tokens, GCM registration, push messages and their taps. */
public class PushTest extends SdkTestCase {

    /**
     * Collects registrationToken values from traits properties in post order, so a token from a
     * later post sits at the index equal to the count taken before it.
     */
    private List<String> tokensSent() {
        return server.records("t").stream().map(r -> r.body.optJSONObject("properties"))
                .filter(p -> p != null && p.has("registrationToken"))
                .map(p -> p.optString("registrationToken")).collect(Collectors.toList());
    }

    /** The host starts the service that the manifest declares for the action. */
    private void startService(String action, Intent extras) throws Exception {
        // setPackage limits resolution to the test app's own services.
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        // Fails with the action as the message when no service is declared for it.
        assertNotNull(action, info);
        startService(intent.setClassName(app, info.serviceInfo.name).putExtras(extras));
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) throws Exception {
        // The intent's component names the service class; startCommand(0, 1) calls onStartCommand
        // with flags 0 and start id 1.
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    /**
     * An ack's action is its top-level "action", else the one under "attributes", else the empty
     * string, so both shapes of "n" record match.
     */
    private List<ReplacementServer.Record> acks(String action) {
        return server.records("n").stream().filter(r -> action.equals(r.body.optString("action",
                r.body.has("attributes") ? r.body.optJSONObject("attributes").optString("action") : "")))
                .collect(Collectors.toList());
    }

    private List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void aPushTokenIsPosted() throws Exception {
        initialize(KEY);
        Pyze.setPushToken("tok-1");
        await(() -> tokensSent().contains("tok-1"));

        // The next full device traits carry it too.
        int sent = tokensSent().size();
        restoreStatics();
        // Removing the traits timestamp makes the relaunch post full device traits again, and
        // these must carry the stored token.
        PyzeManager.getPyzePreferences(app).edit().remove("t-msSince1970").commit();
        Pyze.initialize(app, KEY, "PyzelogLevelAll");
        // sent was taken before the relaunch, so exactly one new token post is expected.
        await(() -> tokensSent().size() == sent + 1);
        assertEquals("tok-1", tokensSent().get(sent));
    }

    @Test
    public void anFcmTokenRefreshWaitsForInitializeOrIsSentAtOnce() throws Exception {
        startService("com.google.firebase.INSTANCE_ID_EVENT", new Intent());
        // The refresh ran before initialize, so the token is held in this field, and the field is
        // cleared once the token is posted.
        String token = PyzeManager.fcmToken;
        assertNotNull(token);
        initialize(KEY);
        await(() -> tokensSent().contains(token));
        assertNull(PyzeManager.fcmToken);

        // The first launch's device traits may carry the token too.
        int sent = tokensSent().size();
        // After initialize, a refresh is posted at once and adds one token.
        startService("com.google.firebase.INSTANCE_ID_EVENT", new Intent());
        await(() -> tokensSent().size() == sent + 1);
    }

    @Test
    public void enablePushRegistersWithGcmAndPostsTheToken() throws Exception {
        initialize(KEY);
        Pyze.enablePush("");
        // An empty sender id starts no registration service.
        assertNull(shadowOf(app).getNextStartedService());

        Pyze.enablePush("sender-1");
        assertTrue(PyzeManager.getPyzePreferences(app).getBoolean("enablePush", false));
        assertEquals("sender-1", PyzeManager.getPyzePreferences(app).getString("senderId", ""));
        // enablePush stores the flag and the sender and starts a registration service with the
        // sender as an extra; running it puts a token in preferences and posts it.
        Intent registration = shadowOf(app).getNextStartedService();
        assertEquals("sender-1", registration.getStringExtra("senderId"));
        startService(registration);
        await(() -> !PyzeManager.getPyzePreferences(app).getString("gcmToken", "").isEmpty()
                && tokensSent().contains(PyzeManager.getPyzePreferences(app).getString("gcmToken", "")));

        // A refreshed GCM token registers again with the stored sender.
        startService("com.google.android.gms.iid.InstanceID", new Intent());
        // The InstanceID refresh starts registration again with the sender read back from
        // preferences.
        assertEquals("sender-1", shadowOf(app).getNextStartedService().getStringExtra("senderId"));
    }

    @Test
    public void aPushIsAcknowledgedShownAndItsTapOpensTheApp() throws Exception {
        // An app that declares no meta-data: the notification takes the SDK's icon.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        initialize(KEY);
        // The message comes as intent extras: mid is the message id, cid the campaign, and title
        // and msg the text.
        startService("com.google.firebase.MESSAGING_EVENT", new Intent()
                .putExtra("mid", "p-1").putExtra("cid", "c-9").putExtra("title", "Sale").putExtra("msg", "Half price today"));
        // The delivered ack is awaited before the notification is checked.
        await(() -> acks("delivered").size() == 1);
        assertEquals("p-1", acks("delivered").get(0).body.getString("mid"));
        Notification shown = notifications().get(0);
        assertEquals("Sale", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Firing the content intent starts the tracking activity; creating it with that intent
        // makes it open the launcher activity and post the clicked ack.
        shown.contentIntent.send();
        Intent tracking = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(PyzePushTrackingActivity.class, tracking).create().get();
        assertEquals(LAUNCHER, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        await(() -> acks("clicked").size() == 1);

        // A hidden message is acknowledged but not shown; GCM's listener does the same work.
        startService("com.google.android.c2dm.intent.RECEIVE", new Intent().putExtra("from", "sender-1")
                .putExtra("mid", "p-2").putExtra("cid", "c-9").putExtra("msg", "Quiet").putExtra("h", "true"));
        await(() -> acks("delivered").size() == 2);
        // The "h" extra set to "true" hides p-2, so only p-1's notification is posted.
        assertEquals(1, notifications().size());

        // A new process numbers its notifications from 0 again; the tap reports the new message.
        restoreStatics();
        initialize(KEY);
        startService("com.google.firebase.MESSAGING_EVENT", new Intent()
                .putExtra("mid", "p-3").putExtra("cid", "c-9").putExtra("msg", "Later"));
        await(() -> acks("delivered").size() == 3);
        notifications().get(0).contentIntent.send();
        // The tap's intent carries the new message's mid, p-3, not p-1, which was shown under the
        // same notification number in the first process.
        assertEquals("p-3", shadowOf(app).getNextStartedActivity().getStringExtra("mid"));
    }

    /**
     * Builds a message with three buttons whose action types are "d", "s" and "w". The last test's
     * taps show what each opens: a demo deep link, a share with the text, and a web address.
     */
    private PyzePushMessage message(String campaignId) {
        PyzePushMessage message = new PyzePushMessage();
        message.messageId = "p-3";
        message.campaignId = campaignId;
        message.title = "New levels";
        message.message = "Two are out";
        message.actionType = "l";
        message.actionButtons = new ArrayList<>();
        // Each triple is button name, action type and action info.
        for (String[] b : new String[][]{{"Open", "d", "demo://levels"}, {"Share", "s", "Look at this"}, {"Web", "w", "example.org/levels"}}) {
            PyzePushButton button = new PyzePushButton();
            button.buttonName = b[0];
            button.actionType = b[1];
            button.actionInfo = b[2];
            message.actionButtons.add(button);
        }
        return message;
    }

    @Test
    public void anAppListenerGetsThePushInsteadOfANotification() throws Exception {
        initialize(KEY);
        List<PyzePushMessage> received = new ArrayList<>();
        // With a listener registered, handlePushReceived hands the message to it and posts no
        // notification; notifyPushOpened then sends the clicked ack.
        Pyze.registerForPushNotification(received::add);
        PushManager.handlePushReceived(app, message("c-9"));
        assertEquals("p-3", received.get(0).messageId);
        assertTrue(notifications().isEmpty());
        Pyze.notifyPushOpened(received.get(0));
        await(() -> acks("clicked").size() == 1);
    }

    @Test
    public void theSdkShowsThePushWithPictureAndButtonsAndActsOnEachTap() throws Exception {
        initialize(KEY);
        // Registers a handler for the demo scheme so the "d" button's link resolves to an
        // activity.
        handleDeepLinks();

        // A message with an empty campaign id is not shown.
        Pyze.showPushNotification(message(""));
        settle();
        assertTrue(notifications().isEmpty());

        PyzePushMessage message = message("c-9");
        // The image is fetched through Routing from the replacement server, which serves
        // stubs/server/data/images, and becomes the big picture checked below.
        message.imageUrl = "https://growth.analytics.example/images/banner.png";
        PushManager.handlePushReceived(app, message);
        await(() -> !notifications().isEmpty());
        Notification shown = notifications().get(0);
        // The channel id is the package name followed by ".pyze".
        assertEquals(app.getPackageName() + ".pyze", shown.getChannelId());
        assertTrue(shown.extras.get(Notification.EXTRA_PICTURE) instanceof Bitmap);
        assertEquals(Arrays.asList("Open", "Share", "Web"),
                Arrays.stream(shown.actions).map(a -> a.title.toString()).collect(Collectors.toList()));

        shown.actions[0].actionIntent.send();
        await(() -> acks("clicked").size() == 1);
        // A button tap also cancels the notification.
        assertTrue(notifications().isEmpty());
        assertEquals("demo://levels", shadowOf(app).getNextStartedActivity().getDataString());
        shown.actions[1].actionIntent.send();
        await(() -> acks("clicked").size() == 2);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Look at this", share.getStringExtra(Intent.EXTRA_TEXT));
        shown.actions[2].actionIntent.send();
        await(() -> acks("clicked").size() == 3);
        assertEquals("http://example.org/levels", shadowOf(app).getNextStartedActivity().getDataString());
        shown.contentIntent.send();
        await(() -> acks("clicked").size() == 4);
        // Tapping the body opens the launcher activity and counts as the fourth click.
        assertEquals(LAUNCHER, shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
