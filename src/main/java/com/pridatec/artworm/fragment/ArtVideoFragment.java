/*
 * Shows a vertically paged feed of art videos where each page has its own player, with like,
 * comment, share and a button that downloads the current video and opens the recorder with it.
 * getCourseCata bumps page and sends a list request, httpResponse replaces or extends
 * mTCLiveInfoList, and the adapter builds one page view and one TXVodPlayer per position, tracked
 * in playerInfoList. When a page settles at offset 0, the page transformer makes that page's
 * player the shared mTXVodPlayer. Lifecycle pauses, the play/pause button, the phone listener and
 * the record launch all act on that shared player. httpResponse calls mPagerAdapter, so
 * setListener must run before the request sent from setOthers is answered.
 */
package com.pridatec.artworm.fragment;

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
import com.pridatec.artworm.activity.artVideo.ArtVideoUserInfoActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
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
import com.pridatec.artworm.views.Love;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ArtVideoFragment extends BaseFragment {
    private static final String TAG = "TCVodPlayerActivity";

    @BindView(R.id.vertical_view_pager)
    VerticalViewPager mVerticalViewPager;//在线视频viewpager
    @BindView(R.id.imgBtn_follow_shot)
    ImageButton mImgBtnFollowShot;//合拍
    private TXVodPlayer mTXVodPlayer;
    private ProgressDialog mDownloadProgressDialog;
    /**
     * Index of the selected page, set in onPageSelected. The transformer uses it to find the
     * player to resume, and downloadVideo uses it to pick the list entry.
     */
    private int mCurrentPosition;
    private TXVideoInfoReader mVideoInfoReader;
    private MyPagerAdapter mPagerAdapter;
    /**
     * Backing list for the adapter. The first page replaces it and later pages append to it, so
     * getCount and every position lookup in the adapter follow it.
     */
    private List<ArtVideoInfo> mTCLiveInfoList = new ArrayList<>();
    private int mInitTCLiveInfoPosition = 0;
    /**
     * Starts as the view in the fragment layout, then is replaced by the player view of the page
     * the transformer last handled at offset 0.
     */
    TXCloudVideoView mTXCloudVideoView;
    Context mContext;
    ShareInfo shareInfo;
    /**
     * Last page number requested. It starts at 0 so the first request asks for page 1, and it is
     * stepped back when a request fails.
     */
    int page = 0;
    /**
     * List size at which the last load-more fired, or -1 when none is pending. Example: with 20
     * items, reaching position 19 sets it to 20, and further requests are blocked until the list
     * grows or a failure resets it.
     */
    private int mRequestedSize = -1;
    ImageView item_art_video_stop;

    @Override
    public void initView() {
        // Inflated without a parent; layoutView is what initViews searches for the player view.
        layoutView = inflater.inflate(R.layout.fragment_art_video, null);
        mContext = getActivity();
    }

    @Override
    public void setListener() {
        // initViews must run first, because it sets the adapter that setCurrentItem in
        // initPlayerSDK pages through.
        initViews();
        initPlayerSDK();
        initPhoneListener();
    }

    @Override
    public void setOthers() {
        getCourseCata();
    }


    /**
     * Increments page before building the request, so the request carries the new number. The
     * reply comes back to httpResponse with tag 1.
     */
    private void getCourseCata() {
        showLoading();
        page++;
        Map<String, Object> _map = new HashMap<String, Object>();
        _map.put("access_token", App.getInstance().getToken());
        // Pages hold 20 items, which fixes how many positions each successful load adds.
        _map.put("pagerows", 20);
        _map.put("page", page);
        Observable<BaseModel<List<ArtVideoInfo>>> observable = RtRxOkHttp.getApiService().getArtVideoList(CreateParamsUtil.createRequestBody(_map));
        // Tag 1 routes the reply to the first case of this fragment's httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object obj, boolean isSuccess, int tag) {
        // The loading indicator is cleared whatever the outcome, before the reply is examined.
        dismissLoading();
        if (isSuccess == true) {
            switch (tag) {
                case 1:
                    BaseModel<List<ArtVideoInfo>> model = (BaseModel<List<ArtVideoInfo>>) obj;
                    if (model.code == 1) {
                        // Page 1 swaps in the response list itself. Later pages are appended, so
                        // positions already on screen keep their indices and their players.
                        if (page == 1) {
                            mTCLiveInfoList = model.data;
                            mPagerAdapter.notifyDataSetChanged();
                        } else {
                            mTCLiveInfoList.addAll(model.data);
                            mPagerAdapter.notifyDataSetChanged();
                        }
                        // Resets isStop on every item after each successful page, including items
                        // loaded earlier.
                        for (ArtVideoInfo videoInfo : mTCLiveInfoList) {
                            videoInfo.isStop = false;
                        }
                        try {
                            // Blocks the calling thread for 500 ms after each successful page.
                            Thread.sleep(500);//睡眠500ms
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The page is stepped back and the guard cleared so load-more can retry it.
                        page--;
                        mRequestedSize = -1;
                    }
                    break;
            }
        } else if (tag == 1) {
            page--;
            mRequestedSize = -1;
        }
    }

    private PhoneStateListener mPhoneListener = null;


    private void initPhoneListener() {
        // The listener is created only once. Its weak reference starts at whatever mTXVodPlayer is
        // at that moment and is moved to the active player on each page change.
        if (mPhoneListener == null) {
            mPhoneListener = new TXPhoneStateListener(mTXVodPlayer);
        }
        TelephonyManager tm = (TelephonyManager) getActivity().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_CALL_STATE delivers call-state changes to onCallStateChanged. onDestroy removes
        // the registration with LISTEN_NONE.
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void initViews() {
        mTXCloudVideoView = (TXCloudVideoView) layoutView.findViewById(R.id.player_cloud_view);
        //下载合拍视频
        mImgBtnFollowShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no token, the user is sent to LoginActivity and no download starts.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    toastMsg("合拍需先登录！");
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // The reader is fetched once and kept. It must exist before downloadVideo,
                    // which calls getVideoFileInfo on it in both the cached and downloaded cases.
                    if (mVideoInfoReader == null) {
                        mVideoInfoReader = TXVideoInfoReader.getInstance();
                    }
                    downloadVideo();
                }
            }
        });
        // The dialog cannot be cancelled, so it stays up until a success, failure or IOException
        // path dismisses it.
        mDownloadProgressDialog = new ProgressDialog(getContext());
        mDownloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDownloadProgressDialog.setCancelable(false);
        mDownloadProgressDialog.setCanceledOnTouchOutside(false);

        // Keeps three pages alive on each side of the current one, so up to seven pages, each with
        // its own player, can exist at once.
        mVerticalViewPager.setOffscreenPageLimit(3);//设置viewpager的预加载数
        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TXLog.i(TAG, "mVerticalViewPager, onPageScrolled position = " + position);
                // Fires load-more when the scrolled position is the last item and no request is
                // out for this size. Example: with 20 items at position 19 and mRequestedSize at
                // -1, it is set to 20 and page 2 is requested. Later scroll events at 19 see 20 ==
                // 20 and do nothing.
                if (position == mTCLiveInfoList.size() - 1 && mRequestedSize != mTCLiveInfoList.size()) {
                    mRequestedSize = mTCLiveInfoList.size();
                    getCourseCata();
                }
            }

            @Override
            public void onPageSelected(int position) {
                TXLog.i(TAG, "mVerticalViewPager, onPageSelected position = " + position);
                // The shared player is rewound to the start and paused here. transformPage later
                // resumes whichever player belongs to mCurrentPosition once a page lands at offset
                // 0.
                mCurrentPosition = position;
                TXLog.i(TAG, "滑动后，让之前的播放器暂停，mTXVodPlayer = " + String.valueOf(mTXVodPlayer));
                if (mTXVodPlayer != null) {
                    mTXVodPlayer.seek(0);//视频回到开头
                    mTXVodPlayer.pause();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVerticalViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float pisition) {
                TXLog.i(TAG, "mVerticalViewPager, transformPage pisition = " + pisition + " mCurrentPosition" + mCurrentPosition);
                // Only a page exactly at offset 0 is handled. Pages mid-scroll or beside it are
                // ignored, so the switch happens once the scroll has settled.
                if (pisition != 0) return;
                ViewGroup viewGroup = (ViewGroup) page;
                //设置播放视频
                mTXCloudVideoView = (TXCloudVideoView) viewGroup.findViewById(R.id.player_cloud_view);
                item_art_video_stop = (ImageView) viewGroup.findViewById(R.id.item_art_video_stop);
                // The player is found by mCurrentPosition rather than by the page passed in, so
                // this depends on onPageSelected having already updated it.
                ArtVideoPlayInfo info = mPagerAdapter.findPlayerInfo(mCurrentPosition);
                if (info != null) {
                    info.txVodPlayer.resume();
                    // From here on, lifecycle callbacks, the play/pause button, the record launch
                    // and event handling treat this page's player as the active one.
                    mTXVodPlayer = info.txVodPlayer;
                    if (mPhoneListener != null) {
                        ((TXPhoneStateListener) mPhoneListener).mPlayer = new WeakReference<>(mTXVodPlayer);
                    }
                    // The pause icon is reset because the player was just resumed.
                    item_art_video_stop.setImageResource(R.drawable.bg_art_video_play);
                }
            }
        });
        mPagerAdapter = new MyPagerAdapter();
        mVerticalViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Gives the recorder a local copy of the current video. An existing file in the ArtWorm folder
     * on external storage, named after the URL's file name, is reused; otherwise the video is
     * downloaded first. Either way the file's fps and audio sample rate are read and passed to
     * startRecordActivity.
     */
    private void downloadVideo() {
        // Nothing happens until mCurrentPosition is a valid index into mTCLiveInfoList.
        if (mCurrentPosition >= mTCLiveInfoList.size()) {
            return;
        }
        ArtVideoInfo liveInfo = mTCLiveInfoList.get(mCurrentPosition);
        mDownloadProgressDialog.show();
        File storeDir = new File(Environment.getExternalStorageDirectory(), "ArtWorm");
        File mergeFile = new File(storeDir, DownloadUtil.getNameFromUrl(liveInfo.video_url));
        // A cached file skips the download entirely, and the dialog that was just shown is
        // dismissed at once.
        if (mergeFile.exists()) {
            mDownloadProgressDialog.dismiss();
            TXVideoEditConstants.TXVideoInfo txVideoInfo = mVideoInfoReader.getVideoFileInfo(mergeFile.getAbsolutePath());
            startRecordActivity(mergeFile.getAbsolutePath(), (int) txVideoInfo.fps,
                    txVideoInfo.audioSampleRate);
        } else {
            mDownloadProgressDialog.setMessage(getResources().getString(R.string.tc_vod_player_activity_download_video_is_downloading));
            try {
                // Each callback posts to the UI thread with runOnUiThread before it touches the
                // dialog, shows a toast or starts an activity.
                DownloadUtil.get().download(liveInfo.video_url, "ArtWorm", "", new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String msg, String path) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDownloadProgressDialog.dismiss();
                                // The path reported by the download listener is used, not
                                // mergeFile.
                                TXVideoEditConstants.TXVideoInfo txVideoInfo = mVideoInfoReader.getVideoFileInfo(path);
                                startRecordActivity(path, (int) txVideoInfo.fps,
                                        txVideoInfo.audioSampleRate);
                            }
                        });
                    }

                    @Override
                    public void onDownloading(String msg, final int progress) {
                        TXCLog.i(TAG, "downloadVideo, progress = " + progress);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The progress value is appended to the downloading text as a
                                // percentage, for example the text followed by 45%.
                                mDownloadProgressDialog.setMessage(getResources().getString(R.string.tc_vod_player_activity_download_video_is_downloading) + progress + "%");
                            }
                        });
                    }

                    @Override
                    public void onDownloadFailed(final String e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDownloadProgressDialog.dismiss();
                                toastMsg(getResources().getString(R.string.tc_vod_player_activity_download_video_download_failed));
                            }
                        });
                    }
                });
            } catch (IOException e) {
                // An IOException thrown while starting the download is handled like
                // onDownloadFailed: the dialog is dismissed and the failure toast is shown.
                e.printStackTrace();
                mDownloadProgressDialog.dismiss();
                toastMsg(getResources().getString(R.string.tc_vod_player_activity_download_video_download_failed));
            }
        }
    }

    /**
     * Normalises the recording parameters before launching the recorder. An fps of 0 or below
     * becomes 20. sampleRate is kept only if it is 8000, 16000, 32000 or 44100; any other value,
     * for example 22050, becomes 48000.
     */
    private void startRecordActivity(String videoPath, int fps, int sampleRate) {
        if (fps <= 0) {
            fps = 20;
        }
        int newSampleRate;
        if (sampleRate == 8000) {
            newSampleRate = 8000;
        } else if (sampleRate == 16000) {
            newSampleRate = 16000;
        } else if (sampleRate == 32000) {
            newSampleRate = 32000;
        } else if (sampleRate == 44100) {
            newSampleRate = 44100;
        } else {
            newSampleRate = 48000;
        }
        Intent intent = new Intent(getActivity(), TCVideoRecordActivity.class);
        intent.putExtra("type", 5);
        intent.putExtra("key_video_editer_path", videoPath);
        // Duration is read from the shared active player, which plays the page at mCurrentPosition
        // once transformPage has run for it.
        intent.putExtra("duration", mTXVodPlayer.getDuration());
        intent.putExtra("audio_sample_rate", newSampleRate);
        intent.putExtra("record_config_fps", fps);
        startActivity(intent);
    }

    private void initPlayerSDK() {
        // Moves to the first page. The list is still empty at this point, because the first
        // request is only sent later from setOthers.
        mVerticalViewPager.setCurrentItem(mInitTCLiveInfoPosition);
    }

    /**
     * Resumes the shared active player, or does nothing when there is none. The adapter's player
     * listener calls this.
     */
    private void restartPlay() {
        if (mTXVodPlayer == null)
            return;
        mTXVodPlayer.resume();
    }

    @Override
    public void onPause() {
        // Pauses only the shared active player. Players of the other live pages are left as they
        // are.
        super.onPause();
        if (null != mTXCloudVideoView) {
            mTXCloudVideoView.onPause();
        }
        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses the view and the active player; showing again resumes them.
        if (hidden) {
            if (null != mTXCloudVideoView) {
                mTXCloudVideoView.onPause();
            }
            if (mTXVodPlayer != null) {
                mTXVodPlayer.pause();
            }
        } else {
            if (null != mTXCloudVideoView) {
                mTXCloudVideoView.onResume();
            }
            if (mTXVodPlayer != null) {
                mTXVodPlayer.resume();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: destroy the current view, stop and drop the shared player, stop every
        // page player through the adapter, then unregister the call-state listener.
        super.onDestroy();
        if (null != mTXCloudVideoView) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        stopPlay(true);
        // Cleared after stopping, so later restartPlay calls and event checks against mTXVodPlayer
        // find nothing.
        mTXVodPlayer = null;
        if (mPagerAdapter != null) {
            mPagerAdapter.onDestroy();
        }
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getActivity().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
            mPhoneListener = null;
        }
    }

    /**
     * Mutes the player it points to while a call rings or is off hook, and unmutes it when the
     * call goes idle. Being static, it keeps no reference to the fragment. The player is held
     * through a WeakReference, so a player that has been collected is simply skipped.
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
                    if (player != null)
                        player.setMute(false);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null)
                        player.setMute(true);
                    break;
                // This case has no break and continues into default, which only breaks, so the
                // result is the same as the off-hook case.
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null)
                        player.setMute(true);
                default:
                    break;
            }
        }
    }

    /**
     * Stops only the shared active player; the adapter stops the other players itself.
     */
    protected void stopPlay(boolean clearLastScreen) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastScreen);
        }
    }

    @Override
    protected void showErrorAndQuit(String errorMsg) {
        // The current player view is paused and the shared player stopped before the parent
        // handles the error.
        mTXCloudVideoView.onPause();
        stopPlay(true);
        Intent rawIntent = new Intent();
        rawIntent.putExtra("activity_result", errorMsg);
        super.showErrorAndQuit(errorMsg);
    }

    /**
     * Builds one page per list item and gives each page its own TXVodPlayer, recorded in
     * playerInfoList together with its position. destroyItem stops that player and removes its
     * entry, so the list only holds players for pages that are still alive.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mTCLiveInfoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so this is a plain identity
            // check.
            return view == object;
        }

        /**
         * Loops until no entry with this position remains, so even duplicate entries for one
         * position are all stopped and removed.
         */
        protected void destroyPlayerInfo(int position) {
            ArtVideoPlayInfo info = findPlayerInfo(position);
            while (info != null) {
                info.txVodPlayer.stopPlay(true);
                playerInfoList.remove(info);
                TXCLog.d(TAG, "destroyPlayerInfo " + position);
                info = findPlayerInfo(position);
            }
        }

        /**
         * Creates and registers a player for one position without showing it. Because
         * setAutoPlay(false) is set, the startPlay call in instantiateItem loads the video but
         * does not play it until the player is resumed.
         */
        protected ArtVideoPlayInfo instantiatePlayerInfo(int position) {
            TXCLog.d(TAG, "instantiatePlayerInfo " + position);
            ArtVideoPlayInfo info = new ArtVideoPlayInfo();

            TXVodPlayer player = new TXVodPlayer(getActivity());
            player.setRenderRotation(0);
            player.setRenderMode(1);
            player.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
                    // Event 2009 supplies the frame size in EVT_PARAM1 and EVT_PARAM2. A wider
                    // frame such as 1280 by 720 gets render mode 1 and a -90 rotation; a frame
                    // that is taller or square gets mode 0 and no rotation.
                    if (event == 2009) {
                        int width = param.getInt("EVT_PARAM1");
                        int height = param.getInt("EVT_PARAM2");
                        LogUtil.LogV("视频width", width + "---视频height：" + height);
                        if (width > height) {
                            txVodPlayer.setRenderMode(1);
                            txVodPlayer.setRenderRotation(-90);
                        } else {
                            txVodPlayer.setRenderMode(0);
                            txVodPlayer.setRenderRotation(0);
                        }
                    } else if (event == 2006) {
                        // restartPlay resumes the shared active player, not necessarily the player
                        // that raised this event.
                        restartPlay();
                    } else if (event == 2003) {
                        ArtVideoPlayInfo info = mPagerAdapter.findPlayerInfo(txVodPlayer);
                        if (info != null) {
                            // isBegin is set on this player's entry, and event 2004 checks it
                            // before logging.
                            info.isBegin = true;
                        }
                        if (mTXVodPlayer == txVodPlayer) {
                            TXLog.i(TAG, "onPlayEvent, event I FRAME, player = " + txVodPlayer);
                        }
                    } else if (event == 2013) {
                        if (mTXVodPlayer == txVodPlayer) {
                            // Only the active player is resumed on this event, so preloaded
                            // neighbour pages stay paused.
                            TXLog.i(TAG, "onPlayEvent, event prepared, player = " + txVodPlayer);
                            mTXVodPlayer.resume();
                        }
                    } else if (event == 2004) {
                        ArtVideoPlayInfo info = mPagerAdapter.findPlayerInfo(txVodPlayer);
                        if (info != null && info.isBegin) {
                            TXCLog.i(TAG, "onPlayEvent, event begin, cover remove");
                        }
                    } else if (event < 0) {
                        if (mTXVodPlayer == txVodPlayer) {
                            TXLog.i(TAG, "onPlayEvent, event prepared, player = " + txVodPlayer);
                        }
                        // Any negative event shows its code in a toast, whichever page's player
                        // raised it.
                        toastMsg("event:" + event);
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

                }
            });

            // 配置播放器缓存
            TXVodPlayConfig config = new TXVodPlayConfig();
            // Each player gets its own config, pointing at the shared txcache folder on external
            // storage with at most 5 cached items.
            config.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
            config.setMaxCacheItems(5);
            player.setConfig(config);

            player.setAutoPlay(false);
            // position must be a valid index into mTCLiveInfoList; the entry's video_url becomes
            // the URL that startPlay loads.
            info.playURL = mTCLiveInfoList.get(position).video_url;
            info.txVodPlayer = player;
            // pos is the key that both findPlayerInfo(int) and destroyPlayerInfo match on.
            info.pos = position;
            playerInfoList.add(info);
            return info;
        }

        /**
         * Linear scan that returns the first entry with this position, or null when the page has
         * no player.
         */
        public ArtVideoPlayInfo findPlayerInfo(int position) {
            for (int i = 0; i < playerInfoList.size(); ++i) {
                ArtVideoPlayInfo info = playerInfoList.get(i);
                if (info.pos == position) {
                    return info;
                }
            }
            return null;
        }

        /**
         * Matches by object identity, so the event listener can find its own entry from the player
         * it is given.
         */
        public ArtVideoPlayInfo findPlayerInfo(TXVodPlayer player) {
            for (int i = 0; i < playerInfoList.size(); ++i) {
                ArtVideoPlayInfo info = playerInfoList.get(i);
                if (info.txVodPlayer == player) {
                    return info;
                }
            }
            return null;
        }

        /**
         * Stops every remaining player, then clears the list so no entries outlive the fragment.
         */
        public void onDestroy() {
            Iterator<ArtVideoPlayInfo> iterator = playerInfoList.iterator();
            while (iterator.hasNext()) {
                ArtVideoPlayInfo info = iterator.next();
                info.txVodPlayer.stopPlay(true);
            }
            playerInfoList.clear();
        }

        /**
         * Entries in insertion order; instantiatePlayerInfo adds to it and destroyPlayerInfo
         * removes from it.
         */
        ArrayList<ArtVideoPlayInfo> playerInfoList = new ArrayList<>();

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TXCLog.i(TAG, "MyPagerAdapter instantiateItem, position = " + position);
            final ArtVideoInfo tcLiveInfo = mTCLiveInfoList.get(position);
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.view_player_content, null);
            // The page view's id is set to its position.
            itemView.setId(position);
            Love[] loves = new Love[1];
            loves[0] = (Love) itemView.findViewById(R.id.love);
            loves[0] = new Love(getActivity());
            ImageView item_art_video_stop = (ImageView) itemView.findViewById(R.id.item_art_video_stop);
            CircleImageView publisherImage = (CircleImageView) itemView.findViewById(R.id.player_civ_avatar);
            // The avatar is loaded center-cropped, with a placeholder while loading and an error
            // image if it fails.
            Glide.with(getActivity())
                    .setDefaultRequestOptions(new RequestOptions()
                            .centerCrop()
                            .error(R.drawable.bg_error)
                            .placeholder(R.drawable.bg_default_img))

                    .load(tcLiveInfo.avatar)
                    .into(publisherImage);

            publisherImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ArtVideoUserInfoActivity.class);
                    intent.putExtra("userid", tcLiveInfo.uid);
                    startActivity(intent);
                }
            });
            TextView publisherName = (TextView) itemView.findViewById(R.id.player_tv_publisher_name);
            final TextView tv_art_video_lick = (TextView) itemView.findViewById(R.id.tv_art_video_lick);
            final ImageView iv_art_video_lick = (ImageView) itemView.findViewById(R.id.iv_art_video_lick);
            final TextView item_art_video_comment = (TextView) itemView.findViewById(R.id.item_art_video_comment);
            TextView item_art_video_share = (TextView) itemView.findViewById(R.id.item_art_video_share);
            final TextView item_art_video_title = (TextView) itemView.findViewById(R.id.item_art_video_title);
            // Counts are turned into text by appending an empty string.
            tv_art_video_lick.setText(tcLiveInfo.praise_volume + "");
            item_art_video_comment.setText(tcLiveInfo.comment_volume + "");
            item_art_video_title.setText(tcLiveInfo.video_title);
            //设置主播信息
            if (!TextUtils.isEmpty(tcLiveInfo.username) && !"null".equals(tcLiveInfo.username)) {
                publisherName.setText(tcLiveInfo.username);
            } else {
                publisherName.setText(TCUtils.getLimitString(tcLiveInfo.video_title, 10));
            }
            item_art_video_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is anchored on mImgBtnFollowShot. The listener writes the returned
                    // count back into the item and its label, so the new count stays with the
                    // item.
                    ArtVideoCommentPopup.getInstance()._show(getActivity(), mImgBtnFollowShot, tcLiveInfo.comment_volume, tcLiveInfo.id, tcLiveInfo.uid);
                    ArtVideoCommentPopup.getInstance()._setOnCommentOverListener(new ArtVideoCommentPopup.OnCommentOverListener() {
                        @Override
                        public void resultNum(int num) {
                            tcLiveInfo.comment_volume = num;
                            item_art_video_comment.setText(tcLiveInfo.comment_volume + "");
                        }
                    });
                }
            });
            if (tcLiveInfo.is_praise)
                iv_art_video_lick.setColorFilter(Color.parseColor("#FE2C55"));
            else
                iv_art_video_lick.setColorFilter(Color.parseColor("#ffffff"));
            iv_art_video_lick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // One request toggles the like. The icon color, is_praise and the count are
                    // flipped only after the server answers with code 1, so a failed call leaves
                    // them unchanged.
                    if (TextUtils.isEmpty(App.getInstance().getToken())) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    Map<String, Object> _map = new HashMap<String, Object>();
                    _map.put("access_token", App.getInstance().getToken());
                    _map.put("pid", tcLiveInfo.id);
                    _map.put("type", 5);
                    Observable<BaseModel> observable = RtRxOkHttp.getApiService().operaPraise(CreateParamsUtil.createRequestBody(_map));
                    RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
                        @Override
                        public void httpResponse(Object obj, boolean isSuccess, int tag) {
                            // On failure obj is the error message, not a BaseModel.
                            if (!isSuccess) {
                                return;
                            }
                            BaseModel model = (BaseModel) obj;
                            if (model.code == 1) {
                                if (tcLiveInfo.is_praise) {
                                    tcLiveInfo.is_praise = false;
                                    iv_art_video_lick.setColorFilter(Color.parseColor("#ffffff"));
                                    tcLiveInfo.praise_volume--;
                                } else {
                                    tcLiveInfo.is_praise = true;
                                    iv_art_video_lick.setColorFilter(Color.parseColor("#FE2C55"));
                                    tcLiveInfo.praise_volume++;
                                }
                                tv_art_video_lick.setText(tcLiveInfo.praise_volume + "");
                            }
                        }
                    }, 2);
                }
            });
            item_art_video_stop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon toggles on the shared active player's isPlaying state, and that
                    // player and mTXCloudVideoView are what get paused or resumed, not a player
                    // looked up for this page.
                    if (mTXVodPlayer != null && mTXVodPlayer.isPlaying()) {
                        item_art_video_stop.setImageResource(R.drawable.icon_art_video_play);
                        if (null != mTXCloudVideoView) {
                            mTXCloudVideoView.onPause();
                        }
                        if (mTXVodPlayer != null) {
                            mTXVodPlayer.pause();
                        }
                    } else {
                        item_art_video_stop.setImageResource(R.drawable.bg_art_video_play);
                        if (null != mTXCloudVideoView) {
                            mTXCloudVideoView.onResume();
                        }
                        if (mTXVodPlayer != null) {
                            mTXVodPlayer.resume();
                        }
                    }
                }
            });
            //增添双击手势
            itemView.setOnTouchListener(new OnClickModelListener(new OnClickModelListener.OnClickCallBack() {
                @Override
                public void doubleClick() {
                    // A double tap can only add a like. The request is skipped when is_praise is
                    // already true, so it never removes one.
                    if (TextUtils.isEmpty(App.getInstance().getToken())) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    if (!tcLiveInfo.is_praise) {
                        Map<String, Object> _map = new HashMap<String, Object>();
                        _map.put("access_token", App.getInstance().getToken());
                        _map.put("pid", tcLiveInfo.id);
                        _map.put("type", 5);
                        Observable<BaseModel> observable = RtRxOkHttp.getApiService().operaPraise(CreateParamsUtil.createRequestBody(_map));
                        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
                            @Override
                            public void httpResponse(Object obj, boolean isSuccess, int tag) {
                                if (!isSuccess) {
                                    return;
                                }
                                BaseModel model = (BaseModel) obj;
                                if (model.code == 1) {
                                    tcLiveInfo.is_praise = true;
                                    iv_art_video_lick.setColorFilter(Color.parseColor("#FE2C55"));
                                    tcLiveInfo.praise_volume++;
                                    tv_art_video_lick.setText(tcLiveInfo.praise_volume + "");
                                }
                            }
                        }, 2);
                    }
                }

                @Override
                public void oneClick() {
                }
            }));
            //分享
            item_art_video_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share request always sends id "2". The share URL is built from
                    // share_url, this video's id, and the user's uid added as a uid parameter.
                    Map<String, Object> _map = new HashMap<String, Object>();
                    _map.put("access_token", App.getInstance().getToken());
                    _map.put("id", "2");
                    Observable<BaseModel<ShareInfo>> observable = RtRxOkHttp.getApiService().getShareInfo(CreateParamsUtil.createRequestBody(_map));
                    RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
                        @Override
                        public void httpResponse(Object obj, boolean isSuccess, int tag) {
                            if (!isSuccess) {
                                return;
                            }
                            BaseModel<ShareInfo> model = (BaseModel<ShareInfo>) obj;
                            if (model.code == 1) {
                                // The last share info received is stored on the fragment field.
                                shareInfo = model.data;
                                showShare(mContext, shareInfo.share_url + tcLiveInfo.id + "&uid=" + App.getInstance().getUid()
                                        , shareInfo.title, shareInfo.share_img, shareInfo.content);
                            }
                        }
                    }, 2);
                }
            });
            TXCloudVideoView playerView = (TXCloudVideoView) itemView.findViewById(R.id.player_cloud_view);

            // Every page that is built gets a player right away, so the offscreen neighbours start
            // loading before the user reaches them.
            ArtVideoPlayInfo info = instantiatePlayerInfo(position);
            info.playerView = playerView;

            info.txVodPlayer.setPlayerView(playerView);
            // With autoplay off, this only loads the video; transformPage or event 2013 resumes
            // it.
            info.txVodPlayer.startPlay(info.playURL);

            container.addView(itemView);
            // The view is returned as the page key that isViewFromObject compares against.
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            TXCLog.i(TAG, "MyPagerAdapter destroyItem, position = " + position);
            // The page's player is stopped and removed before its view leaves the container.
            destroyPlayerInfo(position);
            container.removeView((View) object);
        }
    }
}
