/*
 * Shows a vertically swiped list of short videos with one player per page, plus like, comment,
 * share and record actions. initView reads the list, the start position and the "where" code from
 * the intent. setListener then builds the views, pager and adapter, jumps to the start page and
 * registers a call-state listener. The adapter creates and starts a player for each page it
 * instantiates and stops it when the page is destroyed. The page transformer makes the settled
 * page's player the shared mTXVodPlayer, which the pause button, phone listener, lifecycle
 * callbacks and record launch all act on; reaching the last page fetches more items into the same
 * list.
 */
package com.pridatec.artworm.activity.channel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.ArtVideoPlayInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ShareInfo;
import com.pridatec.artworm.fragment.artvideo.ArtVideoInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.artworm.utils.OnClickModelListener;
import com.pridatec.artworm.videocommon.utils.TCUtils;
import com.pridatec.artworm.videorecord.TCVideoRecordActivity;
import com.pridatec.artworm.views.ArtVideoCommentPopup;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.utils.okHttp.DownloadUtil;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArtVideoPlayActivity extends BaseActivity  {
    private static final String TAG = "TCVodPlayerActivity";
    @BindView(R.id.vertical_view_pager)
    VerticalViewPager mVerticalViewPager;
    @BindView(R.id.imgBtn_follow_shot)
    ImageButton mImgBtnFollowShot;
    TXCloudVideoView mTXCloudVideoView;
    ImageView mIvCover;
    /**
     * Points at the player of the page that last settled in the transformer; each page's own
     * player lives in the adapter's playerInfoList. It is null until a page settles and is set
     * back to null in onDestroy.
     */
    private TXVodPlayer mTXVodPlayer;
    ImageView item_art_video_stop;
    /**
     * Backing list for the pager. It is replaced by the intent's list in initView and by a first
     * page of results, and later pages are appended to it. getCount reads its size directly, so
     * each change must be followed by notifyDataSetChanged.
     */
    private List<ArtVideoInfo> mTCLiveInfoList = new ArrayList<>();
    /**
     * Page to show first, from the intent's "pos" extra (0 if absent); initPlayerSDK applies it
     * once.
     */
    private int mInitTCLiveInfoPosition = 0;
    /**
     * Index from the last onPageSelected call; the transformer looks up the current player with it
     * and downloadVideo picks the item with it.
     */
    private int mCurrentPosition;
    private MyPagerAdapter mPagerAdapter;
    /**
     * Built once in initPhoneListener; afterwards only its weak player reference is swapped when
     * the transformer picks a new current player.
     */
    private PhoneStateListener mPhoneListener = null;
    private ProgressDialog mDownloadProgressDialog;
    private TXVideoInfoReader mVideoInfoReader;
    ShareInfo shareInfo;
    //分页
    int page = 0;
    /**
     * Set when onPageScrolled starts a fetch and cleared by any response with code 1, success or
     * not, so at most one list fetch is in flight.
     */
    boolean isLoadingMore = false;
    //页面来源
    int where = 0;
    /**
     * Label of the first item in the intent's list, sent with every getArtVideoList request.
     */
    int label;
    @Override
    public void initView() {
        //状态栏字体不设为黑色
        StatusbarUtil.setFontBlack(this,false);
        setContentView(R.layout.activity_art_video_play);
        mTCLiveInfoList = getIntent().getParcelableArrayListExtra("video");
        mInitTCLiveInfoPosition = getIntent().getIntExtra("pos",0);
        where = getIntent().getIntExtra("where",0);
        // A list that is present is expected to be non-empty, since only its first item's label is
        // read.
        if(mTCLiveInfoList!=null)
            label = mTCLiveInfoList.get(0).label;
    }

    @Override
    public void setListener() {
        // Order matters. Views and the adapter must exist before initPlayerSDK moves the pager.
        // The phone listener is repointed to mTXVodPlayer whenever a page becomes current.
        initViews();
        initPlayerSDK();
        initPhoneListener();
    }

    @Override
    public void setOthers() {
        setTopBarBg(1);
        setTopBar("");
        setTopLeftDraw(R.drawable.ic_back);
    }
    //获取艺术视频列表
    private void getArtVideoList(){
        // Pre-increment: a fresh activity sends page 1, then 2, and so on, with 20 rows each. The
        // response arrives at httpResponse with code 1.
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("label", label);
        params.put("pagerows", 20);
        params.put("page", page);
        Observable<BaseModel<List<ArtVideoInfo>>> observable = RtRxOkHttp.getApiService().getArtVideoList(
                CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this,1);
    }
    //获取我发布的视频列表
    private void getMineArtVideoList(){
        // Same paging and response code as getArtVideoList, but no label is sent.
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("page", page);
        params.put("pagerows", 20);
        Observable<BaseModel<List<ArtVideoInfo>>> observable = RtRxOkHttp.getApiService().getMineArtVideoList(
                CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this,1);
    }
    //获取我点赞的视频列表
    private void getMinePraiseVideoList(){
        // Same paging and response code 1 as the other list requests, so httpResponse handles all
        // three the same way.
        page++;
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("page", page);
        params.put("pagerows", 20);
        Observable<BaseModel<List<ArtVideoInfo>>> observable = RtRxOkHttp.getApiService().getMinePraiseVideoList(
                CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this,1);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int responseCode) {
        // Cleared before the success check, so a failed fetch still lets the next scroll to the
        // last page try again.
        if(responseCode==1)
            isLoadingMore = false;
        if(isSuccess){
            switch (responseCode){
                case 1://艺术视频列表
                    BaseModel<List<ArtVideoInfo>> baseModel = (BaseModel<List<ArtVideoInfo>>) data;
                    if(baseModel.code==1){
                        // page has already been incremented, so 1 means this is the first fetch
                        // and its result replaces the list. For example, after a second fetch page
                        // is 2 and the new items are appended after the existing ones.
                        if(page==1){
                            mTCLiveInfoList = baseModel.data;
                            // getCount reads mTCLiveInfoList directly, so this notify is what
                            // makes the pager see the new list and size.
                            mPagerAdapter.notifyDataSetChanged();
                        }else{
                            mTCLiveInfoList.addAll(baseModel.data);
                            mPagerAdapter.notifyDataSetChanged();;
                        }
                    }
                    break;
            }
        }
    }

    private void initPhoneListener() {
        // If the listener is built here, mTXVodPlayer may still be null; the transformer fills in
        // the real player when a page settles.
        if (mPhoneListener == null)
            mPhoneListener = new TXPhoneStateListener(mTXVodPlayer);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // The listener stays registered until onDestroy calls listen again with LISTEN_NONE.
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    //UI
    private void initViews() {
        // These lookups search the activity layout; the transformer later repoints both fields to
        // the views inside the settled page.
        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.player_cloud_view);
        mIvCover = (ImageView) findViewById(R.id.player_iv_cover);
        mImgBtnFollowShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a token the user is sent to login. Otherwise the video info reader is
                // fetched once and kept, then downloadVideo works on the current page's item.
                if(TextUtils.isEmpty(App.getInstance().getToken())){
                    toastMsg("合拍需先登录！");
                    startActivity(new Intent(ArtVideoPlayActivity.this,LoginActivity.class));
                }else{
                    if (mVideoInfoReader == null) {
                        mVideoInfoReader = TXVideoInfoReader.getInstance();
                    }
                    downloadVideo();
                }

            }
        });

        // One dialog is reused for every download. It cannot be dismissed by the user, so only the
        // download callbacks or the existing-file path in downloadVideo close it.
        mDownloadProgressDialog = new ProgressDialog(this);
        mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDownloadProgressDialog.setCancelable(false);// 设置是否可以通过点击Back键取消
        mDownloadProgressDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条

        // Keeps two pages on each side alive, so up to five pages, each with its own player, exist
        // at once. Pages further away go through destroyItem, which stops their players.
        mVerticalViewPager.setOffscreenPageLimit(2);
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                TXLog.i(TAG, "mVerticalViewPager, onPageScrolled position = "+i);
                // This check runs on every scroll callback at the last index, so isLoadingMore is
                // what limits it to one request. For example, with 20 items, scrolling on position
                // 19 fetches the next page, unless where is 1 or 2.
                if(i==mTCLiveInfoList.size()-1&&where!=1&&where!=2&&!isLoadingMore){
                    isLoadingMore = true;
                    getArtVideoList();
                }
            }

            @Override
            public void onPageSelected(int i) {
                TXLog.i(TAG, "mVerticalViewPager, onPageSelected position = " + i);
                mCurrentPosition = i;
                TXLog.i(TAG, "滑动后，让之前的播放器暂停，mTXVodPlayer = " + mTXVodPlayer);
                // Leaves the previous page's player rewound and paused; the transformer resumes
                // the new page's player once that page settles at offset 0.
                if (mTXVodPlayer != null) {
                    //必须要重新开始播放
                    mTXVodPlayer.seek(0);
                    mTXVodPlayer.pause();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                TXLog.i(TAG, "mVerticalViewPager, transformPage pisition = " + position + " mCurrentPosition"+mCurrentPosition);
                // Only a page exactly at offset 0 is handled, so scroll frames in between are
                // ignored and the switch happens once per settled page.
                if (position != 0.0f) {
                    return;
                }
                ViewGroup pagerViewGroup = (ViewGroup) page;
                // Shared view fields are repointed to the settled page, so play events, onPause
                // and the pause button act on that page's views.
                mIvCover = (ImageView) pagerViewGroup.findViewById(R.id.player_iv_cover);
                mTXCloudVideoView = (TXCloudVideoView) pagerViewGroup.findViewById(R.id.player_cloud_view);
                item_art_video_stop = (ImageView) pagerViewGroup.findViewById(R.id.item_art_video_stop);
                // The lookup uses mCurrentPosition, not the page view, so it finds the player that
                // onPageSelected last made current.
                ArtVideoPlayInfo txPlayInfo = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (txPlayInfo != null) {
                    txPlayInfo.txVodPlayer.resume();
                    mTXVodPlayer = txPlayInfo.txVodPlayer;
                    if (mPhoneListener != null) {
                        ((TXPhoneStateListener) mPhoneListener).mPlayer = new WeakReference<>(mTXVodPlayer);
                    }
                    item_art_video_stop.setImageResource(R.drawable.bg_art_video_play);
                }
            }
        });

        // The adapter is attached after both listeners are set; initPlayerSDK needs it attached
        // before it calls setCurrentItem.
        mPagerAdapter = new MyPagerAdapter();
        mVerticalViewPager.setAdapter(mPagerAdapter);
    }

    private void downloadVideo() {
        // The file name comes from the video URL, so a video already saved in the ArtWorm folder
        // on external storage is reused without downloading again.
        ArtVideoInfo tcLiveInfo = mTCLiveInfoList.get(mCurrentPosition);
        mDownloadProgressDialog.show();
        String savePath = "ArtWorm";
        File saveDir = new File(Environment.getExternalStorageDirectory(), savePath);
        String fileName = DownloadUtil.getNameFromUrl(tcLiveInfo.video_url);
        File file = new File(saveDir, fileName);
        if (file.exists()) {
            mDownloadProgressDialog.dismiss();
            // The recorder is given the local file's frame rate and sample rate;
            // startRecordActivity normalizes both.
            TXVideoEditConstants.TXVideoInfo videoInfo = mVideoInfoReader.getVideoFileInfo(file.getAbsolutePath());
            startRecordActivity(file.getAbsolutePath(), (int) videoInfo.fps, videoInfo.audioSampleRate);
        } else {
            mDownloadProgressDialog.setMessage(this.getResources().getString(R.string.tc_vod_player_activity_download_video_is_downloading));
            try {
                // Every callback posts its work through runOnUiThread before it touches the dialog
                // or starts an activity.
                DownloadUtil.get().download(tcLiveInfo.video_url, "ArtWorm", "", new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path,final String url) {
                        ArtVideoPlayActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDownloadProgressDialog.dismiss();
                                // The second callback argument is used as the local file path for
                                // both the info read and the recorder.
                                TXVideoEditConstants.TXVideoInfo videoInfo = mVideoInfoReader.getVideoFileInfo(url);
                                startRecordActivity(url, (int) videoInfo.fps, videoInfo.audioSampleRate);
                            }
                        });
                    }

                    @Override
                    public void onDownloading(String path,final int progress) {
                        TXCLog.i(TAG, "downloadVideo, progress = " + progress);
                        ArtVideoPlayActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Appends the integer percent to the downloading text; for
                                // example, progress 42 shows the message followed by "42%".
                                mDownloadProgressDialog.setMessage(ArtVideoPlayActivity.this.getResources().getString(R.string.tc_vod_player_activity_download_video_is_downloading) + progress + "%");
                            }
                        });
                    }

                    @Override
                    public void onDownloadFailed(String e) {
                        ArtVideoPlayActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDownloadProgressDialog.dismiss();
                                toastMsg(ArtVideoPlayActivity.this.getResources().getString(R.string.tc_vod_player_activity_download_video_download_failed));
                            }
                        });
                    }
                });
            } catch (IOException e) {
                // An IOException thrown while starting the download only closes the dialog; no
                // message is shown.
                mDownloadProgressDialog.dismiss();
                e.printStackTrace();
            }
        }
    }


    /**
     * A frame rate of 0 or less becomes 20. The caller's int cast truncates fractional rates, so
     * 29.97 arrives as 29.
     */
    private void startRecordActivity(final String url, int fps, int audioSampleRate) {
        if (fps <= 0) {
            fps = 20;
        }
        //限制音频采样率为标准的8000或16000或32000或44100，其余为48000
        if (audioSampleRate == 8000) {
            audioSampleRate = 8000;
        } else if (audioSampleRate == 16000) {
            audioSampleRate = 16000;
        } else if (audioSampleRate == 32000) {
            audioSampleRate = 32000;
        } else if (audioSampleRate == 44100) {
            audioSampleRate = 44100;
        } else {
            // Any other rate is sent as 48000; for example, 22050 or 0 both become 48000.
            audioSampleRate = 48000;
        }
        Intent intent = new Intent(this, TCVideoRecordActivity.class);
        intent.putExtra("type", 5);
        intent.putExtra("key_video_editer_path", url);
        // The duration is read from the current page's player, so a page must have settled before
        // recording starts.
        intent.putExtra("duration", mTXVodPlayer.getDuration());
        intent.putExtra("audio_sample_rate", audioSampleRate);
        intent.putExtra("record_config_fps", fps);
        startActivity(intent);
    }

    private void initPlayerSDK() {
        // Only moves the pager; the adapter creates the players and the transformer chooses the
        // current one.
        mVerticalViewPager.setCurrentItem(mInitTCLiveInfoPosition);
    }

    private void restartPlay() {
        // Called on the end-of-playback event; it resumes the shared current player, which loops
        // the visible video.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only the current page's view and player; other live pages were already paused
        // when they stopped being current.
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }

        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        // Stops the current player first, then every player the adapter still holds, before
        // dropping the shared reference and unregistering the call listener.
        stopPlay(true);
        mPagerAdapter.onDestroy();
        mTXVodPlayer = null;
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
            mPhoneListener = null;
        }
    }


    protected void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }
    }

    @Override
    protected void showErrorAndQuit(String errorMsg) {
        // Stops the current page's playback before the base class shows the message and quits.
        mTXCloudVideoView.onPause();
        stopPlay(true);

        Intent intent = new Intent();
        intent.putExtra("activity_result", errorMsg);
        super.showErrorAndQuit(errorMsg);
    }

    /**
     * Mutes the player while a call rings or is active and unmutes it when the line goes idle. A
     * cleared weak reference turns every case into a no-op, and the field is package-visible so
     * the activity can swap in a new player.
     */
    static class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<TXVodPlayer> mPlayer;

        public TXPhoneStateListener(TXVodPlayer player) {
            mPlayer = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = mPlayer.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Serves one page per item in mTCLiveInfoList. Each page gets its own player, recorded with
     * its position in playerInfoList, so the activity can find a page's player and event handlers
     * can find a player's entry.
     */
    class MyPagerAdapter extends PagerAdapter {

        ArrayList<ArtVideoPlayInfo> playerInfoList = new ArrayList<>();

        /**
         * Autoplay is off, so startPlay in instantiateItem only loads the video, and playback
         * waits for a resume from the transformer or the event handler.
         */
        protected  ArtVideoPlayInfo instantiatePlayerInfo(int position) {
            TXCLog.d(TAG, "instantiatePlayerInfo " + position);
            ArtVideoPlayInfo playInfo = new ArtVideoPlayInfo();
            TXVodPlayer player = new TXVodPlayer(ArtVideoPlayActivity.this);
            player.setRenderRotation(0);
            player.setRenderMode(1);
            player.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {

                    if (event == 2009) {
                        // 分辨率改变：横屏视频旋转显示
                        int width = param.getInt("EVT_PARAM1");
                        int height = param.getInt("EVT_PARAM2");
                        LogUtil.LogV("视频width",width+"---视频height："+height);
                        // Wider-than-tall video uses render mode 1 with -90 rotation; otherwise
                        // mode 0 with no rotation. For example, 1280x720 is rotated and 720x1280
                        // is not.
                        if(width>height){
                            player.setRenderMode(1);
                            player.setRenderRotation(-90);
                        }else{
                            player.setRenderMode(0);
                            player.setRenderRotation(0);
                        }
                    } else if (event == 2006) {
                        // 播放结束后继续播放
                        restartPlay();
                    } else if (event == 2003) {
                        // The entry is marked started for any player, but the cover is hidden only
                        // when this player belongs to the current page, since mIvCover is the
                        // settled page's cover.
                        ArtVideoPlayInfo playInfo = mPagerAdapter.findPlayerInfo(player);
                        if (playInfo != null) {
                            playInfo.isBegin = true;
                        }
                        if (mTXVodPlayer == player) {
                            TXLog.i(TAG, "onPlayEvent, event I FRAME, player = " + player);
                            mIvCover.setVisibility(View.GONE);
                        }
                    } else if (event == 2013) {
                        // Only the current page's player is resumed here, so preloaded neighbours
                        // stay paused after loading.
                        if (mTXVodPlayer == player) {
                            TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                            mTXVodPlayer.resume();
                        }
                    } else if (event == 2004) {
                        ArtVideoPlayInfo playInfo = mPagerAdapter.findPlayerInfo(player);
                        // Needs isBegin from the earlier branch, so the cover stays until that
                        // event has been seen for this player.
                        if (playInfo != null && playInfo.isBegin) {
                            mIvCover.setVisibility(View.GONE);
                            TXCLog.i(TAG, "onPlayEvent, event begin, cover remove");
                        }
                    } else if (event < 0) {
                        if (mTXVodPlayer == player) {
                            TXLog.i(TAG, "onPlayEvent, event prepared, player = " + player);
                            switch (event){
                                default:
                                    break;
                            }
                        }
                        // Every negative event shows a toast with its number, whether or not the
                        // player is current.
                        toastMsg("event:"+event);

                    }

                }

                @Override
                public void onNetStatus(TXVodPlayer player, Bundle status) {

                }
            });
            TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
            // Every player shares this external cache folder, with at most 5 cached items.
            mPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
            mPlayConfig.setMaxCacheItems(5);
            player.setConfig(mPlayConfig);
            player.setAutoPlay(false);
            // The position is stored so destroyItem and the transformer can find this player by
            // page index.
            playInfo.playURL = mTCLiveInfoList.get(position).video_url;
            playInfo.txVodPlayer = player;
            playInfo.pos = position;
            playerInfoList.add(playInfo);
            return playInfo;
        }

        protected  void destroyPlayerInfo(int position) {
            // Loops until no entry matches, so any duplicate entries for one position are all
            // stopped and removed.
            do {
                ArtVideoPlayInfo playInfo = findPlayerInfo(position);
                if (playInfo == null) {
                    break;
                }

                playInfo.txVodPlayer.stopPlay(true);
                playerInfoList.remove(playInfo);
                TXCLog.d(TAG, "destroyPlayerInfo " + position);
            } while (true);
        }

        /**
         * Linear search that returns the first entry with this position, or null; the overload
         * below matches by player instead.
         */
        public  ArtVideoPlayInfo findPlayerInfo(int position) {
            for (int i = 0; i < playerInfoList.size(); i++) {
                ArtVideoPlayInfo playInfo = playerInfoList.get(i);
                if (playInfo.pos == position) {
                    return playInfo;
                }
            }
            return null;
        }

        public  ArtVideoPlayInfo findPlayerInfo(TXVodPlayer player) {
            for (int i = 0; i < playerInfoList.size(); i++) {
                ArtVideoPlayInfo playInfo = playerInfoList.get(i);
                if (playInfo.txVodPlayer == player) {
                    return playInfo;
                }
            }
            return null;
        }

        /**
         * Stops all players still held and empties the list; their pages are not removed from the
         * pager here.
         */
        public void onDestroy() {
            // 销毁所有的播放器对象
            for (ArtVideoPlayInfo playInfo : playerInfoList) {
                playInfo.txVodPlayer.stopPlay(true);
            }
            playerInfoList.clear();
        }

        @Override
        public int getCount() {
            return mTCLiveInfoList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TXCLog.i(TAG, "MyPagerAdapter instantiateItem, position = " + position);
            final ArtVideoInfo tcLiveInfo = mTCLiveInfoList.get(position);
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_player_content, null);
            // The page view takes its position as its id.
            view.setId(position);
            final ImageView item_art_video_stop = (ImageView) view.findViewById(R.id.item_art_video_stop);
            CircleImageView avatarView = (CircleImageView) view.findViewById(R.id.player_civ_avatar);
            Glide.with(ArtVideoPlayActivity.this).setDefaultRequestOptions(
                    new RequestOptions().centerCrop().error(R.drawable.bg_error)
                            .placeholder(R.drawable.bg_default_img)
            ).load(tcLiveInfo.avatar).into(avatarView);
            TextView nameView = (TextView) view.findViewById(R.id.player_tv_publisher_name);
            final TextView tv_art_video_lick = (TextView) view.findViewById(R.id.tv_art_video_lick);
            final ImageView iv_art_video_lick = (ImageView) view.findViewById(R.id.iv_art_video_lick);
            final TextView item_art_video_comment = (TextView) view.findViewById(R.id.item_art_video_comment);
            TextView item_art_video_share = (TextView) view.findViewById(R.id.item_art_video_share);
            TextView item_art_video_title = (TextView) view.findViewById(R.id.item_art_video_title);
            tv_art_video_lick.setText(tcLiveInfo.praise_volume+"");
            item_art_video_comment.setText(tcLiveInfo.comment_volume+"");
            item_art_video_title.setText(tcLiveInfo.video_title);
            // A missing username, or the literal text "null", falls back to the title limited by
            // TCUtils.getLimitString with 10.
            if (!TextUtils.isEmpty(tcLiveInfo.username) && !"null".equals(tcLiveInfo.username)) {
                nameView.setText(tcLiveInfo.username);
            } else {
                nameView.setText(TCUtils.getLimitString(tcLiveInfo.video_title, 10));
            }
            item_art_video_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is anchored to mImgBtnFollowShot. Its callback writes the new
                    // count into the item itself, so the count survives if this page is rebuilt
                    // from the same list.
                    ArtVideoCommentPopup.getInstance()._show(ArtVideoPlayActivity.this,mImgBtnFollowShot,tcLiveInfo.comment_volume,tcLiveInfo.id,tcLiveInfo.uid);
                    ArtVideoCommentPopup.getInstance()._setOnCommentOverListener(new ArtVideoCommentPopup.OnCommentOverListener() {
                        @Override
                        public void resultNum(int num) {
                            tcLiveInfo.comment_volume = num;
                            item_art_video_comment.setText(tcLiveInfo.comment_volume+"");
                        }
                    });
                }
            });
            item_art_video_stop.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mTXVodPlayer.isPlaying()) {
                                item_art_video_stop.setImageResource(R.drawable.icon_art_video_play);
                                if (mTXCloudVideoView != null) {
                                    mTXCloudVideoView.onPause();
                                }

                                if (mTXVodPlayer != null) {
                                    mTXVodPlayer.pause();
                                }
                            } else {
                                item_art_video_stop.setImageResource(R.drawable.bg_art_video_play);
                                if (mTXCloudVideoView != null) {
                                    mTXCloudVideoView.onResume();
                                }

                                if (mTXVodPlayer != null) {
                                    mTXVodPlayer.resume();
                                }
                            }
                        }
                    });
            // Acts on the shared mTXVodPlayer and shared video view, which the transformer keeps
            // pointed at the settled page, so a tap toggles the visible video.
            item_art_video_stop.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mTXVodPlayer.isPlaying()) {
                                item_art_video_stop.setImageResource(R.drawable.icon_art_video_play);
                                if (mTXCloudVideoView != null) {
                                    mTXCloudVideoView.onPause();
                                }

                                if (mTXVodPlayer != null) {
                                    mTXVodPlayer.pause();
                                }
                            } else {
                                item_art_video_stop.setImageResource(R.drawable.bg_art_video_play);
                                if (mTXCloudVideoView != null) {
                                    mTXCloudVideoView.onResume();
                                }

                                if (mTXVodPlayer != null) {
                                    mTXVodPlayer.resume();
                                }
                            }
                        }
                    });
            // Double tap only likes: it sends a praise request when the item is not yet liked and
            // never unlikes, while a single tap does nothing.
            view.setOnTouchListener(new OnClickModelListener(new OnClickModelListener.OnClickCallBack() {
                @Override
                public void oneClick() {
                }

                @Override
                public void doubleClick() {
                    if(TextUtils.isEmpty(App.getInstance().getToken())){
                        startActivity(new Intent(ArtVideoPlayActivity.this, LoginActivity.class));
                    }else{
                        if(!tcLiveInfo.is_praise){
                            Map<String, Object> params = new HashMap<>();
                            params.put("access_token", App.getInstance().getToken());
                            params.put("pid", tcLiveInfo.id);
                            params.put("type", 5);
                            Observable<BaseModel> obser = RtRxOkHttp.getApiService().operaPraise(CreateParamsUtil.createRequestBody(params));
                            RtRxOkHttp.getInstance().createRtRx(obser,new HttpRxListener(){
                                @Override
                                public void httpResponse(Object data, boolean isSuccess, int responseCode) {
                                    BaseModel baseModel = (BaseModel) data;
                                    if(baseModel.code==1){
                                        // On success the item is marked liked and its count is
                                        // raised by one locally, without fetching again.
                                        tcLiveInfo.is_praise = true;
                                        iv_art_video_lick.setColorFilter(Color.parseColor("#FE2C55"));
                                        tcLiveInfo.praise_volume++;
                                        tv_art_video_lick.setText(tcLiveInfo.praise_volume+"");
                                    }
                                }
                            },2);
                        }
                    }

                }
            }));
            iv_art_video_lick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(App.getInstance().getToken())){
                        startActivity(new Intent(ArtVideoPlayActivity.this, LoginActivity.class));
                    }else{
                        // The same request is sent for like and unlike; the direction is decided
                        // from the local flag when the response arrives.
                        Map<String, Object> params = new HashMap<>();
                        params.put("access_token", App.getInstance().getToken());
                        params.put("pid", tcLiveInfo.id);
                        params.put("type", 5);
                        Observable<BaseModel> obser = RtRxOkHttp.getApiService().operaPraise(CreateParamsUtil.createRequestBody(params));
                        RtRxOkHttp.getInstance().createRtRx(obser,new HttpRxListener(){
                            @Override
                            public void httpResponse(Object data, boolean isSuccess, int responseCode) {
                                BaseModel baseModel = (BaseModel) data;
                                if(baseModel.code==1){
                                    // Each successful response flips tcLiveInfo.is_praise and moves
                                    // the count by one in the matching direction.
                                    if(tcLiveInfo.is_praise){
                                        tcLiveInfo.is_praise = false;
                                        iv_art_video_lick.setColorFilter(Color.parseColor("#ffffff"));
                                        tcLiveInfo.praise_volume--;
                                    }else{
                                        tcLiveInfo.is_praise = true;
                                        iv_art_video_lick.setColorFilter(Color.parseColor("#FE2C55"));
                                        tcLiveInfo.praise_volume++;
                                    }
                                    tv_art_video_lick.setText(tcLiveInfo.praise_volume+"");
                                }
                            }
                        },2);
                    }
                }
            });
            item_art_video_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("access_token", App.getInstance().getToken());
                    // The link is built as the returned share_url, then the item id, then "&uid="
                    // and the current uid. The fetched ShareInfo is also kept in the shareInfo
                    // field.
                    params.put("id", "2");
                    Observable<BaseModel<ShareInfo>> obser = RtRxOkHttp.getApiService().getShareInfo(CreateParamsUtil.createRequestBody(params));
                    RtRxOkHttp.getInstance().createRtRx(obser,new HttpRxListener(){
                        @Override
                        public void httpResponse(Object data, boolean isSuccess, int responseCode) {
                            BaseModel<ShareInfo> baseModel = (BaseModel<ShareInfo>) data;
                            if(baseModel.code==1){
                                shareInfo = baseModel.data;
                                String url = shareInfo.share_url+tcLiveInfo.id;
                                url+="&uid="+App.getInstance().getUid();
                                showShare(ArtVideoPlayActivity.this,url,shareInfo.title,shareInfo.share_img,shareInfo.content);
                            }
                        }
                    },2);
                }
            });
            TXCloudVideoView videoView = (TXCloudVideoView) view.findViewById(R.id.player_cloud_view);
            // Each page gets its own player, bound to this page's video view; with autoplay off,
            // startPlay loads the URL and waits for a resume.
            ArtVideoPlayInfo playInfo = instantiatePlayerInfo(position);
            playInfo.playerView = videoView;
            playInfo.txVodPlayer.setPlayerView(playInfo.playerView);
            playInfo.txVodPlayer.startPlay(playInfo.playURL);
            // The page view itself is returned as the page key, which isViewFromObject compares by
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            TXCLog.i(TAG, "MyPagerAdapter destroyItem, position = " + position);
            // Stops and removes this position's player before removing the view, so pages outside
            // the offscreen range hold no player.
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
}
