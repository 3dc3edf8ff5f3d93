/*
 * Per-video playback state that groups a Tencent TXVodPlayer with its view, play URL, position,
 * orientation, review status and start flag.
 */
package com.pridatec.artworm.bean;

import android.view.View;

import com.tencent.rtmp.TXVodPlayer;

public class ArtVideoPlayInfo {
    public TXVodPlayer txVodPlayer;//播放器
    public int pos;//记录播放位置
    public boolean isHorizontal;//视频是否是横屏
    public View playerView;
    public int reviewstatus;
    public boolean isBegin;// 是否是开始

    public String playURL;
}
