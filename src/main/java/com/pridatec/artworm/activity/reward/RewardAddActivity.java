/*
 * Lets the user compose a reward post: free text, a category radio choice, a background picked
 * from a server-loaded banner pager, and one kind of attachment, either up to nine images, one
 * audio clip or one video. rewardType (1 image, 2 audio, 3 video) is the shared switch: buttons in
 * onClick set it before launching a picker, and onActivityResult uses it, together with request
 * and result codes, to choose which attachment area to show and which list to fill. Image paths
 * live in urlImageList, audio or video paths in urlList. checkDate validates and forwards
 * everything to RewardAddEndActivity.
 */
package com.pridatec.artworm.activity.reward;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import com.lidong.photopicker.intent.PhotoPreviewIntent;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.RewardAddBannerAdapter;
import com.pridatec.artworm.adapter.RewardAddImgAdapter;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BannerInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.artworm.utils.UtilVideoPath;
import com.pridatec.artworm.views.BannerViewPager;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;
import com.pridatec.mclibrary.dialog.SelectorDialog;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.PicSelectUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * desc   :发布悬赏的第一个页面
 */

public class RewardAddActivity extends BaseActivity {
    /**
     * REQUEST_CAMERA_CODE is used for the multi-image picker, which also offers the camera;
     * REQUEST_PREVIEW_CODE is used for the preview screen. Results for both are read only while
     * rewardType is 1.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;
    private static final int REQUEST_CAMERA_CODE = 10;
    private static final int imageSelectNum = 9;
    @BindView(R.id.reward_add_content_edt)
    EditText rewardAddContent_edt;
    @BindView(R.id.reward_add_submit_btn)
    Button reward_add_submit_btn;
    @BindView(R.id.reward_add_video_close_rel)
    RelativeLayout rewardAddVideoClose_rel;
    @BindView(R.id.reward_add_video_close_ibt)
    ImageButton rewardAddVideoClose_ibt;
    @BindView(R.id.reward_add_video_custom)
    CustomVideoPlayer rewardAddVideo_custom;
    @BindView(R.id.reward_add_audio_img)
    ImageView rewardAddAudio_img;
    @BindView(R.id.reward_add_audio_close_ibt)
    ImageView rewardAddAudioClose_ibt;
    @BindView(R.id.reward_add_audio_play_img)
    ImageView rewardAddAudioPlay_img;
    @BindView(R.id.reward_add_audio_rel)
    RelativeLayout rewardAddAudio_rel;
    @BindView(R.id.reward_add_image_ibt)
    ImageButton reward_add_image_ibt;
    @BindView(R.id.reward_add_video_ibt)
    ImageButton rewardAddVideo_ibt;
    @BindView(R.id.reward_add_audio_ibt)
    ImageButton rewardAddAudio_ibt;
    @BindView(R.id.reward_add_arrow_right_ibt)
    ImageButton reward_add_arrow_right_ibt;
    @BindView(R.id.reward_add_arrow_left_ibt)
    ImageButton reward_add_arrow_left_ibt;
    @BindView(R.id.reward_add_bg_view)
    BannerViewPager vpBanner;
    @BindView(R.id.reward_add_image_recycler)
    RecyclerView rewardAddImage_recycler;
    @BindView(R.id.reward_main_major_rbt)
    RadioButton reward_main_major_rbt;
    @BindView(R.id.reward_main_all_rbt)
    RadioButton reward_main_all_rbt;

    RewardAddImgAdapter rewardAddImgAdapter;
    RewardAddBannerAdapter rewardAddBannerAdapter;

    public String imgPath;
    public String videoPath;
    public String audioPath;
    /**
     * Holds the single audio or video path in those modes and is empty in image mode; a new list
     * is made for each pick, and the close buttons empty it.
     */
    List<String> urlList = new ArrayList<>();
    /**
     * Image paths shown in the grid, in pick order; after loadAdpater it ends with the "paizhao"
     * add slot unless nine pictures are held, and the audio and video paths clear it entirely.
     */
    ArrayList<String> urlImageList = new ArrayList<>();
    /**
     * Stays null until the banner response arrives with code 1. The right arrow and submit both
     * read it and skip it while it is null.
     */
    List<BannerInfo> bannerInfoList;
    private AnimationDrawable animationDrawable;

    /**
     * bgImgID is the banner id sent on, read from bannerInfoList at bgImgPosition in checkDate;
     * bgImgPosition follows the pager through the arrow clicks and the page listener.
     */
    int bgImgID = 0;
    int bgImgPosition = 0;
    String contentStr = "";
    /**
     * Set in checkDate: 1 when reward_main_all_rbt is checked, otherwise 2.
     */
    int subtitle = 0;
    //悬赏类型  图片：1；音频：2 ；视频 ：3
    int rewardType = 1;
    /**
     * Created in setOthers and released in onDestroy; playAudio, the play button and the audio
     * close button all act on this one instance.
     */
    private MediaPlayer mediaPlayer;

    PicSelectUtils picUtils;
    private SelectorDialog selectorDialog;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_reward_add);
        picUtils = new PicSelectUtils(this);
        picUtils.setAvatar(false);
    }

    @Override
    public void setListener() {
        // Prepared here with no URL yet; it is prepared again after a video path is set in
        // onActivityResult.
        rewardAddVideo_custom.prepare();

        // Every click registered below is routed to this activity's onClick, which switches on the
        // view id.
        reward_add_arrow_left_ibt.setOnClickListener(this);
        reward_add_arrow_right_ibt.setOnClickListener(this);
        reward_add_image_ibt.setOnClickListener(this);
        rewardAddVideo_ibt.setOnClickListener(this);
        rewardAddAudio_ibt.setOnClickListener(this);
        rewardAddVideoClose_ibt.setOnClickListener(this);
        rewardAddAudioClose_ibt.setOnClickListener(this);
        rewardAddAudioPlay_img.setOnClickListener(this);
        reward_add_submit_btn.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("悬赏");
        // The play and audio close clicks call mediaPlayer without a null check, so it must exist
        // before those buttons can be pressed.
        mediaPlayer = new MediaPlayer();
        // The cast requires the drawable set on rewardAddAudio_img to be an AnimationDrawable; any
        // other drawable type throws here.
        animationDrawable=(AnimationDrawable) rewardAddAudio_img.getDrawable();
        // The response comes back through httpResponse under flag 1.
        getBanner();

        // Five columns per row, so a full set of nine pictures fills one row and four cells of a
        // second.
        rewardAddImage_recycler.setLayoutManager(new GridLayoutManager(this, 5));
        rewardAddImage_recycler.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect,
                                               int itemPosition,
                                               RecyclerView parent) {
                        // Only the top offset is set, giving each cell a small gap above and none
                        // at the sides or bottom.
                        super.getItemOffsets(outRect, itemPosition, parent);
                        outRect.top = dp(2);
                        outRect.bottom = dp(0);
                        outRect.left = dp(0);
                        outRect.right = dp(0);
                    }
                });
        // Seeds the grid with the "paizhao" add slot; checkDate and loadAdpater strip or re-append
        // this entry, so it must not be treated as a file path.
        urlImageList.add("paizhao");

        rewardAddImgAdapter = new RewardAddImgAdapter(this, urlImageList, 5);
        // openCamera launches the multi-image picker and openPreview the preview over
        // urlImageList; loadAdpater installs an identical listener on its new adapter, so a change
        // here belongs there too.
        rewardAddImgAdapter.setOnImageItemClickListener(new RewardAddImgAdapter.OnImageItemClickListener() {
            @Override
            public void openCamera(String path) {
                PhotoPickerIntent intent = new PhotoPickerIntent(RewardAddActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                // The limit of nine matches loadAdpater, which trims a ten-entry list by dropping
                // the trailing add slot.
                intent.setMaxTotal(9); // 最多选择照片数量
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            }

            @Override
            public void openPreview(int position) {
                LogUtil.LogV("添加悬赏", "点击放了第" + position + "图片");
                PhotoPreviewIntent intent = new PhotoPreviewIntent(RewardAddActivity.this);
                intent.setCurrentItem(position);
                intent.setCurrentNum(9);
                // Passes urlImageList itself, which may still end with the add slot; the edited
                // list returns under "preview_result".
                intent.setPhotoPaths(urlImageList);
                intent.setImageWhere(1);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });
        rewardAddImage_recycler.setAdapter(rewardAddImgAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.reward_add_arrow_left_ibt:
                // Moves back only from page 1 or later, and reads the page back afterwards so
                // bgImgPosition matches what the pager shows.
                if (vpBanner.getCurrentItem() >= 1) {
                    vpBanner.setCurrentItem(vpBanner.getCurrentItem() - 1, true);
                    bgImgPosition = vpBanner.getCurrentItem();
                }
                break;
            case R.id.reward_add_arrow_right_ibt:
                // Example with four banners: from page 2 the pager moves to 3; on page 3 the check
                // 3 < 3 fails and nothing changes.
                if (bannerInfoList != null && vpBanner.getCurrentItem() < bannerInfoList.size() - 1) {
                    vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1, true);
                    bgImgPosition = vpBanner.getCurrentItem();
                }
                break;
            case R.id.reward_add_image_ibt:
                // rewardType is set before the picker opens because onActivityResult uses it to
                // route the returned list into the image grid; urlList is emptied so checkDate
                // falls back to urlImageList.
                rewardType = 1;
                urlList = new ArrayList<>();
                // The count includes the add slot: with seven pictures plus the slot (size 8) the
                // picker opens, and from size 9 on the toast is shown.
                if (urlImageList.size() <= 8) {
                    PhotoPickerIntent intentImg = new PhotoPickerIntent(RewardAddActivity.this);
                    intentImg.setSelectModel(SelectModel.MULTI);
                    intentImg.setShowCarema(true); // 是否显示拍照
                    intentImg.setMaxTotal(9); // 最多选择照片数量
                    startActivityForResult(intentImg, REQUEST_CAMERA_CODE);

                } else {
                    toastMsg("最多选择9张！");
                }
                break;
            case R.id.reward_add_video_ibt:
                rewardType = 3;
                // Switching to video drops any picked images; the dialog opens only while urlList
                // holds no earlier audio or video path, which the close buttons clear.
                urlImageList.clear();
                if (urlList.size() < 1) {
                    showSelectDialog();
                } else {
                    toastMsg("最多选择1个视频！");
                }
                break;
            case R.id.reward_add_audio_ibt:
                rewardType = 2;
                urlImageList.clear();
                if (urlList.size() < 1) {
                    showSelectDialog();
                } else {
                    toastMsg("最多选择1个音频！");
                }
                break;
            case R.id.reward_add_video_close_ibt:
                // Closing the video restores the transparent, white-text editor, empties both
                // lists, hides all three attachment areas and shows every add button again, so any
                // attachment type can be chosen next.
                rewardAddContent_edt.setBackgroundColor(Color.parseColor("#00000000"));
                rewardAddContent_edt.setHintTextColor(Color.parseColor("#ffffff"));
                rewardAddContent_edt.setTextColor(Color.parseColor("#ffffff"));
                rewardType = 3;
                urlList.clear();
                urlImageList.clear();
                rewardAddVideoClose_rel.setVisibility(View.GONE);
                rewardAddAudio_rel.setVisibility(View.GONE);
                rewardAddImage_recycler.setVisibility(View.GONE);

                reward_add_image_ibt.setVisibility(View.VISIBLE);
                rewardAddVideo_ibt.setVisibility(View.VISIBLE);
                rewardAddAudio_ibt.setVisibility(View.VISIBLE);
                break;
            case R.id.reward_add_audio_close_ibt:
                rewardAddContent_edt.setBackgroundColor(Color.parseColor("#00000000"));
                rewardAddContent_edt.setHintTextColor(Color.parseColor("#ffffff"));
                rewardAddContent_edt.setTextColor(Color.parseColor("#ffffff"));
                rewardType = 2;
                // Pauses only while playing, then resets the animation and the play icon so the UI
                // matches a stopped clip even if it was already paused.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                animationDrawable.stop();
                rewardAddAudioPlay_img.setImageResource(R.drawable.ic_play_btn_play);
                urlList.clear();
                urlImageList.clear();
                rewardAddVideoClose_rel.setVisibility(View.GONE);
                rewardAddAudio_rel.setVisibility(View.GONE);
                rewardAddImage_recycler.setVisibility(View.GONE);

                reward_add_image_ibt.setVisibility(View.VISIBLE);
                rewardAddVideo_ibt.setVisibility(View.VISIBLE);
                rewardAddAudio_ibt.setVisibility(View.VISIBLE);
                break;
            case R.id.reward_add_audio_play_img:
                // Toggles on the player's own state, keeping the animation and the play/pause icon
                // in step with it.
                if (mediaPlayer.isPlaying()) {
                    animationDrawable.stop();
                    mediaPlayer.pause();
                    rewardAddAudioPlay_img.setImageResource(R.drawable.ic_play_btn_play);
                } else {
                    animationDrawable.start();
                    mediaPlayer.start();
                    rewardAddAudioPlay_img.setImageResource(R.drawable.ic_play_btn_pause);
                }

                break;
            case R.id.reward_add_submit_btn:
                checkDate();
                break;
            default:
                break;
        }
    }

    /**
     * Validates the text and the category, fills subtitle and bgImgID, and starts
     * RewardAddEndActivity with request code 5031 carrying the text, category, background id, type
     * and attachment paths. Each failed check shows a toast and returns before anything is sent.
     */
    public void checkDate() {
        if (TextUtils.isEmpty(Utils.getText(rewardAddContent_edt))) {
            toastMsg("请输入悬赏内容！");
            return;
        }

        if (!reward_main_all_rbt.isChecked() && !reward_main_major_rbt.isChecked()) {
            toastMsg("请输入选择悬赏分类！");
            return;
        }

        if (reward_main_all_rbt.isChecked()) {
            subtitle = 1;
        } else {
            subtitle = 2;
        }
        // Reads the banner at bgImgPosition when the banner list is loaded; otherwise bgImgID stays 0.
        if (bannerInfoList != null && bgImgPosition < bannerInfoList.size()) {
            bgImgID = bannerInfoList.get(bgImgPosition).id;
        }


        if (urlList.size() == 0) {
            // In image mode urlList is empty, so it becomes the same object as urlImageList, not a
            // copy. The grid's "paizhao" add slot is not a picture and is not handed on.
            urlList = urlImageList;
        }
        // Copied so removing the add slot leaves the grid's list intact; remove drops only the
        // first match. Example: [a.jpg, b.jpg, paizhao] becomes [a.jpg, b.jpg]; in audio or video
        // mode the copy holds the one path.
        ArrayList<String> pictures = new ArrayList<>(urlList);
        pictures.remove("paizhao");
        startActivityForResult(new Intent(RewardAddActivity.this, RewardAddEndActivity.class)
                .putExtra("bgImgID", bgImgID)
                .putExtra("contentStr", Utils.getText(rewardAddContent_edt))
                .putExtra("subtitle", subtitle)
                .putExtra("rewardType", rewardType)
                .putStringArrayListExtra("imageStr", pictures), 5031);

    }

    /**
     * 获取悬赏背景图片
     */
    private void getBanner() {
        HashMap params = new HashMap<>();
        Observable<BaseModel<List<BannerInfo>>> observable =
                RtRxOkHttp.getApiService().
                        getRewardAddBg(CreateParamsUtil.createRequestBody(params));
        // Flag 1 tags this request; httpResponse matches it to fill the banner pager.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object entity, boolean succ, int flag) {
        // Only flag 1 is handled; a failed call or a code other than 1 leaves the pager without an
        // adapter.
        switch (flag) {
            case 1:
                if (succ) {
                    BaseModel<List<BannerInfo>> baseModel = (BaseModel<List<BannerInfo>>) entity;
                    if (baseModel.code == 1) {
                        bannerInfoList = baseModel.data;
                        // The adapter gets the same list that the arrows and checkDate index, so
                        // page numbers and bgImgPosition address the same entries.
                        rewardAddBannerAdapter = new RewardAddBannerAdapter(bannerInfoList, this);
                        vpBanner.setAdapter(rewardAddBannerAdapter);
                        vpBanner.setClickable(false);
                        vpBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Swipes update bgImgPosition too, so checkDate reads the banner
                                // currently shown however the page was reached.
                                bgImgPosition = position;
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }
                }
                break;
        }
    }

    private void showSelectDialog() {
        // Audio mode offers recording through RewardAudioActivity or picking a file; video mode
        // offers only capture. Any other rewardType shows no dialog.
        switch (rewardType) {
            case 2:
                selectorDialog = new SelectorDialog(this);
                selectorDialog.showSelectDialog(2, new String[]{"录制", "从手机录音选择"}, new View.OnClickListener[]{
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chooseAudio(true);
                                selectorDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseAudio(false);
                        selectorDialog.dismiss();
                    }
                },
                });
                break;
            case 3:
                selectorDialog = new SelectorDialog(this);
                selectorDialog.showSelectDialog(1, new String[]{"拍摄"}, new View.OnClickListener[]{
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chooseVideo(true);
                                selectorDialog.dismiss();
                            }
                        },
                });
                break;
        }
    }

    /**
     * 选择音频
     *
     * @param isCamera=true 录音，反之，选择音频
     */
    public void chooseAudio(Boolean isCamera) {
        // Both branches use request code 5031; onActivityResult handles RESULT_OK by resolving the
        // returned Uri, and result code 5035 by reading a "urls" string extra.
        if (isCamera) {
            startActivityForResult(new Intent(RewardAddActivity.this, RewardAudioActivity.class), 5031);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*"); //设置类型，这里是音频类型
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 5031);
        }
    }

    /**
     * 选择视频
     *
     * @param isCamera=true 拍摄，反之，选择视频
     */
    public void chooseVideo(Boolean isCamera) {
        if (isCamera) {
            // Capture and pick share request code 5031 and return through the video branch of
            // onActivityResult, which resolves the returned Uri to a file path.
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);  //定义录制视频的质量//0 最低  1最高
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);  //定义录制视频的时长，单位是秒
            startActivityForResult(intent, 5031);

        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 5031);
        }
    }

    /**
     * reset() returns the player to idle so a new data source can be set. This only prepares the
     * file; playback starts from the play button. On any listed exception the error is printed,
     * the play button is hidden and the player stays unprepared.
     */
    private void playAudio(String path1) {
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path1);
            mediaPlayer.prepare();
            rewardAddAudioPlay_img.setVisibility(View.VISIBLE);
            // Set again after each successful prepare; on completion the icon and animation return
            // to the stopped state.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        rewardAddAudioPlay_img.setImageResource(R.drawable.ic_play_btn_play);
                        animationDrawable.stop();
                        toastMsg("播放结束");
                    }
                }
            });
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
            rewardAddAudioPlay_img.setVisibility(View.GONE);

        }
    }

    @Override
    public void onBackPressed() {
        // The press reaches the normal back handling only when the video player's canGoBack
        // returns true; otherwise it is swallowed here.
        if (!rewardAddVideo_custom.canGoBack()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the video player so its playback follows the activity lifecycle.
        if (rewardAddVideo_custom != null) {
            rewardAddVideo_custom.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rewardAddVideo_custom != null) {
            rewardAddVideo_custom.onDestroy();
        }
        // Stops only from the playing state, then releases in every case; after release the player
        // cannot be used again.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (rewardAddVideo_custom != null) {
            rewardAddVideo_custom.onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // finish() does not end this method, so the branches below still run for the same result.
        if (resultCode == 5032) {
            finish();
        }

        // Any successful result in image mode lands here; the request code then picks the extra,
        // "select_result" from the picker or "preview_result" from the preview. Both replace the
        // grid contents through loadAdpater.
        if (resultCode == RESULT_OK && rewardType == 1) {
            rewardAddContent_edt.setBackgroundColor(Color.parseColor("#00000000"));
            rewardAddContent_edt.setHintTextColor(Color.parseColor("#ffffff"));
            rewardAddContent_edt.setTextColor(Color.parseColor("#ffffff"));
            rewardAddImage_recycler.setVisibility(View.VISIBLE);
            rewardAddAudio_rel.setVisibility(View.GONE);
            rewardAddVideoClose_rel.setVisibility(View.GONE);

            ArrayList<String> tempUrlImageList;
            switch (requestCode) {

                case REQUEST_CAMERA_CODE:
                    tempUrlImageList = data.getStringArrayListExtra("select_result");
                    Log.d("BaseActivity", "数量：" + tempUrlImageList.size());
                    loadAdpater(tempUrlImageList);
                    break;

                case REQUEST_PREVIEW_CODE:
                    tempUrlImageList = data.getStringArrayListExtra("preview_result");
                    loadAdpater(tempUrlImageList);
                    break;
            }
        } else if (requestCode == 5031 && resultCode == RESULT_OK && rewardType == 2) {   //录音
            urlImageList.clear();
            rewardAddContent_edt.setBackgroundColor(Color.parseColor("#F7F7F7"));
            rewardAddContent_edt.setHintTextColor(Color.parseColor("#333333"));
            rewardAddContent_edt.setTextColor(Color.parseColor("#333333"));
            reward_add_image_ibt.setVisibility(View.GONE);
            rewardAddVideo_ibt.setVisibility(View.GONE);
            rewardAddAudio_ibt.setVisibility(View.VISIBLE);
            rewardAddImage_recycler.setVisibility(View.GONE);
            rewardAddVideoClose_rel.setVisibility(View.GONE);

            rewardAddAudio_rel.setVisibility(View.VISIBLE);
            try {
                audioPath = UtilVideoPath.getFilePath(this, data.getData());
            } catch (URISyntaxException e) {
                e.printStackTrace();
                audioPath = "";
            }

            urlList = new ArrayList<>();
            urlList.add(audioPath);
            // Guards playAudio: an empty path (length 0) is skipped, while "a.mp3" (length 5) is
            // prepared.
            if (audioPath.length() > 4) {
                playAudio(audioPath);
            }
            rewardAddAudio_img.setVisibility(View.VISIBLE);
            toastMsg(audioPath);
        } else if (requestCode == 5031 && resultCode == 5035 && rewardType == 2) {   //录音
            urlImageList.clear();
            rewardAddContent_edt.setBackgroundColor(Color.parseColor("#F7F7F7"));
            rewardAddContent_edt.setHintTextColor(Color.parseColor("#333333"));
            rewardAddContent_edt.setTextColor(Color.parseColor("#333333"));
            reward_add_image_ibt.setVisibility(View.GONE);
            rewardAddVideo_ibt.setVisibility(View.GONE);
            rewardAddAudio_ibt.setVisibility(View.VISIBLE);
            rewardAddAudio_rel.setVisibility(View.VISIBLE);
            rewardAddVideoClose_rel.setVisibility(View.GONE);
            rewardAddImage_recycler.setVisibility(View.GONE);

            audioPath = data.getStringExtra("urls");

            if (audioPath.length() > 4) {
                playAudio(audioPath);
            }

            urlList = new ArrayList<>();
            urlList.add(audioPath);
            rewardAddAudio_img.setVisibility(View.VISIBLE);
            toastMsg(audioPath);
        }else if (requestCode == 5031 && resultCode == RESULT_OK && rewardType == 3) {   //视频
            urlImageList.clear();
            rewardAddContent_edt.setBackgroundColor(Color.parseColor("#F7F7F7"));
            rewardAddContent_edt.setHintTextColor(Color.parseColor("#333333"));
            rewardAddContent_edt.setTextColor(Color.parseColor("#333333"));
            reward_add_image_ibt.setVisibility(View.GONE);
            rewardAddVideo_ibt.setVisibility(View.VISIBLE);
            rewardAddAudio_ibt.setVisibility(View.GONE);
            rewardAddImage_recycler.setVisibility(View.GONE);

            rewardAddVideoClose_rel.setVisibility(View.VISIBLE);
            rewardAddAudio_rel.setVisibility(View.GONE);
            // Same path resolution as for audio; an empty path still goes into urlList and to the
            // player.
            try {
                videoPath = UtilVideoPath.getFilePath(this, data.getData());
            } catch (URISyntaxException e) {
                e.printStackTrace();
                videoPath = "";
            }

            urlList = new ArrayList<>();
            urlList.add(videoPath);


            // This ImageView is never added to the layout; Glide loads the video path into it and
            // the player shows it as its thumbnail once prepared.
            ImageView thumbnail = new ImageView(this);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(getApplicationContext())
                    .setDefaultRequestOptions(
                            new RequestOptions()
                                    .centerCrop()
                                    .error(R.drawable.bg_default_img)
                                    .placeholder(R.drawable.bg_default_img))
                    .load(videoPath).into(thumbnail);
            rewardAddVideo_custom.setViedoUrl(videoPath);
            rewardAddVideo_custom.setThumbImageView(thumbnail);
            rewardAddVideo_custom.prepare();

        }
    }

    /**
     * 适配图片Urls
     *
     * @param urls
     */
    private void loadAdpater(ArrayList<String> urls) {
        // Rebuilds the grid from urls. Example: urls [a, b] gives [a, b, paizhao]; nine picks give
        // ten entries and the trailing slot is dropped, leaving nine pictures and no add cell.
        // urls itself is modified.
        if (urlImageList != null && urlImageList.size() > 0) {
            urlImageList.clear();
        }
        if (urls.contains("paizhao")) {
            urls.remove("paizhao");
        }
        urls.add("paizhao");
        urlImageList.addAll(urls);
        if (urlImageList.size() == 10) {
            urlImageList.remove(urlImageList.size() - 1);
        }

        // A new adapter over urlImageList is created and attached on every call, with the same
        // click listener as in setOthers.
        rewardAddImgAdapter = new RewardAddImgAdapter(this, urlImageList, 5);
        rewardAddImgAdapter.setOnImageItemClickListener(new RewardAddImgAdapter.OnImageItemClickListener() {
            @Override
            public void openCamera(String path) {
                PhotoPickerIntent intent = new PhotoPickerIntent(RewardAddActivity.this);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true); // 是否显示拍照
                intent.setMaxTotal(9); // 最多选择照片数量
                startActivityForResult(intent, REQUEST_CAMERA_CODE);
            }

            @Override
            public void openPreview(int position) {
                LogUtil.LogV("添加悬赏", "点击放了第" + position + "图片");
                PhotoPreviewIntent intent = new PhotoPreviewIntent(RewardAddActivity.this);
                intent.setCurrentItem(position);
                intent.setCurrentNum(9);
                intent.setPhotoPaths(urlImageList);
                intent.setImageWhere(1);
                startActivityForResult(intent, REQUEST_PREVIEW_CODE);
            }
        });
        rewardAddImage_recycler.setAdapter(rewardAddImgAdapter);

        try {
            new JSONArray(urlImageList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
