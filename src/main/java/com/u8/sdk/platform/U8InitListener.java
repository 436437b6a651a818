/*
 * Result codes are ints chosen by the channel adapter: zh37SDK, for example, sends 1 or 2 to
 * onInitResult, 4 or 5 to onLoginResult, and 10 or 11 to onPayResult.
 */
package com.u8.sdk.platform;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;

import java.util.List;
import java.util.Map;

/**
 * Receives every result that the channel reports through the core.
 */
public interface U8InitListener {
    void onInitResult(int result, String msg);

    void onLoginResult(int retCode, UToken data);

    void onPayResult(int retCode, String msg);

    void onSinglePayResult(int resultCode, U8Order order);

    void onLogout();

    void onSwitchAccount(UToken data);

    void onRealnameResult(URealNameInfo info);

    void onDestroy();

    /**
     * Receives the channel's map together with the tag the game passed to queryProducts.
     */
    void onQueryProducts(Map<String, String> products, String tag);

    void onProductQueryResult(List<ProductQueryResult> queryResults);

    void onResult(int code, String msg);
}
