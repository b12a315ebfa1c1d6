/*
 * Robolectric tests that post custom events, predefined events and identity traits, then check the
 * records on the replacement server. Posts are asynchronous, so each test awaits the expected
 * record count before asserting. events(...) looks records up by event name or by ~e code.
 * Predefined events arrive as type "e" records whose ~e field carries a short code, and their
 * arguments appear as string fields of the body.
 */
package com.valravik.android;

import com.valravik.android.events.dto.PyzeGeoPoint;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Jobs 10 to 12: custom events, predefined events, user identity. */
public class EventsTest extends SdkTestCase {

    @Test
    public void aCustomEventPostsItsAttributesAndMoreThanAHundredAreRefused() throws Exception {
        initialize(KEY);
        Map<Object, Object> attributes = new HashMap<>();
        // The numeric value 3 reaches the server as the string "3".
        attributes.put("level", 3);
        PyzeEvents.postEvent("Level Started", attributes);
        HashMap<String, Object> sdkAttributes = new HashMap<>();
        sdkAttributes.put("source", "sdk");
        // postCustomEventWithAttributes takes a String-keyed HashMap, while postEvent takes an
        // Object-keyed Map. Both end up as fields of the posted body.
        PyzeEvents.postCustomEventWithAttributes("From the SDK", sdkAttributes);
        await(() -> !events("Level Started").isEmpty() && !events("From the SDK").isEmpty());
        assertEquals("e", events("Level Started").get(0).type);
        assertEquals("3", events("Level Started").get(0).body.getString("level"));
        assertEquals("sdk", events("From the SDK").get(0).body.getString("source"));

        Map<Object, Object> tooMany = new HashMap<>();
        // 101 attributes is one more than the hundred that postEvent accepts.
        for (int i = 0; i < 101; i++) {
            tooMany.put("a" + i, i);
        }
        try {
            // The refusal happens on the calling thread: postEvent throws IllegalArgumentException
            // before anything is queued.
            PyzeEvents.postEvent("Too many", tooMany);
            fail("101 attributes were taken");
        } catch (IllegalArgumentException expected) {
        }
        // settle lets queued work finish, so the empty check would catch a post that still went
        // out after the exception.
        settle();
        assertTrue(events("Too many").isEmpty());
    }

    @Test
    public void predefinedEventsPostTheirCodeAndFields() throws Exception {
        initialize(KEY);
        PyzeEvents.PyzeAccount.postLoginCompleted(null);
        // Awaiting each count before the next post keeps the records in call order, so each record
        // belongs to one call.
        await(() -> server.records("e").size() == 1);
        PyzeEvents.PyzeCommerceCart.postAddItem("cart-1", "books", "item-9", null);
        await(() -> server.records("e").size() == 2);
        PyzeEvents.PyzeContent.postViewed("Intro", "video", "content-4", null);
        await(() -> server.records("e").size() == 3);
        PyzeEvents.PyzeGaming.postLevelStarted("7", null);
        await(() -> server.records("e").size() == 4);
        PyzeGeoPoint point = new PyzeGeoPoint();
        // 48.5 and 2.25 are exact in binary floating point, so their string forms below compare
        // exactly.
        point.latitude = 48.5f;
        point.longitude = 2.25f;
        PyzeEvents.PyzeWeatherAndForecast.postWeatherRequestForUVIndexAtPoint(point, null);
        await(() -> server.records("e").size() == 5);

        assertEquals(1, events("~eacntli").size());
        JSONObject cart = events("~ecai").get(0).body;
        assertEquals("cart-1", cart.getString("cartId"));
        assertEquals("item-9", cart.getString("itemID"));
        assertEquals("video", events("~ecntv").get(0).body.getString("contentCategory"));
        assertEquals("7", events("~egls").get(0).body.getString("level"));
        JSONObject uv = events("~eWeatherUVIndex").get(0).body;
        assertEquals("48.5", uv.getString("lat"));
        // Longitude is sent under the key "lan", and this weather event also carries the app key
        // as "pak".
        assertEquals("2.25", uv.getString("lan"));
        assertEquals(KEY, uv.getString("pak"));
    }

    @Test
    public void eventsOfOneFamilyKeepTheirOwnCodeAndEveryField() throws Exception {
        initialize(KEY);
        // Each entry posts one event from a different family or method. Their order fixes the
        // order of codes expected below.
        Runnable[] posts = {
                () -> PyzeEvents.PyzeSocial.postFoundFriends("contacts", null),
                () -> PyzeEvents.PyzeCommerceBeacon.postTransactedInRegion("uuid", "1", "2", "hall", "near", "pay", null),
                () -> PyzeEvents.PyzeMessaging.postMessageSent("u", null),
                () -> PyzeEvents.PyzeMessaging.postMessageReceived("u", null),
                () -> PyzeEvents.PyzeMessaging.postMessageNewConversation("u", null),
                () -> PyzeEvents.PyzeMessaging.postMessageVoiceCall("u", null),
                () -> PyzeEvents.PyzeCommerceCuratedList.postPublished("picks", "me", null),
                () -> PyzeEvents.PyzeWeatherAndForecast.postWeatherHistoricalRequest(1, 2, null),
                () -> PyzeEvents.PyzeDrone.postDisconnected("lost", null),
                () -> PyzeEvents.PyzeCommerceDiscovery.postSearched("shoes", 120, null),
                () -> PyzeEvents.PyzeDrone.postStartedAerialTimelapse("ok", 40, "3", null)};
        for (int i = 0; i < posts.length; i++) {
            posts[i].run();
            // Copied to an effectively final local so the await lambda can capture it.
            int sent = i + 1;
            await(() -> server.records("e").size() == sent);
        }
        // Lists each record's ~e field in arrival order. optString gives "" for a record without
        // the field, so the list would not match.
        assertEquals(Arrays.asList("~efndfrn", "~ebntr", "~emsgs", "~emsgr", "~emsgnc", "~emsgvc", "~ecurLstPub",
                "~eWeatherHistoricReqType", "~eDisconnected", "~edisSer", "~eStartedAerialTimelapse"),
                server.records("e").stream().map(r -> r.body.optString("~e")).collect(Collectors.toList()));
        // Numeric arguments such as the latency 120, and the shots and interval of the timelapse,
        // reach the body as strings.
        assertEquals("120", events("~edisSer").get(0).body.getString("latency"));
        JSONObject timelapse = events("~eStartedAerialTimelapse").get(0).body;
        assertEquals("40", timelapse.getString("totalshots"));
        assertEquals("3", timelapse.getString("secondsBetweenShots"));
    }

    @Test
    public void theUserIdIsPostedAndReachesLaterPosts() throws Exception {
        initialize(KEY);
        PyzeIdentity.setAppSpecificUserId("u-1");
        PyzeIdentity.setEmailId("u1@example.org");
        // postIfChanged sends the identity traits as a "t" record, with the email under the key
        // "email_d".
        PyzeIdentity.postIfChanged();
        await(() -> server.records("t").stream().anyMatch(r -> r.body.has("appSpecificUserId")));
        JSONObject identity = server.records("t").stream().filter(r -> r.body.has("appSpecificUserId")).findFirst().get().body;
        assertEquals("u-1", identity.getString("appSpecificUserId"));
        assertEquals("u1@example.org", identity.getString("email_d"));
        // getValue reads the stored id back locally, without the server.
        assertEquals("u-1", PyzeIdentity.getValue("appSpecificUserId"));

        // Logging state "l" produces an "s" record. Waiting for userId "u-1" there shows that the
        // id is attached to later state posts.
        PyzeManager.logStateFromAspect("l");
        await(() -> server.records("s").stream().anyMatch(r -> "u-1".equals(r.body.optString("userId"))));
    }
}
