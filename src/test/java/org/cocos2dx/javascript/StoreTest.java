/*
 * Checks ELNETECMgr's store calls against the ChannelSDK stub. Product queries answer the script
 * as cc.<callback>(prices JSON, "tag"), and sdkVip reports cc.payFailReturn or cc.paySucReturn
 * depending on ChannelSDK's static paid flag. That flag is shared by all tests, so it is reset
 * after each one. last() reads the newest script that the app sent.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import channelsdk.ChannelSDK;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.javascript.elnetec.ELNETECMgr;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StoreTest extends AppTest {
    /**
     * "600" occurs only once, in price, so the bad-field test can replace the price alone.
     */
    private static final String PAY = "{\"orderId\":\"o1\",\"roleName\":\"SGVybyUyMEE=\",\"productId\":\"p1\","
            + "\"productName\":\"Gems\",\"productDesc\":\"60 gems\",\"price\":600,\"ratio\":10,\"gameCoin\":60,"
            + "\"coinNum\":60,\"serverId\":\"7\",\"serverName\":\"s7\",\"roleId\":\"r1\",\"roleLevel\":5,"
            + "\"vip\":\"2\",\"sdkTime\":\"0\",\"mallId\":\"m1\",\"cpProductId\":\"c1\",\"ext\":\"e\"}";

    @After
    public void unpay() {
        // paid is static, so without this reset a test that set it paid would leave the next test
        // paid too.
        ChannelSDK.setPaid(false);
    }

    private static String last() {
        // Returns the newest entry and throws when nothing has been sent yet.
        return js().get(js().size() - 1);
    }

    @Test
    public void queryProductsAnswersCataloguePricesWithTag() throws Exception {
        String params = "{\"type\":\"1\",\"products\":[\"p1\",\"p2\",\"p9\"]}";
        long before = System.currentTimeMillis();
        ELNETECMgr.queryProducts(params, "cb");
        idle();
        // Group 1 captures the prices object and group 2 the all-digit tag.
        Matcher m = Pattern.compile("cc\\.cb\\((\\{.*\\}),\"(\\d+)\"\\)").matcher(last());
        assertTrue(last(), m.matches());
        JSONObject prices = new JSONObject(m.group(1));
        // p9 is not in the catalogue, so only p1 and p2 come back.
        assertEquals(2, prices.length());
        assertEquals("6.00", prices.getString("p1"));
        assertEquals("30.00", prices.getString("p2"));
        long tag = Long.parseLong(m.group(2));
        // Without a tag argument the tag is the current time in milliseconds, so it must lie
        // between the times taken before and after the call.
        assertTrue(tag >= before && tag <= System.currentTimeMillis());

        // A third argument is passed through as the tag.
        ELNETECMgr.queryProducts(params, "cb2", "mine");
        idle();
        assertTrue(last(), last().startsWith("cc.cb2({") && last().endsWith("},\"mine\")"));
    }

    @Test
    public void queryProductsWithoutProductsSkipsAndBadTypeQueriesNothing() {
        ShadowLog.clear();
        ELNETECMgr.queryProducts("{\"type\":\"1\"}", "cb", "t");
        idle();
        // Without a products array no callback is sent at all.
        assertTrue(js().isEmpty());
        // a bad type stops the parse before the products: the query runs with none
        ELNETECMgr.queryProducts("{\"type\":\"x\",\"products\":[\"p1\"]}", "cb", "t");
        idle();
        assertEquals("cc.cb({},\"t\")", last());
    }

    @Test
    public void sdkVipReportsUnpaidThenPaidMall() {
        ELNETECMgr.sdkVip(PAY, "ok", "err");
        idle();
        // Unpaid gives the failure code 11, after the stub has logged the order it received.
        assertEquals("cc.payFailReturn(11)", last());
        assertEquals("pay order o1, product p1, price 600", logs("ChannelSDK").get(logs("ChannelSDK").size() - 1));
        ChannelSDK.setPaid(true);
        ELNETECMgr.sdkVip(PAY, "ok", "err");
        idle();
        // Once paid, the success callback carries the mallId, m1.
        assertEquals("cc.paySucReturn(\"m1\")", last());
    }

    @Test
    public void sdkVipWithBadFieldPaysWithWhatWasParsed() {
        ChannelSDK.setPaid(true);
        ShadowLog.clear();
        ELNETECMgr.sdkVip(PAY.replace("600", "\"lots\""), "ok", "err");
        idle();
        // productId was set before price failed; orderId (the extension) and mallId come later
        assertEquals("pay order null, product p1, price 0", logs("ChannelSDK").get(0));
        // mallId is never parsed, so the callback quotes the text "null".
        assertEquals("cc.paySucReturn(\"null\")", last());
    }
}
