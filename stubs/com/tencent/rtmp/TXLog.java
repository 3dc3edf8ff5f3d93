// Stand-in for the Tencent LiteAV SDK (not served by Maven Central): TXLog writes to android.util.Log.
package com.tencent.rtmp;

import android.util.Log;

public class TXLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
