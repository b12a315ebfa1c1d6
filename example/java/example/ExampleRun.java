package example;

import android.content.Intent;
import android.os.BatteryManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;

import org.json.JSONObject;

import stubs.ReplacementServer;
import stubs.Routing;


/**
 * Runs the example app under Robolectric (the host) against the replacement server, then prints
 * what the server received. Started by the README's command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class ExampleRun {

    private static ReplacementServer server;

    /** Before the host creates the app, whose onCreate initializes the SDK. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ReplacementServer(0, Paths.get("stubs/server/data/campaign.json"), null);
        Routing.to(server.port());
    }

    @Test
    public void run() throws Exception {
        // What a device always has: the sticky battery state.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 64).putExtra(BatteryManager.EXTRA_SCALE, 100));

        ActivityController<ExampleActivity> screen = Robolectric.buildActivity(ExampleActivity.class).setup();
        screen.pause();
        for (int i = 0; i < 300 && server.records().size() < 7; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        System.out.println("The replacement server received " + server.records().size() + " records:");
        for (ReplacementServer.Record record : server.records()) {
            JSONObject properties = record.body.optJSONObject("properties");
            System.out.println("  t=" + record.type + " appKey=" + record.appKey + " "
                    + record.body.optString("~e", record.body.optString("event", record.body.optString("type")))
                    + (properties == null ? "" : " " + properties));
        }
        server.stop();
    }
}
