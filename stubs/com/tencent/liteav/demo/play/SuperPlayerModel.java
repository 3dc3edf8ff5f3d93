// Stand-in for Tencent's SuperPlayer demo module (not served by Maven Central): what to play.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    public int appid;
    public String title = "";
    public String videoURL = "";
    public String placeholderImage = "";
}
