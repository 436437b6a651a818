// Stand-in for the ad network's SDK (config plugin type 7): it has no ads.
package adnetwork;

import android.app.Activity;

import com.u8.sdk.ELNETEC;
import com.u8.sdk.ad.IAdVideoListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers every call at once through the core's onResult: init succeeds, no video ever loads.
 */
public class AdNetworkVideo implements IAdVideoListener {

    private boolean init;
    private String adUserId;
    private String dynamicUserId;

    /**
     * Built by the core's plugin factory with the game activity, which it does not need.
     */
    public AdNetworkVideo(Activity activity) {
    }

    @Override
    public void initAd() {
        init = true;
        ELNETEC.getInstance().onResult(62, "ok");
    }

    /**
     * Reports the state as JSON, e.g. {"init":true,"adUserId":"u1","dynamicUserId":null}.
     */
    @Override
    public void validateIntegration() {
        JSONObject state = new JSONObject();
        try {
            state.put("init", init);
            state.put("adUserId", adUserId == null ? JSONObject.NULL : adUserId);
            state.put("dynamicUserId", dynamicUserId == null ? JSONObject.NULL : dynamicUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ELNETEC.getInstance().onResult(65, state.toString());
    }

    @Override
    public void setAdUserId(String userId) {
        adUserId = userId;
    }

    @Override
    public void setDynamicUserId(String userId) {
        dynamicUserId = userId;
    }

    @Override
    public void loadVideo() {
        ELNETEC.getInstance().onResult(63, "no fill");
    }

    @Override
    public void isVideoAvailable() {
        ELNETEC.getInstance().onResult(56, "false");
    }

    @Override
    public void showAd() {
        ELNETEC.getInstance().onResult(64, "no video");
    }
}
