// Stand-in for GSYVideoPlayer (not served by Maven Central): the shared player manager. The app
// creates no GSY player in this build (its video views are other stand-ins), so there is nothing
// to release.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {
    public static void releaseAllVideos() {
    }
}
