// Stand-in for the Tencent UGC SDK (not served by Maven Central): the recorder's settings, its result and
// its listener, as TCVideoRecordActivity uses them.
package com.tencent.ugc;

public class TXRecordCommon {

    public static class TXUGCCustomConfig {
        public int videoFps = 20;
        public int audioSampleRate = 48000;
        /** Longest recording in ms: the recording ends by itself then. */
        public int maxDuration = 60000;
    }

    public static class TXRecordResult {
        /** 0 when the files were written, below 0 otherwise (descMsg says why). */
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    public interface ITXVideoRecordListener {
        void onRecordComplete(TXRecordResult result);
    }
}
