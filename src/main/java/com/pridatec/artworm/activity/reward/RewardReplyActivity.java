/*
 * A reply screen for a reward post: the user writes text, adds one kind of attachment and picks
 * public or private. The kind is images, one audio clip or one video. rewardType (1 image, 2
 * audio, 3 video) is set by the attachment buttons. It decides which picker showSelectDialog
 * offers and which onActivityResult branch shows the picked file. On submit, images go one by one
 * through a multipart HTTP upload and their returned URLs collect in pathStr. Audio or video goes
 * to object storage through OssService, and videos above videoMax are compressed first. Every path
 * ends in RewardAdd, which posts the reply. setOthers must run before playback or upload, since it
 * creates mediaPlayer, animationDrawable and mService.
 */
package com.pridatec.artworm.activity.reward;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.RewardAddImgAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.oss.OssService;
import com.pridatec.artworm.oss.UIDisplayer;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.artworm.utils.UtilVideoPath;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;
import com.pridatec.mclibrary.dialog.SelectorDialog;
import com.pridatec.mclibrary.dialog.UploadDialog;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.PicSelectUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.utils.okHttp.ProgressUploadFile;
import com.vincent.videocompressor.VideoCompress;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;

// 应赏
public class RewardReplyActivity extends BaseActivity {
    /**
     * These view fields are filled by the view binder and stay null until binding has run.
     */
    @BindView(R.id.reward_reply_edt)
    EditText reward_reply_edt;
    @BindView(R.id.reward_reply_image_recycler)
    RecyclerView reward_reply_image_recycler;
    @BindView(R.id.reward_reply_image_ibt)
    ImageButton reward_reply_image_ibt;
    @BindView(R.id.reward_reply_video_ibt)
    ImageButton reward_reply_video_ibt;
    @BindView(R.id.reward_reply_audio_ibt)
    ImageButton reward_reply_audio_ibt;
    @BindView(R.id.reward_reply_video_rel)
    RelativeLayout reward_reply_video_rel;
    @BindView(R.id.reward_reply_video_close_ibt)
    ImageButton reward_reply_video_close_ibt;
    @BindView(R.id.reward_reply_audio_rel)
    RelativeLayout reward_reply_audio_rel;
    @BindView(R.id.reward_reply_audio_close_ibt)
    ImageButton reward_reply_audio_close_ibt;
    @BindView(R.id.reward_reply_audio_bg_img)
    ImageView reward_reply_audio_bg_img;
    @BindView(R.id.reward_reply_audio_play_img)
    ImageView reward_reply_audio_play_img;
    /**
     * Shows the picked or captured video, and is given a thumbnail in onActivityResult.
     */
    @BindView(R.id.reward_reply_video)
    CustomVideoPlayer reward_reply_video;
    /*1-公开，2-私密*/
    @BindView(R.id.reward_reply_public_rbt)
    RadioButton reward_reply_public_rbt;
    @BindView(R.id.reward_reply_private_rbt)
    RadioButton reward_reply_private_rbt;

    @BindView(R.id.reward_reply_submit_btn) Button reward_reply_submit_btn;

    /**
     * Sent as "is_see" by RewardAdd. It is changed only by the two radio button clicks.
     */
    int isPublic = 1;//1-公开，2-私密
    PicSelectUtils picUtils;
    /**
     * The "pid" sent with the reply. It is -1 when the starting intent carries no "id" extra.
     */
    int id;
    /**
     * Holds the local path of the one audio or video attachment. onActivityResult replaces it with
     * a fresh one-element list, and the close buttons clear it. Its size is what limits audio and
     * video to one item.
     */
    List<String> urlList = new ArrayList<String>();
    /**
     * Target file for compressed video, built in VideoCompress next to the source file.
     */
    String uploadPath = "";
    long videoBytes = 0;
    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes. Only a video strictly larger than this is compressed
     * before upload.
     */
    long videoMax = 30 * 1024 * 1024;//大于30M的视频进行压缩

    public String videoPath;
    /**
     * URL parsed from the latest image upload response. It is reset to "" after each one is
     * appended.
     */
    public String urlPath = "";
    public String imgPath;
    public String audioPath;
    /**
     * URLs of uploaded attachments, each followed by a comma, e.g. "u1,u2,". RewardAdd removes the
     * final comma before sending.
     */
    public String pathStr = "";
    /*1-图片，2-音频，3-视频*/
    int rewardType = 2;
    private AnimationDrawable animationDrawable;
    private MediaPlayer mediaPlayer;
    /**
     * Timestamps around video compression, used only for the elapsed-seconds line written to the
     * log file.
     */
    private long startTime;
    private long endTime;
    /**
     * Created in UploadToOss. uploadDocument and the compression callback depend on it being set.
     */
    private OssService mService;
    private UIDisplayer mUIDisplayer;
    UploadDialog uploadDialog;
    private SelectorDialog selectorDialog;
    /**
     * Builds the progress-reporting file bodies and sends the image upload requests.
     */
    private ProgressUploadFile uplodeUtils;

    /**
     * Builds an OSS client that obtains temporary credentials from an STS endpoint through the
     * credential provider, rather than holding fixed keys. The client has 15 s connection and
     * socket timeouts, at most 5 concurrent requests and 2 retries. It is wrapped in an OssService
     * tied to a fixed bucket and to the given displayer, which reports progress and the final URL.
     */
    public OssService initOSS(UIDisplayer mUIDisplayer) {
        //App端通过访问STS服务获取操作权限的临时凭证
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider("https://sts.example/sts.php");

        //设置OSSClient的超时时间、最大并发数和重试次数
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

        OSSClient oss = new OSSClient(getApplicationContext(), "oss-cn-beijing.aliyuncs.com", credentialProvider, conf);

        //开启Log
        OSSLog.enableLog();

        return new OssService(oss, "yichong-ceshi", mUIDisplayer);
    }

    @Override
    public void initView() {
        // Light status bar with a white background, set before the layout is inflated.
        StatusbarUtil.setBgColorLight(RewardReplyActivity.this, R.color.white, true);

        setContentView(R.layout.activity_reward_reply);

        picUtils = new PicSelectUtils(this);
        // setAvatar(false) is passed to the picture helper before any selection starts.
        picUtils.setAvatar(false);
        uplodeUtils = new ProgressUploadFile();

        // Both intent extras are read here, so the starting activity decides the post being
        // answered and the initial attachment kind.
        id = getIntent().getIntExtra("id", -1);
        rewardType = getIntent().getIntExtra("rewardType", 1);
        // Progress dialog reused for the compression progress and given to the OSS displayer in
        // UploadToOss.
        uploadDialog = new UploadDialog(this, "视频压缩中");
    }

    @Override
    public void setListener() {
        reward_reply_submit_btn.setOnClickListener(this);
        reward_reply_image_ibt.setOnClickListener(this);
        reward_reply_video_ibt.setOnClickListener(this);
        reward_reply_audio_ibt.setOnClickListener(this);

        // The adapter starts with no data. A 5-column grid lays out the picked images, so nine
        // thumbnails fill two rows.
        rewardAddImgAdapter = new RewardAddImgAdapter(RewardReplyActivity.this, null, 5);
        reward_reply_image_recycler.setLayoutManager(new GridLayoutManager(RewardReplyActivity.this, 5));
        reward_reply_image_recycler.setAdapter(rewardAddImgAdapter);

        rewardAddImgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, reward_reply_image_recycler);

        // The radio buttons are routed through onClick, which sets both checked states by hand
        // along with isPublic.
        reward_reply_private_rbt.setOnClickListener(this);
        reward_reply_public_rbt.setOnClickListener(this);

        reward_reply_video_close_ibt.setOnClickListener(this);
        reward_reply_audio_close_ibt.setOnClickListener(this);
        reward_reply_audio_play_img.setOnClickListener(this);

    }

    @Override
    public void setOthers() {
        setTopBar("应赏");

        mediaPlayer = new MediaPlayer();
        // The drawable set on the audio background image is used as a frame animation. This cast
        // only works if the layout gives that view an AnimationDrawable.
        animationDrawable = (AnimationDrawable) reward_reply_audio_bg_img.getDrawable();

        // The OSS service and its URL listener are set up once here, so any later audio or video
        // upload has a destination.
        UploadToOss();
    }

    @Override
    public void onClick(View v) {
        // The click goes to BaseActivity before the ids below are handled.
        super.onClick(v);

        switch (v.getId()) {

            case R.id.reward_reply_image_ibt:
                // rewardType is set before the dialog opens because both showSelectDialog and
                // onActivityResult branch on it.
                rewardType = 1;

                // With nine images (size 9 > 8) the picker is refused. With eight it still opens,
                // so the ninth image is the last one allowed.
                if (urlImageList.size() > 8) {
                    toastMsg("最多选择9张！");
                } else {
                    showSelectDialog();
                }
                break;
            case R.id.reward_reply_video_ibt:
                rewardType = 3;

                // urlList holds the single audio or video path, so one existing entry blocks
                // another pick.
                if (urlList.size() < 1) {
                    showSelectDialog();
                } else {
                    toastMsg("最多选择1个视频！");
                }

                break;
            case R.id.reward_reply_audio_ibt:
                rewardType = 2;

                if (urlList.size() < 1) {
                    showSelectDialog();
                } else {
                    toastMsg("最多选择1个音频！");
                }
                break;
            case R.id.reward_reply_submit_btn:
                // Text is mandatory even when an attachment is present.
                if (TextUtils.isEmpty(Utils.getText(reward_reply_edt))) {
                    toastMsg("请编辑应赏内容！");
                } else {
                    // Submission goes ahead only when nothing has been uploaded yet, or when
                    // pathStr holds one entry per picked image. For example, 3 images with
                    // "a,b,c," splits into 3 parts, because split drops the trailing empty string.
                    // While image uploads are still arriving, the counts differ and the click is
                    // ignored.
                    if (pathStr.equals("") || urlImageList.size() == pathStr.split(",").length) {
                        switch (rewardType) {
                            case 1:
                                // updateImg uploads the images itself and calls RewardAdd once all
                                // URLs are collected, or at once if there are none.
                                updateImg();
                                break;
                            case 2:
                                if (urlList.size() > 0) {
                                    // uploadDocument starts the storage upload. RewardAdd then
                                    // runs from the OSS URL listener, not from here.
                                    uploadDocument();
                                } else {
                                    // Without an attached file, only the text is sent.
                                    RewardAdd();
                                }
                                break;
                            case 3:
                                if (urlList.size() > 0) {
                                    uploadDocument();
                                } else {
                                    RewardAdd();
                                }
                                break;
                        }
                    }
                }
                break;
            case R.id.reward_reply_private_rbt:
                // isPublic and both checked states are set together so the two buttons act as one
                // exclusive group.
                isPublic = 2;
                reward_reply_private_rbt.setChecked(true);
                reward_reply_public_rbt.setChecked(false);
                break;
            case R.id.reward_reply_public_rbt:
                isPublic = 1;
                reward_reply_private_rbt.setChecked(false);
                reward_reply_public_rbt.setChecked(true);
                break;
            case R.id.reward_reply_video_close_ibt:
                rewardType = 3;
                // Clears both attachment lists and hides every preview area. All three add buttons
                // return, so any kind can be chosen again.
                urlList.clear();
                urlImageList.clear();
                reward_reply_image_recycler.setVisibility(View.GONE);
                reward_reply_video_rel.setVisibility(View.GONE);
                reward_reply_audio_rel.setVisibility(View.GONE);

                reward_reply_image_ibt.setVisibility(View.VISIBLE);
                reward_reply_video_ibt.setVisibility(View.VISIBLE);
                reward_reply_audio_ibt.setVisibility(View.VISIBLE);
                break;
            case R.id.reward_reply_audio_close_ibt:
                rewardType = 2;
                // Playback is paused and the animation stopped before the lists are cleared, so
                // sound and animation end together.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                animationDrawable.stop();
                reward_reply_audio_play_img.setImageResource(R.drawable.ic_play_btn_play);
                urlList.clear();
                urlImageList.clear();
                reward_reply_image_recycler.setVisibility(View.GONE);
                reward_reply_video_rel.setVisibility(View.GONE);
                reward_reply_audio_rel.setVisibility(View.GONE);

                reward_reply_image_ibt.setVisibility(View.VISIBLE);
                reward_reply_video_ibt.setVisibility(View.VISIBLE);
                reward_reply_audio_ibt.setVisibility(View.VISIBLE);
                break;
            case R.id.reward_reply_audio_play_img:
                // The same image toggles play and pause. The animation and the icon follow the
                // player state, and the player was prepared earlier by playAudio.
                if (mediaPlayer.isPlaying()) {
                    animationDrawable.stop();
                    mediaPlayer.pause();
                    reward_reply_audio_play_img.setImageResource(R.drawable.ic_play_btn_play);
                } else {
                    animationDrawable.start();
                    mediaPlayer.start();
                    reward_reply_audio_play_img.setImageResource(R.drawable.ic_play_btn_pause);
                }
                break;
        }
    }

    /*发布应赏*/
    private void RewardAdd() {

        // 去掉末尾的逗号
        if(!pathStr.equals("")) {
            // Removes the single trailing comma left by the upload steps, e.g. "u1,u2," becomes
            // "u1,u2". An empty pathStr is sent unchanged.
            pathStr = pathStr.substring(0, pathStr.length() - 1);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("pid", id);
        map.put("content_cont", Utils.getText(reward_reply_edt));
        map.put("content_url", pathStr);
        // type, model and is_see are sent as the numeric codes described beside them.
        map.put("type", rewardType);   //1-图片，2-音频，3-视频
        map.put("model", 2);   //2-应赏
        map.put("is_see", isPublic);   // 1-公开，2-私密

        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().RewardAdd(CreateParamsUtil.createRequestBody(map));
        // Request id 1 is what routes the response to case 1 of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int id) {
        // Dismissing first ends the loading state for every response, whether it succeeded or not.
        dismissLoading();
        switch (id) {
            case 1:
                if (isSuccess) {
                    BaseModel model = (BaseModel) object;
                    if (model.code == 1) {
                        // Only server code 1 sets result 5031 and closes the screen. The server
                        // message is shown in both cases.
                        setResult(5031);
                        finish();
                    }
                    toastMsg(model.msg);
                }
                break;
        }
    }

    /**
     * Local file paths of the picked images in selection order. The same list object is handed to
     * the adapter, and updateImg uploads from it.
     */
    List<String> urlImageList = new ArrayList<String>();
    RewardAddImgAdapter rewardAddImgAdapter;

    /**
     * Sends each picked image as its own multipart request with the access token and a "file"
     * part. Every successful response appends one URL to pathStr, and RewardAdd runs when the
     * number of entries equals the number of images. For example, with 3 images, the third success
     * gives 3 entries and triggers the send. A failed upload only dismisses loading, so no reply
     * is sent for that round.
     */
    private void updateImg() {
        showLoading();
        // pathStr is cleared so that URLs from an earlier attempt are not counted against this
        // round.
        pathStr = "";

        if (urlImageList.size() > 0) {
            for (int i = 0; i < urlImageList.size(); i++) {
                final File file = new File(urlImageList.get(i).toString());

                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                builder.addFormDataPart("access_token", App.getInstance().getToken());
                builder.addFormDataPart("file", file.getName(), uplodeUtils.createProgressRequestBody(null, file, null));

                uplodeUtils.update("https://app.example/ycapp/conf/upimage", builder, new InternetCallBack() {

                    @Override
                    public void onGetting(final Boolean isSuccess, final String result, final int resultCode) {
                        if (isSuccess) {
                            try {
                                // The URL is read from the "data" field of the JSON response. A
                                // parse error is printed and urlPath keeps its reset value.
                                urlPath = JsonPraise.optCode(result, "data");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            pathStr += urlPath + ",";
                            LogUtil.LogE("循环上传图片结果", pathStr);
                            if (urlImageList.size() == pathStr.split(",").length) RewardAdd();
                            // Reset so the next response cannot append this URL a second time.
                            urlPath = "";
                        } else {
                            dismissLoading();
                        }
                    }
                });
            }
        } else {
            // With no images picked, the text-only reply is sent straight away.
            RewardAdd();
        }
    }

    private void showSelectDialog() {
        // A new dialog is built on each call. Its options depend on the rewardType set just before
        // by the clicked button.
        selectorDialog = new SelectorDialog(this);
        switch (rewardType) {
            case 1:
                // 选择拍摄还是从相册选择
                selectorDialog.showSelectDialog(2, new String[]{"拍摄", "从手机相册选择"},
                        new View.OnClickListener[]{
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // true opens the camera and false opens the gallery. Each
                                        // option closes the dialog after starting the pick.
                                        chooseImage(true);
                                        selectorDialog.dismiss();
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        chooseImage(false);
                                        selectorDialog.dismiss();
                                    }
                                }
                        });
                break;
            case 2:
                // 选择录制还是从手机录音选择
                selectorDialog.showSelectDialog(2, new String[]{"录制", "从手机录音选择"},
                        new View.OnClickListener[]{
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // true opens the in-app recorder and false opens the
                                        // system audio picker. Both report back through
                                        // onActivityResult.
                                        chooseAudio(true);
                                        selectorDialog.dismiss();
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        chooseAudio(false);
                                        selectorDialog.dismiss();
                                    }
                                }
                        });
                break;
            case 3:
                // 只能拍摄视频
                selectorDialog.showSelectDialog(1, new String[]{"拍摄"},
                        new View.OnClickListener[]{
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        chooseVideo(true);
                                        selectorDialog.dismiss();
                                    }
                                }
                        });
                break;
        }
    }


    private void chooseImage(Boolean isCapture) {
        // The listener reads object[1] as the file path. The requested result types, passed last,
        // are Bitmap then FilePath.
        picUtils.startSelect(isCapture, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int code, Object... object) {

                imgPath = object[1].toString();

                urlImageList.add(imgPath);
                // The adapter is given the shared list again so it redraws with the new image.
                rewardAddImgAdapter.setNewData(urlImageList);

                rewardAddImgAdapter.disableLoadMoreIfNotFullPage();
                // Tapping an item's child view removes that image. When the last one goes, the
                // screen returns to its initial state with all three add buttons.
                rewardAddImgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // 删除图片，全部删除后恢复初始状态
                        urlImageList.remove(position);
                        if (urlImageList.size() == 0) {
                            rewardType = 1;
                            urlList.clear();
                            urlImageList.clear();
                            reward_reply_image_recycler.setVisibility(View.GONE);
                            reward_reply_video_rel.setVisibility(View.GONE);
                            reward_reply_audio_rel.setVisibility(View.GONE);

                            reward_reply_image_ibt.setVisibility(View.VISIBLE);
                            reward_reply_video_ibt.setVisibility(View.VISIBLE);
                            reward_reply_audio_ibt.setVisibility(View.VISIBLE);
                        }
                        rewardAddImgAdapter.setNewData(urlImageList);
                        rewardAddImgAdapter.disableLoadMoreIfNotFullPage();


                    }
                });

                // The add button stays visible up to eight images and is hidden at nine, matching
                // the limit checked in onClick.
                if (urlImageList.size() <= 8) {
                    reward_reply_image_ibt.setVisibility(View.VISIBLE);
                } else {
                    reward_reply_image_ibt.setVisibility(View.GONE);
                }
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.FilePath);

    }

    /**
     * Both routes use request code 5036. onActivityResult tells them apart by result code:
     * RESULT_OK for the system picker, and 5035 with a "urls" extra for the recorder screen.
     */
    public void chooseAudio(Boolean audioRecord) {

        if(audioRecord){

            Intent intent = new Intent(RewardReplyActivity.this, RewardAudioActivity.class);
            startActivityForResult(intent, 5036);

        }else {//从手机录音选择
            // ACTION_GET_CONTENT with an audio type and CATEGORY_OPENABLE asks for a file that can
            // be opened, whose URI is then turned into a path.
            Intent audioInt = new Intent(Intent.ACTION_GET_CONTENT);
            audioInt.setType("audio/*"); //选择音频
            audioInt.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(audioInt, 5036);
        }
    }

    public void chooseVideo(Boolean videoShoot) {
        if (videoShoot) {
            // Capture asks for high quality (1) and at most 15 seconds. The result arrives under
            // request code 5036.
            Intent capture = new Intent(
                    MediaStore.ACTION_VIDEO_CAPTURE);
            // 设置视频录制的质量，1为高质量
            capture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // 设置视频录制的最长时间 (以秒为单位)
            capture.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
            this.startActivityForResult(capture, 5036);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*"); //选择视频
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 5036);
        }
    }

    /**
     * Loads a file into the player without starting it, so the play image can start it later.
     * reset is needed because the same player is reused for every pick. If setting the source or
     * preparing fails, the play image is hidden, so no play control is offered.
     */
    private void playAudio(String audioPath) {
        // 重置多媒体
        mediaPlayer.reset();
        // 为多媒体对象设置播放路径
        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
            reward_reply_audio_play_img.setVisibility(View.VISIBLE);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onCompletion(MediaPlayer player) {
                    // On completion the icon and animation go back to their stopped state and a
                    // toast says that playback ended.
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        reward_reply_audio_play_img.setImageResource(R.drawable.ic_play_btn_play);
                        animationDrawable.stop();

                        toastMsg("播放结束");
                    }
                }
            });
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
            reward_reply_audio_play_img.setVisibility(View.GONE);
        }
    }

    /**
     * The player is stopped if playing, then released and set to null, so it is not used again
     * after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reward_reply_video != null) {
            reward_reply_video.onDestroy();
        }
        if (mediaPlayer != null) {
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image branch does not check requestCode. The picture helper receives the result and
        // calls the select listener set in chooseImage.
        if (resultCode == RESULT_OK && rewardType == 1) {
            reward_reply_image_recycler.setVisibility(View.VISIBLE);
            reward_reply_video_rel.setVisibility(View.GONE);
            reward_reply_audio_rel.setVisibility(View.GONE);

            reward_reply_image_ibt.setVisibility(View.VISIBLE);
            reward_reply_video_ibt.setVisibility(View.GONE);
            reward_reply_audio_ibt.setVisibility(View.GONE);

            picUtils.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 5036 && resultCode == RESULT_OK && rewardType == 2) {
            urlImageList.clear();
            reward_reply_image_ibt.setVisibility(View.GONE);
            reward_reply_video_ibt.setVisibility(View.GONE);
            reward_reply_audio_ibt.setVisibility(View.VISIBLE);

            reward_reply_image_recycler.setVisibility(View.GONE);
            reward_reply_video_rel.setVisibility(View.GONE);
            reward_reply_audio_rel.setVisibility(View.VISIBLE);

            try {
                // The content URI is converted to a file path. On a URI syntax error the path is
                // empty.
                audioPath = UtilVideoPath.getFilePath(this, data.getData());
            } catch (URISyntaxException e) {
                e.printStackTrace();
                audioPath = "";
            }

            urlList = new ArrayList<String>();
            urlList.add(audioPath);
            // Paths of four characters or fewer, including the empty one from a failed lookup, are
            // not loaded into the player.
            if (audioPath.length() > 4) {
                playAudio(audioPath);
            }

            toastMsg(audioPath);
        } else if (requestCode == 5036 && resultCode == 5035 && rewardType == 2) {
            urlImageList.clear();
            reward_reply_image_recycler.setVisibility(View.GONE);
            reward_reply_video_rel.setVisibility(View.GONE);
            reward_reply_audio_rel.setVisibility(View.VISIBLE);

            reward_reply_image_ibt.setVisibility(View.GONE);
            reward_reply_video_ibt.setVisibility(View.GONE);
            reward_reply_audio_ibt.setVisibility(View.VISIBLE);

            audioPath = data.getStringExtra("urls");

            if (audioPath.length() > 4) {
                playAudio(audioPath);
            }

            urlList = new ArrayList<String>();
            urlList.add(audioPath);
            toastMsg(audioPath);

        } else if (requestCode == 5036 && resultCode == RESULT_OK && rewardType == 3) {
            urlImageList.clear();
            reward_reply_image_ibt.setVisibility(View.GONE);
            reward_reply_video_ibt.setVisibility(View.VISIBLE);
            reward_reply_audio_ibt.setVisibility(View.GONE);

            reward_reply_image_recycler.setVisibility(View.GONE);
            reward_reply_video_rel.setVisibility(View.VISIBLE);
            reward_reply_audio_rel.setVisibility(View.GONE);

            try {
                videoPath = UtilVideoPath.getFilePath(this, data.getData());
            } catch (URISyntaxException e) {
                e.printStackTrace();
                videoPath = "";
            }
            File videoFile = new File(videoPath);

            // The size is stored here for uploadDocument to compare with videoMax. File.length
            // gives 0 for a missing file, so such a path is never compressed.
            videoBytes = videoFile.length();

            urlList = new ArrayList<String>();
            urlList.add(videoPath);

            // Glide loads a frame of the video file into a new ImageView, which becomes the
            // player's thumbnail. The default image is used as placeholder and on error.
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            RequestOptions options = new RequestOptions().centerCrop()
                    .error(R.drawable.bg_default_img)
                    .placeholder(R.drawable.bg_default_img);
            //显示视频缩略图
            Glide.with(getApplicationContext())
                    .setDefaultRequestOptions(options)
                    .load(videoPath)
                    .into(imageView);

            reward_reply_video.setViedoUrl(videoPath);
            reward_reply_video.setThumbImageView(imageView);
            reward_reply_video.prepare();

        }
    }

    /**
     * Connects the upload dialog and the OSS service. When an upload reports its URL, pathStr
     * becomes that URL plus a comma. RewardAdd then strips the comma and sends the reply.
     */
    public void UploadToOss() {
        mUIDisplayer = new UIDisplayer(null, uploadDialog, null, this);
        RewardReplyActivity.this.mService = RewardReplyActivity.this.initOSS(mUIDisplayer);
        mUIDisplayer.setOnOssUrlListener(new UIDisplayer.onOssUrlListener() {
            @Override
            public void getOssUrl(String urlStr) {
                pathStr = urlStr + ",";

                RewardAdd();

            }
        });
    }

    /**
     * The storage key is "reward/" plus the file name, e.g. "/a/b/clip.mp4" is stored as
     * "reward/clip.mp4". Audio is always uploaded as is. Video goes through compression when it is
     * larger than videoMax.
     */
    public void uploadDocument() {
        videoPath = urlList.get(0);
        LogUtil.LogE("上传的路径", videoPath);

        if (rewardType == 3) {
            if (videoBytes > videoMax) {
                VideoCompress(videoPath);
            } else {
                mService.asyncPutImage("reward/" + videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.length()), videoPath);
            }
        } else {
            mService.asyncPutImage("reward/" + videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.length()), videoPath);
        }

    }

    /**
     * Compresses to a sibling file named "reward_" plus the original base name with an .mp4
     * extension. For example, "/a/b/clip.3gp" becomes "/a/b/reward_clip.mp4". The compressed file
     * is then uploaded from the success callback.
     */
    public void VideoCompress(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            toastMsg("请选择作品视频！");
            return;
        }

        uploadPath = videoPath.substring(0, videoPath.lastIndexOf("/"))
                + File.separator + "reward_" + videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.lastIndexOf(".")) + ".mp4";
        VideoCompress.compressVideoLow(videoPath, uploadPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {

                startTime = System.currentTimeMillis();
                // Start time, end time and the elapsed seconds are written through UtilVideoPath
                // using the device locale.
                UtilVideoPath.writeFile(RewardReplyActivity.this, "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
            }

            @Override
            public void onSuccess() {
                endTime = System.currentTimeMillis();
                UtilVideoPath.writeFile(RewardReplyActivity.this, "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                UtilVideoPath.writeFile(RewardReplyActivity.this, "Total: " + ((endTime - startTime) / 1000) + "s" + "\n");
                UtilVideoPath.writeFile(RewardReplyActivity.this);

                // The media scanner is asked to index the new file so it shows up in other apps.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + uploadPath)));

                dismissUploadDialog();
                /*
                 * 上传压缩后的视频
                 */
                mService.asyncPutImage("reward/" + uploadPath.substring(uploadPath.lastIndexOf("/") + 1, uploadPath.length()), uploadPath);
            }

            @Override
            public void onFail() {
                UtilVideoPath.writeFile(RewardReplyActivity.this, "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()));
                dismissUploadDialog();
                // On failure the dialog closes and a toast is shown. Nothing is uploaded, so no
                // reply is sent.
                toastMsg("压缩失败！");
            }

            @Override
            public void onProgress(float percent) {
                // The fractional percent is rounded to an int. The first progress call is what
                // opens the dialog.
                showUploadDialog(Math.round(percent), "视频压缩中");

            }
        });
    }

    /**
     * Shows the dialog only if it exists, the activity is not finishing and the dialog is not
     * already open. Progress and label are updated on every call. Any exception is printed rather
     * than thrown.
     */
    public void showUploadDialog(int progress, String name) {
        try {
            if (uploadDialog != null && !isFinishing() && !uploadDialog.isShowing()) {
                uploadDialog.show();
            }
            uploadDialog.setData(progress, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog only while it is showing and the activity is not finishing. Errors are
     * printed, not rethrown.
     */
    protected final void dismissUploadDialog() {
        try {
            if (uploadDialog != null && !isFinishing() && uploadDialog.isShowing()) {
                uploadDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first configured locale on API 24 and above, and the single legacy locale below
     * that. It is used to format the HH:mm:ss log times.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }

        return sysLocale;
    }

    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }
}
