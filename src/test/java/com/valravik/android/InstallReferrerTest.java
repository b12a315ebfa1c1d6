/*
 * Sends the install-referrer broadcast to the initialized test app. A non-empty referrer must be
 * posted both as a Pyze.Attribution event and in traits under refID. An empty one must add no post
 * at all.
 */
package com.valravik.android;

import android.content.Intent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 14: the Play Store's install-referrer broadcast. */
public class InstallReferrerTest extends SdkTestCase {

    /**
     * setPackage limits delivery to the test app's own receivers.
     */
    private Intent referrer(String value) {
        return new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", value);
    }

    @Test
    public void theReferrerIsPostedWithTheAttributionEvent() throws Exception {
        initialize(KEY);
        app.sendBroadcast(referrer("utm_source=x"));
        await(() -> !events("Pyze.Attribution").isEmpty()
                && server.records("t").stream().anyMatch(r -> r.body.optJSONObject("properties") != null
                && r.body.optJSONObject("properties").has("refID")));
        assertEquals("utm_source=x", events("Pyze.Attribution").get(0).body.getString("source"));
    }

    @Test
    public void anEmptyReferrerPostsNothing() throws Exception {
        initialize(KEY);
        settle();
        // The count is taken after settle, so every launch post is already in before the empty
        // referrer is sent.
        int before = server.records().size();
        app.sendBroadcast(referrer(""));
        settle();
        assertEquals(before, server.records().size());
        assertTrue(events("Pyze.Attribution").isEmpty());
    }
}
