/*
 * Checks that records the SDK cannot send are written as files to its storage directory and
 * replayed later in the order they were made. The network is cut through Robolectric's
 * ConnectivityManager shadow, or the server refuses collector posts. A CONNECTIVITY_ACTION
 * broadcast or a new activity starts a replay. kept lists the waiting files by name, and each test
 * ends by waiting for that list to empty.
 */
package com.valravik.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valravik.android.db.PyzeStorageEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: records made offline or refused are kept on disk and replayed. */
public class OfflineTest extends SdkTestCase {

    private void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi network info that is connected and available only when up is true.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, up));
    }

    private List<String> kept() {
        // Only names holding "---" count, as in "e---1000000000000---2": a record prefix, a time
        // in milliseconds and a last field; sorting by name puts prefix first.
        File[] files = PyzeStorageEntity.getPyzeStoragePath(app).listFiles((dir, name) -> name.contains("---"));
        return Arrays.stream(files).map(File::getName).sorted().collect(Collectors.toList());
    }

    @Test
    public void offlineRecordsAreKeptThenSentInOrderWhenTheNetworkReturns() throws Exception {
        initialize(KEY);
        network(false);
        PyzeEvents.postEvent("first");
        // The pause gives the second record a later millisecond time than the first.
        Thread.sleep(5);
        PyzeIdentity.setName("Ada");
        PyzeIdentity.postIfChanged();
        settle();
        List<String> files = kept();
        assertEquals(2, files.size());
        // Event files start with "e" and traits files with "t", so after sorting the event is at
        // index 0.
        assertTrue(files.get(0).matches("e---\\d+---2"));
        assertTrue(files.get(1).matches("t---\\d+---2"));
        assertTrue(events("first").isEmpty());
        // Removing both keys lets the checks at the end show that the replay writes them back once
        // the kept records are sent.
        PyzeManager.getPyzePreferences(app).edit().remove("installed").remove("t-msSince1970").commit();

        network(true);
        // With the network up again, this broadcast starts the replay.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> server.records().stream().anyMatch(r -> r.body.has("user_name")));
        int first = server.records().indexOf(events("first").get(0));
        int second = server.records().indexOf(server.records().stream().filter(r -> r.body.has("user_name")).findFirst().get());
        // The event was made first, so its post must come before the name traits.
        assertTrue(first < second);
        await(() -> kept().isEmpty());
        assertTrue(PyzeManager.getPyzePreferences(app).getBoolean("installed", false));
        assertTrue(PyzeManager.getPyzePreferences(app).getLong("t-msSince1970", 0) > 0);
    }

    @Test
    public void aRefusedRecordIsKeptAndSentOnTheNextReplay() throws Exception {
        initialize(KEY);
        // Refused posts end up on disk instead of in the server's records.
        server.refuseCollector(true);
        PyzeEvents.postEvent("refused once");
        await(() -> kept().size() == 1);
        assertTrue(events("refused once").isEmpty());
        // A replay that is refused too ends there; the record waits for the next one.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
        // Two refusals: the first post and the replayed one.
        assertEquals(2, server.refused());
        assertEquals(1, kept().size());

        server.refuseCollector(false);
        // Creating and starting an activity is the other replay trigger used here.
        Robolectric.buildActivity(Activity.class).setup();
        await(() -> events("refused once").size() == 1 && kept().isEmpty());
    }

    @Test
    public void aRecordThatCannotBeReadIsDroppedAndTheNextOnesAreSent() throws Exception {
        initialize(KEY);
        File dir = PyzeStorageEntity.getPyzeStoragePath(app);
        // The first file holds cut-off JSON; its earlier time makes it replay first, so the test
        // shows a read failure does not stop the next file.
        Files.write(new File(dir, "e---1000000000000---2").toPath(), "{\"event\": \"cut sh".getBytes());
        Files.write(new File(dir, "e---1000000000001---2").toPath(), "{\"event\": \"whole\"}".getBytes());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> events("whole").size() == 1 && kept().isEmpty());
    }
}
