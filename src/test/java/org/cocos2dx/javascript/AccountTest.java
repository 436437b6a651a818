/*
 * Drives account calls through ELNETECMgr on the app that AppTest launches, and checks the
 * dialogs, toasts and logs the plugin produces. Sign-in dialogs are answered with press. Each
 * script call the game received is read back from js() in order, so assertions often look at its
 * last one or two entries. The tests also pin which calls the plugin does not support; these must
 * stay silent apart from one log line.
 */
package org.cocos2dx.javascript;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.javascript.elnetec.ELNETECMgr;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTest {
    /**
     * A full role payload for submitExtraData with every field as a string. The test below removes
     * moneyNum to show that a missing number aborts the call.
     */
    private static final String ROLE = "{\"dataType\":\"3\",\"extMapData\":\"x\",\"serverId\":\"7\","
            + "\"serverName\":\"s7\",\"roleId\":\"r1\",\"roleName\":\"SGVybyUyMEE=\",\"roleLevel\":\"5\","
            + "\"roleType\":\"t\",\"roleBronLevel\":\"1\",\"power\":\"99\",\"partyName\":\"p\",\"vip\":\"2\","
            + "\"moneyNum\":\"100\",\"roleCreateTime\":\"1700000000\",\"roleLevelUpTime\":\"1700000001\","
            + "\"totalCoin\":\"50\",\"consumeCoin\":\"20\",\"itemId\":\"i1\",\"itemName\":\"sword\","
            + "\"itemTotalPrice\":\"9\",\"itemRemainCoin\":\"30\",\"itemConsumeTime\":\"4\",\"ranking\":\"8\","
            + "\"powerChangeTime\":\"6\",\"eventKey\":\"k\",\"eventName\":\"n\",\"eventValue\":\"v\"}";

    /** Signs in with OK and returns the uid and token the script received. */
    private static String[] signIn(String callback) {
        idle();
        press(BUTTON_POSITIVE);
        // The regex needs the callback with four quoted arguments: a numeric uid, a token, the
        // same uid again, and "guest" followed by it, e.g.
        // cc.loginReturn("12","abc","12","guest12").
        Pattern call = Pattern.compile("cc\\." + callback + "\\(\"(\\d+)\",\"([^\"]+)\",\"\\1\",\"guest\\1\"\\)");
        // The callback must be second to last, because the helper expects the login report with
        // 601 as the very last script.
        Matcher m = call.matcher(js().get(js().size() - 2));
        assertTrue(js().toString(), m.matches());
        assertEquals("cc.eventUploadReturn(\"sdk_login_succeed\",\"601\")", js().get(js().size() - 1));
        return new String[] {m.group(1), m.group(2)};
    }

    @Test
    public void loginKeepsGuestAccountWithFreshToken() {
        ELNETECMgr.login("cb");
        String[] first = signIn("loginReturn");
        ELNETECMgr.login("cb");
        String[] second = signIn("loginReturn");
        // Signing in twice keeps the uid but issues a different token each time.
        assertEquals(first[0], second[0]);
        assertNotEquals(first[1], second[1]);
    }

    @Test
    public void cancelledLoginToastsReportsAndOpensNewSignIn() {
        ELNETECMgr.login("cb");
        idle();
        // Kept to prove that pressing Cancel opens a new sign-in dialog instead of reusing this
        // one.
        AlertDialog signIn = dialog();
        press(BUTTON_NEGATIVE);
        assertEquals(game.getString(R.string.yq_toast_text_03), ShadowToast.getTextOfLatestToast());
        // Cancel still reports the login event, with 602 in place of the 601 sent on success.
        assertTrue(js().contains("cc.eventUploadReturn(\"sdk_login_succeed\",\"602\")"));
        assertNotEquals(signIn, dialog());
        assertTrue(dialog().isShowing());
        // the new sign-in is the account switch
        signIn("switchAccountReturn");
    }

    @Test
    public void switchAccountAndLogoutReachScript() {
        ELNETECMgr.switchAccount();
        signIn("switchAccountReturn");
        ELNETECMgr.logout("cb");
        idle();
        assertEquals("cc.logoutReturn()", js().get(js().size() - 1));
    }

    @Test
    public void platformScreensShowTheirDialogs() {
        Runnable[] calls = {ELNETECMgr::showAccountCenter, ELNETECMgr::showBBS, ELNETECMgr::showGift,
            ELNETECMgr::openAgreement};
        // Titles are matched to calls by index, so both arrays must keep the same order.
        String[] titles = {"User center", "BBS", "Gift", "User agreement"};
        for (int i = 0; i < calls.length; i++) {
            calls[i].run();
            // Each call shows its dialog through posted work, so the looper is run before the
            // latest dialog is read.
            idle();
            assertTrue(dialog().isShowing());
            assertEquals(titles[i], shadowOf(dialog()).getTitle().toString());
        }
    }

    @Test
    public void bindPhoneLogsItsOutcome() {
        ELNETECMgr.bindPhone();
        idle();
        press(BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("手机号绑定成功"), bindLogs());
        ELNETECMgr.bindPhone();
        idle();
        press(BUTTON_NEGATIVE);
        // Logs are not cleared between the two binds, so the failure message is the second entry,
        // after the first bind's success message.
        assertEquals("手机号绑定失败", bindLogs().get(1));
    }

    private static List<String> bindLogs() {
        List<String> out = logs("ELNETEC");
        out.removeIf(m -> !m.startsWith("手机号"));
        return out;
    }

    @Test
    public void openLinkViewsTheLink() {
        ELNETECMgr.openLink("https://example.com/news?id=1");
        // openLink must start an ACTION_VIEW activity whose data is exactly the URL passed in.
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/news?id=1"), view.getData());
    }

    @Test
    public void callsZh37LacksAreLoggedAsUnsupportedOnly() {
        AlertDialog before = dialog();
        // Clearing first lets the count below be exact: the four unsupported lines and nothing
        // else under YqLog.
        ShadowLog.clear();
        ELNETECMgr.faq();
        ELNETECMgr.setLanguage("en");
        ELNETECMgr.sdkGetButtonList();
        ELNETECMgr.sdkPresentNaverSDKMainView();
        idle();
        // The script call sdkPresentNaverSDKMainView is logged under the user plugin's name,
        // sqSDKPresentNaverSDKMainView.
        for (String m : new String[] {"faq", "setLanguage", "sdkGetButtonList", "sqSDKPresentNaverSDKMainView"}) {
            assertTrue(m, logs("YqLog").contains("the user plugin does not support " + m));
        }
        assertEquals(4, logs("YqLog").size());
        assertTrue(js().isEmpty());
        assertTrue(logs("ChannelSDK").isEmpty());
        // Getting back the same dialog object proves that none of the calls opened a new one.
        assertSame(before, dialog());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void quitGameExitsOnlyWhenConfirmed() {
        ELNETECMgr.quitGame();
        idle();
        press(BUTTON_NEGATIVE);
        // Log messages are compared whole, so " QuitGame" must match with its leading space. After
        // Cancel it must be absent, and only OK logs it.
        assertFalse(logs("[ELNETEC TEST]").contains(" QuitGame"));
        ELNETECMgr.quitGame();
        idle();
        press(BUTTON_POSITIVE);
        assertTrue(logs("[ELNETEC TEST]").contains(" QuitGame"));
    }

    @Test
    public void realNameQueriesTwiceWhenPluginSupportsIt() {
        ELNETECMgr.realName();
        idle();
        // A single realName call logs the same result line twice: the answer with 1, false and 0
        // in brackets.
        assertEquals(2, Collections.frequency(logs("ELNETEC"), "实名认证结果[1][false][0]"));
    }

    @Test
    public void submitExtraDataLogsAndReportsRoleUnlessNumberMissing() {
        ShadowLog.clear();
        ELNETECMgr.submitExtraData(ROLE);
        // The first line under the test tag is the upload log: " Upload Data" followed by the
        // role's toString.
        String upload = logs("[ELNETEC TEST]").get(0);
        assertTrue(upload, upload.startsWith(" Upload DataUserExtraData{dataType=3, extMapData=x, serverID=7,"));
        // The log is expected to show roleName as Hero A rather than the raw value sent, with
        // numbers such as moneyNum unchanged.
        assertTrue(upload, upload.contains(", roleName=Hero A, ") && upload.contains(", moneyNum=100, ")
                && upload.contains(", roleCreateTime=1700000000, ") && upload.endsWith(", eventValue=v}"));
        // The channel log repeats the same text after its own prefix. For " Upload
        // DataUserExtraData{...}", the substring drops the first 12 characters and leaves
        // "UserExtraData{...}".
        assertEquals(Collections.singletonList("role data: " + upload.substring(" Upload Data".length())),
                logs("ChannelSDK"));

        ShadowLog.clear();
        // Without moneyNum the call throws before logging anything, so both tags stay empty.
        assertThrows(NumberFormatException.class,
            () -> ELNETECMgr.submitExtraData(ROLE.replace("\"moneyNum\":\"100\",", "")));
        assertTrue(logs("[ELNETEC TEST]").isEmpty());
        assertTrue(logs("ChannelSDK").isEmpty());
    }

    @Test
    public void shareResultsReachTheirCallbacks() {
        ELNETECMgr.shareToWechat("{\"title\":\"t\"}");
        idle();
        assertEquals("cc.shareSdkReturn(1)", js().get(js().size() - 1));
        // Drops whatever activity the first share started, so the next read returns the chooser
        // from shareGame.
        shadowOf(game).getNextStartedActivity();
        ELNETECMgr.shareGame("hello");
        idle();
        assertEquals("cc.shareReturn(1)", js().get(js().size() - 1));
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent, whose text is the message given to
        // shareGame.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
