// Stand-in for Umeng share (not served by Maven Central): third-party sign-in answers onComplete with the
// identity in the system property "artworm.signin" ("uid,name,iconurl"); without it sign-in is not available
// and reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            String identity = System.getProperty("artworm.signin", "");
            if (identity.isEmpty()) {
                listener.onError(platform, 0, new UnsupportedOperationException("Sign-in with " + platform + " is not available"));
                return;
            }
            String[] parts = (identity + ",,").split(",", -1);
            Map<String, String> data = new HashMap<>();
            data.put("uid", parts[0]);
            data.put("name", parts[1]);
            data.put("iconurl", parts[2]);
            listener.onComplete(platform, 0, data);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform screens are ever opened.
    }

    public void release() {
    }
}
