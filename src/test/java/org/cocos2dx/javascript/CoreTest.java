/*
 * Checks two parts of the SDK core on the launched app. Activity events must reach a registered
 * callback once. Init must fall back to default plugins when the config names none, and the config
 * is restored afterwards for later tests.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.u8.sdk.ELNETEC;
import com.u8.sdk.impl.ActivityCallbackAdapter;
import com.u8.sdk.utils.PluginFactoryUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.cocos2dx.javascript.elnetec.ELNETECMgr;
import org.junit.Test;

public class CoreTest extends AppTest {

    @Test
    public void activityCallsReachEachRegisteredCallbackOnce() {
        List<String> calls = new ArrayList<>();
        ActivityCallbackAdapter callback = new ActivityCallbackAdapter() {
            @Override
            public void onPause() {
                calls.add("pause");
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                calls.add("result " + requestCode + " " + resultCode);
            }
        };
        ELNETEC.getInstance().setActivityCallback(callback);
        // Registering the same callback twice must still deliver each event once, which the exact
        // list below proves.
        ELNETEC.getInstance().setActivityCallback(callback);
        game.onPause();
        game.onActivityResult(7, Activity.RESULT_OK, null);
        // RESULT_OK is -1, hence "result 7 -1".
        assertEquals(Arrays.asList("pause", "result 7 -1"), calls);
    }

    @Test
    public void unconfiguredPluginsFallBackToTheDefaults() {
        Properties config = PluginFactoryUtils.getConfig();
        // The config is one shared Properties object, so a copy is kept and put back in finally.
        Properties saved = (Properties) config.clone();
        try {
            config.remove("plugin.1");
            config.remove("plugin.2");
            config.remove("plugin.7");
            // Init runs again so the removed entries take effect and each default logs its own
            // line.
            ELNETEC.getInstance().init(game);
            ELNETECMgr.login("");
            ELNETECMgr.sdkVip("{}", "", "");
            ELNETECMgr.initAd();
            List<String> log = logs("YqLog");
            assertTrue(log.contains("The plug-in is not loaded. not implements login"));
            assertTrue(log.stream().anyMatch(line -> line.startsWith("调用[支付接口]接口成功")));
            assertTrue(log.contains("the ad plugin is not loaded"));
        } finally {
            config.putAll(saved);
            // Running init again with the restored config brings the configured plugins back, and
            // idle drains the work that init posted.
            ELNETEC.getInstance().init(game);
            idle();
        }
    }
}
