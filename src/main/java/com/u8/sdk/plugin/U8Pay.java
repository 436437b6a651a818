/*
 * init must run before pay, because payPlugin is set only there, either from the config's pay
 * plugin or from the default.
 */
package com.u8.sdk.plugin;

import android.app.Activity;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.base.Constants;
import com.u8.sdk.impl.SimpleDefaultPay;
import com.u8.sdk.utils.PluginFactory;

/**
 * Holds the pay plugin named in the config, or SimpleDefaultPay when none can be created.
 */
public class U8Pay {
    private static U8Pay instance;
    private IPay payPlugin;

    public static U8Pay getInstance() {
        if (instance == null) {
            instance = new U8Pay();
        }
        return instance;
    }

    public void init(Activity activity) {
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(Constants.PLUGIN_TYPE_PAY, activity);
        // The fallback keeps payPlugin non-null after init, so pay needs no null check once init
        // has run.
        if (payPlugin == null) {
            payPlugin = new SimpleDefaultPay();
        }
    }

    public void pay(PayParams data) {
        payPlugin.pay(data);
    }
}
