// Stand-in for the HeZi ad/event SDK (not served by Maven Central): trigger callbacks.
package com.hdhz.hezisdk.listener;

import android.content.Context;

import com.hdhz.hezisdk.views.HzSDKTriggerView;

public interface HzSDKListener {
    void requestSuccess(String msg);

    void requestError(String msg);

    boolean onWebViewOpen(Context context, String link);

    void onWebViewFinish();

    boolean dismissWithTrigger(boolean onWebDismiss, HzSDKTriggerView triggerView);

    void onWebViewShareClick(Context context, String title, String content, String imgUrl, String url, String platform);
}
