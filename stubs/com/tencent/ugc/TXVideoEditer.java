// Stand-in for the Tencent UGC SDK (not served by Maven Central): the video editor engine. No
// editing engine here; the app only detaches the listener and releases it.
package com.tencent.ugc;

public class TXVideoEditer {
    private TXVideoGenerateListener generateListener;

    public interface TXVideoGenerateListener {
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        generateListener = listener;
    }

    public void release() {
        generateListener = null;
    }
}
