/*
 * Robolectric tests of in-app messages, using the two-message campaign file that the replacement
 * server serves. They cover counting unread messages, listing headers by read state, fetching one
 * message so that it counts as read, and recovering from an unreadable cache file. They also show,
 * page, click, recreate and close the message dialog. The SDK answers through callbacks, so the
 * helpers store each answer in an atomic holder and await it. Dialog views are found through the
 * fragment tagged "pyze_dialog".
 */
package com.valravik.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valravik.android.constants.Constants;
import com.valravik.android.inapp.dto.Message;
import com.valravik.android.inapp.dto.MetadataList;
import com.valravik.android.inapp.templates.ui.InAppNotificationTemplateDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import stubs.ReplacementServer;
import stubs.Routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 to 19: in-app messages of the campaign in stubs/server/data/campaign.json. */
public class InAppTest extends SdkTestCase {

    private MetadataList headers(Constants.PyzeInAppMessageType type) throws Exception {
        // The callback may run on another thread. The AtomicReference publishes the list, and null
        // means no answer yet.
        AtomicReference<MetadataList> got = new AtomicReference<>();
        Pyze.getMessageHeadersForType(type, got::set);
        await(() -> got.get() != null);
        return got.get();
    }

    private int unread() throws Exception {
        // -1 stands for "no answer yet", because await stops at the first value of 0 or more.
        AtomicInteger count = new AtomicInteger(-1);
        Pyze.countNewUnFetched(count::set);
        await(() -> count.get() >= 0);
        return count.get();
    }

    private List<String> displayedActions() {
        List<String> actions = new ArrayList<>();
        // Collects the mid attribute of each "In-App Displayed" event, which is how the test sees
        // which messages were shown.
        events("In-App Displayed").forEach(r -> actions.add(r.body.optJSONObject("attributes").optString("mid")));
        return actions;
    }

    @Test
    public void countHeadersAndOneMessageThatIsThenRead() throws Exception {
        initialize(KEY);
        // The campaign holds two messages, and both are unread at first.
        assertEquals(2, unread());
        assertEquals(2, headers(Constants.PyzeInAppMessageType.PyzeInAppTypeUnread).size());
        assertEquals(0, headers(Constants.PyzeInAppMessageType.PyzeInAppTypeRead).size());

        AtomicReference<Message> message = new AtomicReference<>();
        // The assertion below reads the holder without awaiting, so the message must be delivered
        // before this call returns.
        Pyze.getMessageWithContentID("m-2", "c-1", message::set);
        assertEquals("Two new levels are out.", message.get().body);
        assertEquals("p_temp_2", message.get().templateId);
        // Fetching by id posts an "In-App Displayed" record of type "n" with action "delivered",
        // and the message then counts as read.
        await(() -> displayedActions().contains("m-2"));
        assertEquals("n", events("In-App Displayed").get(0).type);
        assertEquals("delivered", events("In-App Displayed").get(0).body.getJSONObject("attributes").getString("action"));

        MetadataList read = headers(Constants.PyzeInAppMessageType.PyzeInAppTypeRead);
        assertEquals(1, read.size());
        assertEquals("m-2", read.get(0).mid);
        assertEquals(1, headers(Constants.PyzeInAppMessageType.PyzeInAppTypeUnread).size());
        // All covers both states: one read plus one unread gives 2.
        assertEquals(2, headers(Constants.PyzeInAppMessageType.PyzeInAppTypeAll).size());

        // The service gives the same two messages again: each is kept once, m-2 still read.
        server.stop();
        // A fresh server on a new port, reached through Routing.to, serves the same campaign
        // again.
        server = new ReplacementServer(0, Paths.get("stubs/server/data/campaign.json"), null);
        Routing.to(server.port());
        // The re-fetched messages are kept once each and m-2 keeps its read state, so unread is 1
        // and All is 2, not 4.
        assertEquals(1, unread());
        assertEquals(2, headers(Constants.PyzeInAppMessageType.PyzeInAppTypeAll).size());
    }

    @Test
    public void aCacheThatCannotBeReadIsReplacedByTheFetchedMessages() throws Exception {
        initialize(KEY);
        // Overwrites the allmsgs cache file with bytes that are not a stored list, so reading the
        // cache fails.
        Files.write(Paths.get(PyzeMetrics.getInAppStoragePath(app, "allmsgs")), "not a list".getBytes());
        // Despite the failed read, the count comes from the two fetched messages.
        assertEquals(2, unread());
        // Nothing new now: the count comes from the cache on disk.
        assertEquals(2, unread());
    }

    private InAppNotificationTemplateDialogFragment dialog(Activity activity) {
        return (InAppNotificationTemplateDialogFragment) activity.getFragmentManager().findFragmentByTag("pyze_dialog");
    }

    @SuppressWarnings("unchecked")
    private <T> T view(Activity activity, int id) {
        // Unchecked cast to the type the caller assigns to, so the wrong view type fails as
        // ClassCastException at the call site.
        return (T) dialog(activity).getDialog().findViewById(id);
    }

    @Test
    public void theDialogPagesAndItsButtonsOpenTheLinkOrCallTheWebhook() throws Exception {
        initialize(KEY);
        handleDeepLinks();

        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = host.get();
        List<Pyze.InAppStatus> clicks = new ArrayList<>();
        Pyze.showInAppNotificationUI(activity, clicks::add);
        // Waits for the dialog and for the main image to be downloaded and set as a
        // BitmapDrawable, so the text checks run on a fully built page.
        await(() -> dialog(activity) != null && dialog(activity).getDialog() != null
                && ((ImageView) view(activity, R.id.mainImage)).getDrawable() instanceof BitmapDrawable);
        assertEquals("Welcome", ((TextView) view(activity, R.id.headerTextview)).getText().toString());
        assertEquals("Thanks for trying the app.", ((TextView) view(activity, R.id.msgTextview)).getText().toString());
        // On the first of the two messages the counter reads "Showing 1 of 2".
        assertEquals("Showing 1 of 2 in-app messages", ((TextView) view(activity, R.id.counter_textview)).getText().toString());

        ((Button) view(activity, R.id.firstButton)).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("demo://offers/1", opened.getDataString());
        // The status callback reports button 1 and a true status for the link that opened.
        assertEquals(1, clicks.get(0).buttonId);
        assertTrue(clicks.get(0).status);

        // An app whose label is plain text, not a resource.
        app.getApplicationInfo().labelRes = 0;
        // With labelRes 0, getApplicationLabel falls back to nonLocalizedLabel, so the webhook
        // body carries appName "Demo".
        app.getApplicationInfo().nonLocalizedLabel = "Demo";
        ((Button) view(activity, R.id.secondButton)).performClick();
        // The second button calls a webhook instead of opening a link. The test waits for one
        // webhook call and two "Reach out action taken" records, one per button click.
        await(() -> server.webhooks().size() == 1 && events("Reach out action taken").size() == 2);
        // The webhook record is the path and query, a space, then the body. startsWith checks the
        // path, and contains checks a JSON field of the body.
        assertTrue(server.webhooks().get(0).startsWith("/webhook/signup?src=inapp "));
        assertTrue(server.webhooks().get(0).contains("\"appName\":\"Demo\""));
        assertEquals("m-1", events("Reach out action taken").get(0).body.getJSONObject("attributes").getString("mid"));
        // The click reported for the second button carries the full webhook URL as its
        // deeplinkUrl.
        assertEquals("https://growth.analytics.example/webhook/signup?src=inapp", clicks.get(1).deeplinkUrl);

        ((View) view(activity, R.id.btn_next)).performClick();
        // btn_next moves to the second message, whose header, counter and button label replace the
        // first message's.
        assertEquals("New this week", ((TextView) view(activity, R.id.headerTextview)).getText().toString());
        assertEquals("Showing 2 of 2 in-app messages", ((TextView) view(activity, R.id.counter_textview)).getText().toString());
        assertEquals("Play", ((Button) view(activity, R.id.firstButton)).getText().toString());
        // Its button has no colours: the defaults.
        assertEquals(Color.WHITE, ((Button) view(activity, R.id.firstButton)).getCurrentTextColor());

        // Turned, the dialog comes back on the last message, where only previous applies.
        Activity turned = host.recreate().get();
        // recreate destroys and rebuilds the Activity, as a rotation does, and the dialog must
        // come back on the page that was showing.
        await(() -> dialog(turned) != null && dialog(turned).getDialog() != null);
        assertEquals("New this week", ((TextView) view(turned, R.id.headerTextview)).getText().toString());
        assertEquals(View.VISIBLE, ((View) view(turned, R.id.btn_previous)).getVisibility());
        // On the last page next is INVISIBLE, so it keeps its space, while previous stays VISIBLE.
        assertEquals(View.INVISIBLE, ((View) view(turned, R.id.btn_next)).getVisibility());

        Pyze.closeInAppMessageDialog(turned);
        // Closing removes the fragment, so the lookup by tag then returns null.
        await(() -> dialog(turned) == null);
    }

    @Test
    public void theOtherOverloadsColourTheNavigation() throws Exception {
        initialize(KEY);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The overload with one colour string applies "#FF0000" to the counter text, which reads
        // red.
        Pyze.showInAppNotificationUI(activity, Constants.PyzeInAppMessageType.PyzeInAppTypeAll, "#FF0000", s -> { });
        await(() -> dialog(activity) != null && dialog(activity).getDialog() != null);
        assertEquals(Color.RED, ((TextView) view(activity, R.id.counter_textview)).getCurrentTextColor());
        Pyze.closeInAppMessageDialog(activity);
        await(() -> dialog(activity) == null);

        // In the form with four colour strings, the fourth one, "#00FF00", is the colour the
        // counter text takes.
        Pyze.showInAppNotificationUI(activity, Constants.PyzeInAppMessageType.PyzeInAppTypeAll,
                "#FFFFFF", "#000000", "#FFFFFF", "#00FF00", s -> { });
        await(() -> dialog(activity) != null && dialog(activity).getDialog() != null);
        assertEquals(Color.GREEN, ((TextView) view(activity, R.id.counter_textview)).getCurrentTextColor());
    }

    @Test
    public void anAnswerWithABrokenMessageBringsNothing() throws Exception {
        // The server's answer for broken-key holds a malformed message, and unread is 0, so no
        // message from that answer is counted.
        initialize("broken-key");
        assertEquals(0, unread());
    }

    @Test
    public void anEmptyCampaignCountsNothingAndShowsNoDialog() throws Exception {
        initialize("key-without-campaign");
        // key-without-campaign gets an answer with no messages.
        assertEquals(0, unread());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Pyze.showInAppNotificationUI(activity, s -> { });
        // settle lets pending work run, so a dialog that was going to appear would be there before
        // the null check.
        settle();
        assertNull(dialog(activity));
    }
}
