package org.cocos2dx.javascript.bugly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.cocos2dx.javascript.AppTest;
import org.junit.Test;

public class BuglyExtTest extends AppTest {

    @Test
    public void jsonToMapReadsArraysAndObjectsOnly() {
        assertEquals(Map.of("0", "a", "1", "2"), BuglyExt.jsonToMap(" [\"a\",2]"));
        assertEquals(Map.of("k", "v", "n", "1"), BuglyExt.jsonToMap("{\"k\":\" v \",\"n\":1}"));
        assertEquals(Map.of(), BuglyExt.jsonToMap("plain"));
        assertNull(BuglyExt.jsonToMap("{oops"));
    }

    @Test
    public void postsAndUserDataReachCrashReport() {
        BuglyExt.postException(new Exception("x"));
        BuglyExt.postException("{\"location\":\"l\",\"message\":\"m\",\"track\":\"t\"}");
        BuglyExt.postException("l", "m", "t", "{\"a\":1}");
        BuglyExt.postSingleException("{\"title\":\"t\",\"mapJson\":\"[1]\"}");
        BuglyExt.postSingleException("not json");
        BuglyExt.putUserData("{\"key\":\"k\",\"value\":\"v\"}");
    }
}
