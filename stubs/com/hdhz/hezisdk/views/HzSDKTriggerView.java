// Stand-in for the HeZi ad/event SDK (not served by Maven Central): the floating campaign view (never shown here).
package com.hdhz.hezisdk.views;

import android.content.Context;
import android.widget.FrameLayout;

public class HzSDKTriggerView extends FrameLayout {
    public HzSDKTriggerView(Context context) {
        super(context);
    }
}
