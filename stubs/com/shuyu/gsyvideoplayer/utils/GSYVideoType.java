// Stand-in for GSYVideoPlayer (not served by Maven Central): the global picture scale type setting.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static int showType;

    public static void setShowType(int type) {
        showType = type;
    }
}
