/*
 * Checks BuglyExt's JSON-to-map conversion and that its posts and user data reach Bugly's
 * CrashReport. The post test starts Bugly in debug mode, which logs each record. recorded() then
 * polls those logs for a record of a given type whose stack begins with the expected lines.
 */
package org.cocos2dx.javascript.bugly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

import org.cocos2dx.javascript.AppTest;
import org.cocos2dx.javascript.GameApplication;
import org.junit.Test;

public class BuglyExtTest extends AppTest {

    @Test
    public void jsonToMapReadsArraysAndObjectsOnly() {
        // An array becomes index keys, with the number 2 turned into the string "2".
        assertEquals(Map.of("0", "a", "1", "2"), BuglyExt.jsonToMap(" [\"a\",2]"));
        // Values are trimmed, " v " to "v", and numbers are turned into strings.
        assertEquals(Map.of("k", "v", "n", "1"), BuglyExt.jsonToMap("{\"k\":\" v \",\"n\":1}"));
        // Text that is neither an array nor an object gives an empty map, while the malformed
        // object "{oops" gives null.
        assertEquals(Map.of(), BuglyExt.jsonToMap("plain"));
        assertNull(BuglyExt.jsonToMap("{oops"));
    }

    /**
     * Waits (bounded) for Bugly, started in debug, to log a record of the given type whose stack
     * starts with the given lines.
     */
    private static boolean recorded(String type, String stack) throws InterruptedException {
        // Waits for up to 250 × 20 ms = 5 s.
        for (int i = 0; i < 250; i++) {
            String log = String.join("\n", logs("CrashReport"));
            // lastIndexOf finds the newest record of this type, so an earlier record can't satisfy
            // the check.
            int record = log.lastIndexOf("# CRASH TYPE: " + type);
            // The stack must come after that header, so the search starts at record.
            if (record >= 0 && log.indexOf("# CRASH STACK: \n" + stack, record) > 0) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void postsAndUserDataReachCrashReport() throws Exception {
        // debug: Bugly logs each record; no uploads: their retries (no network here) hold up the records
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(game);
        strategy.setUploadProcess(false);
        CrashReport.initCrashReport(game.getApplicationContext(), GameApplication.getBuglyKey(), true, strategy);
        BuglyExt.postException(new Exception("x1"));
        assertTrue(recorded("JAVA_CATCH", "java.lang.Exception: x1"));
        BuglyExt.postException("{\"location\":\"l2\",\"message\":\"m2\",\"track\":\"t2\"}");
        assertTrue(recorded("Cocos", "l2\nm2\nt2"));
        BuglyExt.postException("l3", "m3", "t3", "{\"a\":1}");
        assertTrue(recorded("Cocos", "l3\nm3\nt3"));
        BuglyExt.postSingleException("{\"title\":\"t4\",\"mapJson\":\"[1]\"}");
        // A single exception repeats its title as location, message and track.
        assertTrue(recorded("Cocos", "t4\nt4\nt4"));
        BuglyExt.postSingleException("not json");
        // Input that is not JSON makes the JSONException itself be reported as a caught Java
        // exception.
        assertTrue(recorded("JAVA_CATCH", "org.json.JSONException"));
        BuglyExt.putUserData("{\"key\":\"k5\",\"value\":\"v5\"}");
        assertEquals("v5", CrashReport.getUserData(game, "k5"));
    }
}
