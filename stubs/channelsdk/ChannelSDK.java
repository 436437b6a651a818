// Stand-in for the channel's SDK (sign-in, payment, store and platform screens); only zh37SDK calls it.
package channelsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Sign-in offers one guest account per install; payment stays unpaid unless a test sets it paid;
 * prices come from catalogue.properties beside this class. Every answer is posted to the main
 * looper.
 */
public class ChannelSDK {
    private static final String TAG = "ChannelSDK";
    private static ChannelSDK instance;
    private static boolean paid;

    /**
     * ok is false on failure or cancel; data holds the answer, or "msg" on failure.
     */
    public interface Callback {
        void onResult(boolean ok, Map<String, String> data);
    }

    public static ChannelSDK getInstance() {
        if (instance == null) {
            instance = new ChannelSDK();
        }
        return instance;
    }

    /**
     * Only a test's own call sets payments paid.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public void init(Activity activity, String appId, String appKey, Callback callback) {
        boolean ok = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        answer(callback, ok, "msg", ok ? "init success" : "missing appId or appKey");
    }

    /**
     * OK signs in the guest account with a fresh token; Cancel fails.
     */
    public void login(Activity activity, Callback callback) {
        SharedPreferences prefs = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String stored = prefs.getString("guest_uid", null);
        String uid = stored != null ? stored
                : String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits()) % 100000000L);
        if (stored == null) {
            prefs.edit().putString("guest_uid", uid).apply();
        }
        String name = "guest" + uid;
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setMessage("Continue as " + name + "?")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    Map<String, String> data = new HashMap<>();
                    data.put("uid", uid);
                    data.put("token", UUID.randomUUID().toString());
                    data.put("name", name);
                    answer(callback, true, data);
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> answer(callback, false, "msg", "cancelled"))
                .show());
    }

    public void logout(Callback callback) {
        answer(callback, true, "msg", "logout");
    }

    /**
     * User center, BBS, gift and agreement screens: a dialog titled with the screen.
     */
    public void showScreen(Activity activity, String title) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton(android.R.string.ok, null)
                .show());
    }

    public void bindPhone(Activity activity, Callback callback) {
        activity.runOnUiThread(() -> {
            EditText number = new EditText(activity);
            number.setInputType(InputType.TYPE_CLASS_PHONE);
            new AlertDialog.Builder(activity)
                    .setTitle("Bind phone")
                    .setView(number)
                    .setPositiveButton(android.R.string.ok,
                            (d, w) -> answer(callback, true, "phone", number.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> answer(callback, false, "msg", "cancelled"))
                    .show();
        });
    }

    public void openLink(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Succeeds when the share chooser started.
     */
    public void share(Activity activity, String content, Callback callback) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content);
        try {
            activity.startActivity(Intent.createChooser(send, "Share"));
            answer(callback, true, "msg", "shared");
        } catch (ActivityNotFoundException e) {
            answer(callback, false, "msg", e.toString());
        }
    }

    public void exit(Activity activity, Callback callback) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle("Quit the game?")
                .setPositiveButton(android.R.string.ok, (d, w) -> answer(callback, true, "msg", "exit"))
                .setNegativeButton(android.R.string.cancel, (d, w) -> answer(callback, false, "msg", "cancelled"))
                .show());
    }

    /**
     * The guest account is not real-name verified.
     */
    public void queryRealName(Callback callback) {
        Map<String, String> data = new HashMap<>();
        data.put("realname", "false");
        data.put("age", "0");
        answer(callback, true, data);
    }

    public void reportRole(String roleData) {
        Log.d(TAG, "role data: " + roleData);
    }

    public void pay(Activity activity, String orderId, String productId, int price, Callback callback) {
        Log.d(TAG, "pay order " + orderId + ", product " + productId + ", price " + price);
        answer(callback, paid, "msg", paid ? "paid" : "unpaid");
    }

    /**
     * Answers productId → price for the requested ids that the catalogue holds.
     */
    public void queryProducts(List<String> productIds, Callback callback) {
        Properties catalogue = new Properties();
        try (InputStream in = ChannelSDK.class.getResourceAsStream("catalogue.properties")) {
            catalogue.load(in);
        } catch (Exception e) {
            Log.e(TAG, "no catalogue", e);
        }
        Map<String, String> prices = new HashMap<>();
        if (productIds != null) {
            for (String id : productIds) {
                if (catalogue.containsKey(id)) {
                    prices.put(id, catalogue.getProperty(id));
                }
            }
        }
        answer(callback, true, prices);
    }

    private void answer(Callback callback, boolean ok, String key, String value) {
        Map<String, String> data = new HashMap<>();
        data.put(key, value);
        answer(callback, ok, data);
    }

    private void answer(Callback callback, boolean ok, Map<String, String> data) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(ok, data));
    }
}
