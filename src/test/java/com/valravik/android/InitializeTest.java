package com.valravik.android;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InitializeTest extends SdkTestCase {

    @Test
    public void firstLaunchPostsInstallAndTraits() throws Exception {
        initialize(KEY);
        await(() -> !server.records("t").isEmpty());
        assertEquals(KEY, server.records("i").get(0).appKey);
        assertEquals("Application Installed", server.records("i").get(0).body.getString("event"));
        assertTrue(PyzeManager.getPyzePreferences(app).getBoolean("installed", false));
        System.out.println(server.records());
    }
}
