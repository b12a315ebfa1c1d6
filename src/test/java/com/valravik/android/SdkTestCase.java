package com.valravik.android;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import stubs.ReplacementServer;
import stubs.Routing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test: a new app (Robolectric), the SDK's static state as at class load, and a replacement
 * server with the campaign of stubs/server/data, routed from the SDK's URLs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    static final String KEY = "demo-key";
    static final String LAUNCHER = "com.valravik.android.HostLauncher";

    private static Map<Field, Object> initialStatics;

    protected Application app;
    protected ReplacementServer server;

    @Before
    public void startHostAndServer() throws Exception {
        restoreStatics();
        app = RuntimeEnvironment.getApplication();
        server = new ReplacementServer(0, Paths.get("stubs/server/data/campaign.json"),
                Paths.get("stubs/server/data/images").toAbsolutePath());
        Routing.to(server.port());
        // What the host app's manifest adds: a label, the key's meta-data, a launcher activity.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = pm.getInternalMutablePackageInfo(app.getPackageName());
        app.getApplicationInfo().labelRes = android.R.string.untitled;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("PyzeAppKey", KEY);
        ComponentName launcher = new ComponentName(app, LAUNCHER);
        pm.addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, main);
        // What a device always has: the sticky battery state.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /** The app handles its own deep links, demo://... */
    protected void handleDeepLinks() {
        ComponentName links = new ComponentName(app, "com.valravik.android.HostLinks");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(links);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("demo");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(links, view);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for about ten seconds at most. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for half a second, for what should not happen. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    protected List<ReplacementServer.Record> events(String name) {
        return server.records().stream()
                .filter(r -> name.equals(r.body.optString("~e", r.body.optString("event"))))
                .collect(Collectors.toList());
    }

    /**
     * Initialize with the key, and wait for the first launch's "i" post and the posts that go
     * with it: while too many posts run, the SDK keeps a new one on disk instead.
     */
    protected void initialize(String key) throws Exception {
        Pyze.initialize(app, key, "PyzelogLevelAll");
        Field running = Class.forName("com.valravik.android.service.client.SerialTaskExecutor")
                .getDeclaredField("taskRunningCount");
        running.setAccessible(true);
        BooleanSupplier done = () -> {
            try {
                return PyzeManager.sIsPyzeInitialized && running.getInt(null) == 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        };
        await(done);
        // The launch's background work (advertising id, last seen, days used) posts a bit later.
        settle();
        await(done);
    }

    /** The SDK keeps its state in static fields; every test starts from their first values. */
    /** Also what a new process of the app starts from; its preferences and files stay. */
    protected static void restoreStatics() throws Exception {
        if (initialStatics == null) {
            initialStatics = new HashMap<>();
            Path classes = Paths.get("target/classes");
            try (Stream<Path> files = Files.walk(classes.resolve("com/valravik/android"))) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    String name = classes.relativize(f).toString();
                    if (!name.endsWith(".class")) {
                        continue;
                    }
                    Class<?> c = Class.forName(name.replace(File.separatorChar, '.').replace(".class", ""),
                            true, SdkTestCase.class.getClassLoader());
                    for (Field field : c.getDeclaredFields()) {
                        int m = field.getModifiers();
                        if (Modifier.isStatic(m) && !Modifier.isFinal(m)) {
                            field.setAccessible(true);
                            initialStatics.put(field, field.get(null));
                        }
                    }
                }
            }
        }
        for (Map.Entry<Field, Object> e : initialStatics.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
    }
}
