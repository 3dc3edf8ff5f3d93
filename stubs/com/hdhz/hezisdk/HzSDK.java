// Stand-in for the HeZi ad/event SDK (not served by Maven Central): no campaigns are available, so every trigger reports an error.
package com.hdhz.hezisdk;

import android.app.Activity;

import com.hdhz.hezisdk.bean.HzSDKBean;

public class HzSDK {

    private static final HzSDK INSTANCE = new HzSDK();

    public static HzSDK getInstance() {
        return INSTANCE;
    }

    public void trigger(Activity activity, HzSDKBean bean) {
        if (bean != null && bean.getHzSDKListener() != null) {
            bean.getHzSDKListener().requestError("HeZi SDK not available");
        }
    }
}
