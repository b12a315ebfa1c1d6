/*
 * Checks what the SDK posts to the replacement server when it starts. It covers the first-launch
 * install record and traits, a launch state on each start, a repeat install when the app key
 * changes, and a version event when the stored build code differs. Tests pick posts by record type
 * ("i", "t", "s") and read flags from the SDK's preferences. Posting runs off the test thread, so
 * every check waits with await or settle first. Calling restoreStatics between two initializations
 * acts as a second process that keeps the same preferences.
 */
package com.valravik.android;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 3: initialize, a changed app key, a changed app version. */
public class InitializeTest extends SdkTestCase {

    /**
     * Counts "s" records whose properties carry newState "l": one process gives 1, and a second
     * start after restoreStatics gives 2.
     */
    private long launchStates() {
        return server.records("s").stream()
                .filter(r -> "l".equals(r.body.optJSONObject("properties").optString("newState"))).count();
    }

    @Test
    public void firstLaunchPostsInstallAndTraitsAndALaterLaunchItsState() throws Exception {
        initialize(KEY);
        // Waits for both the traits and the launch state, because they arrive apart from the
        // install record asserted next.
        await(() -> !server.records("t").isEmpty() && launchStates() == 1);
        assertEquals(KEY, server.records("i").get(0).appKey);
        assertEquals("Application Installed", server.records("i").get(0).body.getString("event"));
        // This stored flag is what keeps the second start below from posting another "i" record.
        assertTrue(PyzeManager.getPyzePreferences(app).getBoolean("installed", false));

        // Statics go back to their first values while preferences stay, so the launch count rises
        // to 2 and the install count stays at 1.
        restoreStatics();
        Pyze.initialize(app, KEY, "PyzelogLevelAll");
        await(() -> launchStates() == 2);
        assertEquals(1, server.records("i").size());
    }

    @Test
    public void aReleaseNamedWithoutANumberAndTheSharedAndroidIdStillPost() throws Exception {
        // A release string with no digits must not stop the install post.
        ShadowBuild.setVersionRelease("Baklava");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        initialize(KEY);
        await(() -> !server.records("i").isEmpty());
        // The device UUID must differ from the name-based UUID built from the bytes of the
        // ANDROID_ID set above.
        assertNotEquals(UUID.nameUUIDFromBytes("9774d56d682e549c".getBytes()), PyzeMetrics.getDeviceUuid(app));
    }

    @Test
    public void initializeEventsTakesTheManifestKeyOnce() throws Exception {
        // No key is passed here; the key comes from the "PyzeAppKey" meta-data that SdkTestCase
        // adds, which is why the "i" record carries KEY.
        Pyze.initializeEvents(app);
        await(() -> PyzeManager.sIsPyzeInitialized);
        // A second call after initialization must not post a second install, and settle gives it
        // half a second to show one.
        Pyze.initializeEvents(app);
        settle();
        assertEquals(1, server.records("i").size());
        assertEquals(KEY, server.records("i").get(0).appKey);
    }

    @Test
    public void withoutInternetPermissionNothingIsPosted() throws Exception {
        // Drops INTERNET from the app's requested permissions in Robolectric's package info.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.requestedPermissions = Arrays.stream(info.requestedPermissions)
                .filter(p -> !p.equals(Manifest.permission.INTERNET)).toArray(String[]::new);
        // System.err is swapped for a buffer to catch the message naming the missing permission;
        // the finally block puts it back even if initialize throws.
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream systemErr = System.err;
        System.setErr(new PrintStream(err, true));
        try {
            Pyze.initialize(app, KEY, "PyzelogLevelAll");
            settle();
        } finally {
            System.setErr(systemErr);
        }
        assertTrue(err.toString().contains("android.permission.INTERNET"));
        assertTrue(server.records().isEmpty());
        // With no post made, the "installed" flag is not set either.
        assertFalse(PyzeManager.getPyzePreferences(app).getBoolean("installed", false));
    }

    @Test
    public void aNewAppKeyPostsInstallAgainAndThePreviousKey() throws Exception {
        initialize("key-a");
        Pyze.initialize(app, "key-b", "PyzelogLevelAll");
        // Waits for the traits record that names the previous key, so both install posts are in by
        // then.
        await(() -> server.records("t").stream().anyMatch(r -> r.body.has("previousAppKey")));
        assertEquals("key-b", PyzeMetrics.getPyzeAppKey(app));
        // Install records keep the order of the two initializations: index 0 is key-a and index 1
        // is key-b.
        assertEquals(Arrays.asList("key-a", "key-b"),
                Arrays.asList(server.records("i").get(0).appKey, server.records("i").get(1).appKey));
        JSONObject change = server.records("t").stream().filter(r -> r.body.has("previousAppKey")).findFirst().get().body;
        assertEquals("key-a", change.getString("previousAppKey"));
        assertEquals("key-b", change.getString("appKey"));
    }

    @Test
    public void aNewBuildPostsItsVersionAndTheEvent() throws Exception {
        // Fills preferences as a previous run with build 449 ("4.5.0") and the current OS SDK
        // level, so only the build differs; commit writes before initialize reads.
        PyzeManager.getPyzePreferences(app).edit().putBoolean("installed", true).putString("pyzeAppKey", KEY)
                .putInt("appBuildVersionCode", 449).putString("appBuildVersionName", "4.5.0")
                .putInt("osVersion", PyzeMetrics.getOSVersionSDK()).commit();
        Pyze.initialize(app, KEY, "PyzelogLevelAll");
        // Waits for both the event and a traits record whose properties carry "rv".
        await(() -> !events("Pyze.AppVersionChanged").isEmpty()
                && server.records("t").stream().anyMatch(r -> r.body.optJSONObject("properties") != null
                && r.body.optJSONObject("properties").has("rv")));
        JSONObject event = events("Pyze.AppVersionChanged").get(0).body;
        // Both versions are sent as strings of version codes: the stored 449 and the app's 450,
        // which is also written back to preferences.
        assertEquals("449", event.getString("oldVersion"));
        assertEquals("450", event.getString("newVersion"));
        // The stored OS level matches the current one, so no OS event is expected.
        assertTrue(events("Pyze.OSVersionChanged").isEmpty());
        assertEquals(450, PyzeManager.getPyzePreferences(app).getInt("appBuildVersionCode", 0));
    }
}
