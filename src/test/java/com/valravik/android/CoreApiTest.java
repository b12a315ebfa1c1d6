/*
 * Robolectric tests of core SDK state: the app instance id and timer after initialize, log
 * printing under the on/off switch and the level, and the opt-out and delete-user flags. The flags
 * are checked in preferences and in the posts the server receives. initialize, app, events, await
 * and KEY come from SdkTestCase. ShadowLog captures android.util.Log output so the tests can
 * inspect it by tag.
 */
package com.valravik.android;

import android.util.Log;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 to 9: instance id and timer, logs, privacy. */
public class CoreApiTest extends SdkTestCase {

    @Test
    public void instanceIdComesWithInitializeAndTheTimerMoves() throws Exception {
        // Before initialize the id is the empty string, not null.
        assertEquals("", Pyze.getPyzeAppInstanceId());
        initialize(KEY);
        assertFalse(Pyze.getPyzeAppInstanceId().isEmpty());
        double before = Pyze.getTimerReference();
        Thread.sleep(20);
        // The timer value rises across a 20 ms sleep, so it follows elapsed time instead of
        // staying fixed.
        assertTrue(Pyze.getTimerReference() > before);
    }

    private boolean printed(int priority) {
        return ShadowLog.getLogsForTag("Pyze").stream()
                .anyMatch(l -> l.type == priority && l.msg.equals(com.valravik.android.constants.Constants.COPYRIGHT_MSG));
    }

    @Test
    public void logsFollowTheLevelAndTheSwitch() throws Exception {
        initialize(KEY);
        PyzeManager.disableLogPrinting(app);
        ShadowLog.clear();
        PyzeManager.copyright();
        assertFalse(printed(Log.INFO));
        // Disabling also stores print_logs=false; the default true makes this check fail if the
        // key was never written.
        assertFalse(PyzeManager.getPyzePreferences(app).getBoolean("print_logs", true));

        PyzeManager.enableLogPrinting(app);
        PyzeManager.copyright();
        assertTrue(printed(Log.INFO));

        PyzeManager.enableLogs("PyzelogLevelMinimal");
        ShadowLog.clear();
        com.valravik.android.utils.Log.d("debug line");
        PyzeManager.copyright();
        assertTrue(printed(Log.INFO));
        assertTrue(ShadowLog.getLogsForTag("Pyze").stream().noneMatch(l -> l.msg.equals("debug line")));

        // In dev mode the device's token is printed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("devmode", true);
        // enableLogs is called again after the meta-data change, and that second call prints the
        // "Copy and paste" line.
        PyzeManager.enableLogs("PyzelogLevelMinimal");
        assertTrue(ShadowLog.getLogsForTag("Pyze").stream().anyMatch(l -> l.msg.startsWith("Copy and paste")));
    }

    @Test
    public void optOutAndDeleteUserAreStoredAndPosted() throws Exception {
        initialize(KEY);
        Pyze.setUserOptOut(true);
        Pyze.deleteUser(true);
        assertTrue(PyzeManager.getPyzePreferences(app).getBoolean("setUserOptOut", false));
        // Both posts are asynchronous, so await polls until the server has each one. The flag
        // values arrive as the string "true".
        await(() -> !events("setUserOptOut").isEmpty() && !events("deleteUser").isEmpty());
        assertEquals("true", events("setUserOptOut").get(0).body.getString("setUserOptOut"));
        assertEquals("true", events("deleteUser").get(0).body.getString("deleteUser"));

        Pyze.setUserOptOut(false);
        assertFalse(PyzeManager.getPyzePreferences(app).getBoolean("setUserOptOut", true));
        await(() -> events("setUserOptOut").size() == 2);
        // The second opt-out post must carry a different value from the first, which shows that
        // each change is posted.
        assertNotEquals(events("setUserOptOut").get(0).body.getString("setUserOptOut"),
                events("setUserOptOut").get(1).body.getString("setUserOptOut"));
    }
}
