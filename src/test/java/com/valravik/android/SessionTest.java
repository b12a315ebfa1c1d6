/*
 * Drives the SDK through Robolectric activities and reads what it posted from the replacement
 * server, with type "s" records carrying lifecycle states and type "t" records carrying traits.
 * Screen time and pause gaps are faked by moving PyzeManager's private static times back through
 * reflection rather than by waiting. Preferences are seeded before a call to put the SDK just
 * short of a milestone, and each test waits with await on a condition over the records.
 */
package com.valravik.android;

import android.app.Activity;
import android.content.ComponentCallbacks2;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 4 to 6: screen flow and sessions, launch milestones, last seen. */
public class SessionTest extends SdkTestCase {

    /**
     * Lifecycle states of the type "s" records, in the order the server kept them.
     */
    private List<String> states() {
        return server.records("s").stream()
                .map(r -> r.body.optJSONObject("properties").optString("newState")).collect(Collectors.toList());
    }

    /**
     * Properties of type "t" records that carry the key; records without properties are dropped.
     */
    private List<JSONObject> traits(String key) {
        return server.records("t").stream().map(r -> r.body.optJSONObject("properties"))
                .filter(p -> p != null && p.has(key)).collect(Collectors.toList());
    }

    /** A screen shown for the given seconds, then paused: its resume time, as PyzeManager keeps it, moves back. */
    @SuppressWarnings("unchecked")
    private ActivityController<Activity> screenFor(int seconds) throws Exception {
        // setup() creates, starts and resumes the activity, so a resume time is kept before the
        // map is shifted.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // The field is static, hence get(null); every kept resume time moves back by seconds *
        // 1000 ms (960 gives 960000), so the pause measures that span.
        Field screens = PyzeManager.class.getDeclaredField("screens");
        screens.setAccessible(true);
        ((Map<String, Double>) screens.get(null)).replaceAll((name, resumed) -> resumed - seconds * 1000.0);
        return screen.pause();
    }

    /**
     * GMT day as yyyyMMdd, the preference key under which the day's screen seconds are read.
     */
    private String today() {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("GMT"));
        return day.format(new Date());
    }

    @Test
    public void screensAreTimedAndTheBackgroundSendsTheFlowAndActivation() throws Exception {
        initialize(KEY);
        // Sixteen minutes on the screen.
        ActivityController<Activity> screen = screenFor(960);
        await(() -> states().contains("onPause"));
        assertTrue(states().contains("onResume"));

        // The UI-hidden trim is the background signal: a "b" state, and the 15-minute usage trait
        // since 960 s exceeds 900.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        await(() -> states().contains("b") && !traits("aggregateUsageExceeds15Min").isEmpty());
        JSONObject background = server.records("s").stream().map(r -> r.body.optJSONObject("properties"))
                .filter(p -> "b".equals(p.optString("newState"))).findFirst().get();
        // The shifted 960 s plus real elapsed time, so the flow shows 960.0 up to 969.9 seconds.
        assertTrue(background.getString("screenFlow").matches("\\$\\$android\\.app\\.Activity~~96\\d\\.\\d"));
        // The day's total is kept in whole seconds.
        assertEquals(960, PyzeManager.getPyzePreferences(app).getInt(today(), 0));

        // Back more than 60 s after the pause: a new session.
        Field paused = PyzeManager.class.getDeclaredField("timeAtOnPause");
        paused.setAccessible(true);
        // 61000 ms back puts the pause more than 60 s ago, so resuming starts a session ("r").
        paused.set(null, paused.getDouble(null) - 61000);
        screen.resume();
        await(() -> states().contains("r"));
    }

    @Test
    public void eachBackgroundAddsItsOwnScreenTimeToTheDay() throws Exception {
        initialize(KEY);
        // The lifetime milestones were reached before.
        PyzeManager.getPyzePreferences(app).edit().putBoolean("u15m", true).putBoolean("u30m", true)
                .putBoolean("u60m", true).commit();
        // With the lifetime milestones preset, only the day total changes: 100 after the first
        // background, 200 after the second.
        for (int i = 1; i <= 2; i++) {
            screenFor(100);
            app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            // An effectively final copy of i for the lambda; it waits for the i-th "b".
            int backgrounds = i;
            await(() -> states().stream().filter("b"::equals).count() == backgrounds);
            assertEquals(100 * i, PyzeManager.getPyzePreferences(app).getInt(today(), 0));
        }
    }

    @Test
    public void launchMilestonesAreSentOnce() throws Exception {
        initialize(KEY);
        // Two earlier launches: the next call makes the third and sends session3rd, the one after
        // makes four and sends nothing more.
        PyzeManager.getPyzePreferences(app).edit().putInt("numLaunches", 2).commit();
        PyzeManager.sendLaunchActivation(app);
        await(() -> !traits("session3rd").isEmpty());
        PyzeManager.sendLaunchActivation(app);
        settle();
        assertEquals(1, traits("session3rd").size());
        assertEquals(4, PyzeManager.getPyzePreferences(app).getInt("numLaunches", 0));
    }

    @Test
    public void aThirdDayOfUseIsSentOnceADay() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("GMT"));
        long now = System.currentTimeMillis();
        // Use two and four days back, dash-terminated; today makes three unique days within seven.
        PyzeManager.getPyzePreferences(app).edit().putBoolean("installed", true).putString("pyzeAppKey", KEY)
                .putString("lastDaysUsed", day.format(new Date(now - 2 * 86400000L)) + "-"
                        + day.format(new Date(now - 4 * 86400000L)) + "-").commit();
        Pyze.initialize(app, KEY, "PyzelogLevelAll");
        await(() -> !traits("firstTimeAppUsedFor3UniqueDays").isEmpty());
        assertEquals(1, traits("firstTimeAppUsedFor3DaysInLast7Days").size());

        // Statics reset as for a fresh start; the same day must not send the trait again.
        restoreStatics();
        Pyze.initialize(app, KEY, "PyzelogLevelAll");
        settle();
        assertEquals(1, traits("firstTimeAppUsedFor3UniqueDays").size());
    }

    @Test
    public void lastSeenIsSentOncePerPeriod() throws Exception {
        initialize(KEY);
        await(() -> !traits("hourlyActivity").isEmpty());
        JSONObject seen = traits("hourlyActivity").get(0);
        // One last-seen trait carries every period key.
        for (String key : new String[]{"dailyActivity", "weeklyActivity", "monthlyActivity", "quarterlyActivity", "localHourActivity"}) {
            assertTrue(key, seen.has(key));
        }
        // Within the same hour nothing new is sent.
        PyzeManager.sendIfNotSentYet(app);
        settle();
        assertEquals(1, traits("hourlyActivity").size());
    }
}
