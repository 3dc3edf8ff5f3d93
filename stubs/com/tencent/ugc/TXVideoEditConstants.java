// Stand-in for the Tencent UGC SDK (not served by Maven Central): the video info record read by
// TXVideoInfoReader.
package com.tencent.ugc;

public class TXVideoEditConstants {

    public static class TXVideoInfo {
        public long duration;
        public int width;
        public int height;
        public float fps;
        public int audioSampleRate;
    }
}
