/*
 * Shows one homework entry: the two score bars, the teacher's name, photo, remark and digit-image
 * score, a video player, and buttons whose visibility depends on the homework status. initView
 * reads the arguments that setDate later draws from, and setListener wires the clicks and builds
 * the upload dialog and object-storage service that submission needs. Submitting runs as a chain
 * of callbacks: chooseVideo opens a picker under request 198, onActivityResult keeps the chosen
 * path, plays it and grabs a cover frame, the submit click uploads the video, the storage URL
 * callback stores videoPathUrl and runs updateImg, which uploads the cover, stores videoCoverUrl
 * and then posts the homework. A successful post (type 1) shows the server message and tells the
 * static resubmit listener.
 */
package com.pridatec.artworm.fragment.onlineSchool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.onlineSchool.OnlineHomeworkCommitActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OnlineCommitInfo;
import com.pridatec.artworm.bean.OnlineHomeworkInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.oss.OssService;
import com.pridatec.artworm.oss.UIDisplayer;
import com.pridatec.artworm.videochoose.PublicVideoChooseActivity;
import com.pridatec.artworm.views.GoodProgressView;
import com.pridatec.mclibrary.dialog.UploadDialog;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.okHttp.ProgressUploadFile;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public class OnlineHomeworkDetailsFragment extends BaseFragment implements SuperPlayerView.PlayerViewCallback {
    @BindView(R.id.tv_online_homework_details_number)
    TextView tv_online_homework_details_number;
    @BindView(R.id.player_online_homework_details)
    SuperPlayerView player_online_homework_details;
    @BindView(R.id.iv_online_homework_details_cover)
    ImageView iv_online_homework_details_cover;
    @BindView(R.id.btn_online_homework_details_check)
    Button btn_online_homework_details_check;
    @BindView(R.id.btn_online_homework_details_resubmit)
    Button btn_online_homework_details_resubmit;
    @BindView(R.id.iv_homework_score1)
    ImageView iv_homework_score1;
    @BindView(R.id.iv_homework_score2)
    ImageView iv_homework_score2;
    @BindView(R.id.iv_homework_score3)
    ImageView iv_homework_score3;
    @BindView(R.id.civ_homework_point)
    CircleImageView civ_homework_point;
    @BindView(R.id.lin_online_homework_loading)
    LinearLayout lin_online_homework_loading;
    @BindView(R.id.lin_online_homework_reply)
    LinearLayout lin_online_homework_reply;
    @BindView(R.id.btn_online_homework_details_submit)
    Button btn_online_homework_details_submit;
    @BindView(R.id.lin_online_homework_details_number)
    LinearLayout lin_online_homework_details_number;
    @BindView(R.id.tv_homework_details_teacher_name)
    TextView tv_homework_details_teacher_name;
    @BindView(R.id.tv_homework_details_teacher_reply)
    TextView tv_homework_details_teacher_replyc;
    @BindView(R.id.civ_homework_details_teacher_photo)
    ImageView civ_homework_details_teacher_photo;
    @BindView(R.id.web_homework_details_adv)
    WebView web_homework_details_adv;
    @BindView(R.id.tv_homework_voice)
    TextView tv_homework_voice;
    @BindView(R.id.gpv_homework_sound)
    GoodProgressView gpv_homework_sound;
    @BindView(R.id.gpv_homework_voice)
    GoodProgressView gpv_homework_voice;
    @BindView(R.id.tv_homework_sound)
    TextView tv_homework_sound;
    /**
     * Built by UploadToOss during setListener; the submit click calls it, so that click depends on
     * setListener having run.
     */
    private OssService mService;
    private UIDisplayer mUIDisplayer;
    UploadDialog uploadDialog;
    /**
     * Made in setListener and used by updateImg to send the cover image as a multipart form.
     */
    private ProgressUploadFile uplodeUtils;
    OnlineHomeworkInfo onlineHomeworkInfo;
    OnlineCommitInfo onlineCommitInfo;
    /**
     * initView overwrites this from the arguments and falls back to 2 when the key is absent, so
     * the initializer of 1 only holds before initView runs; it is sent as "num" and picks the
     * label in setDate.
     */
    int homework_number=1;//1  第一次提交  2  第二次提交 3  第三次提交
    /**
     * Empty until onActivityResult stores the picked file's path; the submit click derives the
     * storage key from it.
     */
    public String videoPath="";
    /**
     * Set by the storage URL callback in UploadToOss and sent as "video_url".
     */
    public String videoPathUrl="";
    /**
     * Set from the "data" field of the cover upload reply and sent as "video_cover"; if parsing
     * that reply throws, it keeps its earlier value.
     */
    public String videoCoverUrl = "";
    /**
     * Static, so one listener serves every instance of this fragment, and each setter call
     * replaces the one before.
     */
    public static OnHomeworkResubmitListener onHomeworkResubmitListener;
    public interface OnHomeworkResubmitListener{
        public void Resubmit();
    }
    public static void setOnHomeworkResubmitListener(OnHomeworkResubmitListener onHomeworkResubmitListener1) {
        onHomeworkResubmitListener=onHomeworkResubmitListener1;
    }
    /**
     * Builds a storage client whose credentials come from a token endpoint through
     * OSSAuthCredentialsProvider, then wraps it in an OssService bound to a fixed bucket and the
     * given displayer, which receives upload progress and the resulting URL.
     */
    public OssService initOSS(UIDisplayer mUIDisplayer) {
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider("https://sts.example/sts.php");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求书，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
        OSSClient oss = new OSSClient(getActivity(), "oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
        // Turns on the storage SDK's logging process-wide each time a client is built here.
        OSSLog.enableLog();
        return new OssService(oss, "example-bucket", mUIDisplayer);
    }
    /**
     * A frame taken from the picked video in onActivityResult; the submit click checks it and
     * updateImg compresses and uploads it as the cover.
     */
    Bitmap coverBitmap;
    @Override
    public void initView() {
        // Inflated with no parent, so the layout's root layout params are not applied against a
        // container here.
        layoutView =inflater.inflate(R.layout.fragment_online_homework_details,null);
        onlineHomeworkInfo= (OnlineHomeworkInfo) getArguments().getSerializable("onlineHomeworkInfo");
        onlineCommitInfo = (OnlineCommitInfo) getArguments().getSerializable("onlineCommitInfo");
        // Missing key gives 2, not 1; see the field's note.
        homework_number=getArguments().getInt("homework_number",2);
    }
    @Override
    public void setListener() {
        player_online_homework_details.setPlayerViewCallback(this);
        btn_online_homework_details_submit.setOnClickListener(this);
        btn_online_homework_details_check.setOnClickListener(this);
        btn_online_homework_details_resubmit.setOnClickListener(this);
        uploadDialog = new UploadDialog(getActivity(), "视频上传中");
        uplodeUtils = new ProgressUploadFile();
        UploadToOss();

    }
    @Override
    public void setOthers() {
        setDate();
    }

    /**
     * Posts the final homework record after both uploads: it carries the token, the work id, both
     * stored URLs, the attempt number and a constant type of 2.
     */
    private void uploadOnlineHomework(){
        Map<String,Object> map=new HashMap<>();
        map.put("access_token",App.getInstance().getToken());
        map.put("work_id",onlineHomeworkInfo.work_id);
        map.put("video_url",videoPathUrl);
        map.put("video_cover",videoCoverUrl);
        map.put("num",homework_number);
        map.put("type",2);
        Observable<BaseModel<String>> put = RtRxOkHttp.getApiService("https://homework.example/").uploadOnlineHomework(CreateParamsUtil.createRequestBody(map));
        // Passes this fragment as the callback with tag 1, which httpResponse matches to know this
        // request finished.
        RtRxOkHttp.getInstance().createRtRx(put,this,1);
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int type) {
        if(isSuccess==true){
            if (type==1) {
                BaseModel baseModel=(BaseModel)o;
                toastMsg(baseModel.msg);
                if(onHomeworkResubmitListener!=null){
                    onHomeworkResubmitListener.Resubmit();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_online_homework_details_submit:
                // Only a cover that exists and has already been recycled stops the upload; the
                // toast then asks the user to choose the homework video again.
                if (coverBitmap != null && coverBitmap.isRecycled()){
                    toastMsg("请重新选择作业视频");
                    break;
                }
               // The storage key is "art_video/" plus the text after the last slash:
               // "/sdcard/a/b.mp4" gives "art_video/b.mp4", and a path with no slash keeps its
               // whole text because lastIndexOf returns -1.
               mService.asyncPutImage("art_video/"+videoPath.substring(videoPath.lastIndexOf("/")+1,videoPath.length()), videoPath);
                break;
            case R.id.btn_online_homework_details_check:
                chooseVideo();
                break;
            // Resubmitting uses the same picker as the first choice; the new result replaces
            // videoPath and coverBitmap.
            case R.id.btn_online_homework_details_resubmit:
                chooseVideo();
                break;
        }
    }
    /**
     * Asks the picker for one video and a capture length of 3*60*1000 = 180000 ms; request code
     * 198 is what onActivityResult matches.
     */
    public void chooseVideo(){
        Intent intent = new Intent(getContext(), PublicVideoChooseActivity.class);
        intent.putExtra("num" , 1);
        intent.putExtra("capture_length" , 3*60*1000);
        startActivityForResult(intent,198);
    }

    /**
     * Draws every part of the homework from onlineHomeworkInfo, so that argument must be present;
     * later steps override earlier visibility, such as the status block hiding the check button
     * that playOnlineCourse already hid.
     */
    public void setDate(){
        // Scores are scaled to a fraction for the bars: a voice_score of 85 gives 0.85.
        gpv_homework_voice.setPercent(onlineHomeworkInfo.voice_score/100.0f);
        gpv_homework_sound.setPercent(onlineHomeworkInfo.sound_score/100.0f);
        tv_homework_voice.setText(""+onlineHomeworkInfo.voice_score);
        tv_homework_sound.setText(""+onlineHomeworkInfo.sound_score);
        // Attempt numbers other than 1, 2 or 3 leave the label as the layout set it.
        if (homework_number == 1) {
            tv_online_homework_details_number.setText("第一次\n未提交");
        } else if(homework_number == 2){
            tv_online_homework_details_number.setText("第二次\n未提交");
        } else if(homework_number == 3){
            tv_online_homework_details_number.setText("第三次\n未提交");
        }
        // When id is not -1, the saved video plays, preferring repair_video and falling back to
        // student_video when repair_video is empty.
        if(onlineHomeworkInfo.id!=-1){
            playOnlineCourse("",onlineHomeworkInfo.repair_video.equals("")? onlineHomeworkInfo.student_video:onlineHomeworkInfo.repair_video);
        }
        // Status -1 shows the choose and submit controls and the ad page; 0 shows only the loading
        // block; 1 or 2 show the attempt row and the reply block; any other status leaves
        // visibility untouched.
        if(onlineHomeworkInfo.homework_status==-1){
            btn_online_homework_details_check.setVisibility(View.VISIBLE);
            tv_online_homework_details_number.setVisibility(View.VISIBLE);
            btn_online_homework_details_submit.setVisibility(View.VISIBLE);
            lin_online_homework_details_number.setVisibility(View.GONE);
            setAdv();
            lin_online_homework_loading.setVisibility(View.GONE);
            lin_online_homework_reply.setVisibility(View.GONE);

        }else if(onlineHomeworkInfo.homework_status==0){
            btn_online_homework_details_check.setVisibility(View.GONE);
            tv_online_homework_details_number.setVisibility(View.GONE);
            btn_online_homework_details_submit.setVisibility(View.GONE);
            lin_online_homework_details_number.setVisibility(View.GONE);
            lin_online_homework_loading.setVisibility(View.VISIBLE);
            lin_online_homework_reply.setVisibility(View.GONE);
        }else if(onlineHomeworkInfo.homework_status==1 || onlineHomeworkInfo.homework_status==2){
            btn_online_homework_details_check.setVisibility(View.GONE);
            tv_online_homework_details_number.setVisibility(View.GONE);
            btn_online_homework_details_submit.setVisibility(View.GONE);
            lin_online_homework_details_number.setVisibility(View.VISIBLE);
            lin_online_homework_loading.setVisibility(View.GONE);
            lin_online_homework_reply.setVisibility(View.VISIBLE);
        }

        //老师评语
        tv_homework_details_teacher_name.setText("金牌讲师："+onlineHomeworkInfo.teacher_name);
        App.setImage(getActivity(),onlineHomeworkInfo.teacher_avatar,civ_homework_details_teacher_photo);
        tv_homework_details_teacher_replyc.setText(onlineHomeworkInfo.remark);
//        老师评分
        if(onlineHomeworkInfo.score.contains(".")){
            civ_homework_point.setVisibility(View.VISIBLE);
        }else {
            civ_homework_point.setVisibility(View.GONE);
        }
        // Each digit of score gets its own image: "7" uses one, "85" two, "100" three; a score of
        // any other form, such as "8.55", leaves the digit images as they were.
        if(onlineHomeworkInfo.score.length()==1) {
            int score1 = Integer.parseInt(onlineHomeworkInfo.score);
            iv_homework_score1.setImageResource(getImageId(score1));
            iv_homework_score1.setVisibility(View.VISIBLE);
            iv_homework_score2.setVisibility(View.GONE);
            iv_homework_score3.setVisibility(View.GONE);
        }else if(onlineHomeworkInfo.score.length()==2 && !onlineHomeworkInfo.score.contains(".")){
            int score1 = Integer.parseInt(onlineHomeworkInfo.score.substring(0,1));
            int score2 = Integer.parseInt(onlineHomeworkInfo.score.substring(1,2));
            iv_homework_score1.setImageResource(getImageId(score1));
            iv_homework_score2.setImageResource(getImageId(score2));
            iv_homework_score1.setVisibility(View.VISIBLE);
            iv_homework_score2.setVisibility(View.VISIBLE);
            iv_homework_score3.setVisibility(View.GONE);
        }else if(onlineHomeworkInfo.score.length()==3 && !onlineHomeworkInfo.score.contains(".")){
            int score1 = Integer.parseInt(onlineHomeworkInfo.score.substring(0,1));
            int score2 = Integer.parseInt(onlineHomeworkInfo.score.substring(1,2));
            int score3 = Integer.parseInt(onlineHomeworkInfo.score.substring(2,3));
            iv_homework_score1.setImageResource(getImageId(score1));
            iv_homework_score2.setImageResource(getImageId(score2));
            iv_homework_score3.setImageResource(getImageId(score3));
            iv_homework_score1.setVisibility(View.VISIBLE);
            iv_homework_score2.setVisibility(View.VISIBLE);
            iv_homework_score3.setVisibility(View.VISIBLE);
        }else if(onlineHomeworkInfo.score.length()==3 && onlineHomeworkInfo.score.contains(".")){
            int score1 = Integer.parseInt(onlineHomeworkInfo.score.substring(0,1));
            int score3 = Integer.parseInt(onlineHomeworkInfo.score.substring(2,3));
            iv_homework_score1.setImageResource(getImageId(score1));
            iv_homework_score3.setImageResource(getImageId(score3));
            iv_homework_score1.setVisibility(View.VISIBLE);
            iv_homework_score2.setVisibility(View.GONE);
            iv_homework_score3.setVisibility(View.VISIBLE);
        }else if(onlineHomeworkInfo.score.length()==4 && onlineHomeworkInfo.score.contains(".")){
            int score1 = Integer.parseInt(onlineHomeworkInfo.score.substring(0,1));
            int score2 = Integer.parseInt(onlineHomeworkInfo.score.substring(1,2));
            int score3 = Integer.parseInt(onlineHomeworkInfo.score.substring(3,4));
            iv_homework_score1.setImageResource(getImageId(score1));
            iv_homework_score2.setImageResource(getImageId(score2));
            iv_homework_score3.setImageResource(getImageId(score3));
            iv_homework_score1.setVisibility(View.VISIBLE);
            iv_homework_score2.setVisibility(View.VISIBLE);
            iv_homework_score3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the ad page that fills the space when there is no submission (status -1), sized to fit
     * the view's width in one column.
     */
    public void setAdv(){
        //设置web视图
        web_homework_details_adv.getSettings().setSupportZoom(false);
        web_homework_details_adv.getSettings().setBuiltInZoomControls(true);//设置WebView可缩放
        web_homework_details_adv.getSettings().setDisplayZoomControls(false);
        web_homework_details_adv.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        web_homework_details_adv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_homework_details_adv.getSettings().setLoadWithOverviewMode(true);

        // onlineCommitInfo is an optional argument; without it the web view stays empty.
        if (onlineCommitInfo != null) {
            web_homework_details_adv.loadUrl(onlineCommitInfo.adv_pic);// 载入网页
        }
    }

    /**********************************
     * 视频播放器
     **********************************/
    @Override
    public void onQuit(int playMode) {
        // Mode 3 just resets the player; in mode 1, a player in state 1 sends the user to the home
        // screen with a launcher intent, and any other state resets.
        if (playMode == 3) {
            player_online_homework_details.resetPlayer();
        } else if (playMode == 1) {
            if (player_online_homework_details.getPlayState() == 1) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            } else {
                player_online_homework_details.resetPlayer();
            }
        }
    }
    /**
     * Left empty; the fragment doesn't change its own views when the player hides or shows its
     * controls.
     */
    @Override
    public void hideViews() {
    }

    @Override
    public void showViews() {
    }

    /**
     * Progress updates are received but not used.
     */
    @Override
    public void playProgress(long progress, long duration) {
    }

    /**
     * Creates the displayer that shows upload progress in the dialog and cover view, builds the
     * service on it, and registers the callback that continues submission once the video URL is
     * known.
     */
    public void UploadToOss(){
        mUIDisplayer = new UIDisplayer(iv_online_homework_details_cover,uploadDialog,null,getActivity());
        mService = initOSS(mUIDisplayer);
        mUIDisplayer.setOnOssUrlListener(new UIDisplayer.onOssUrlListener() {
            @Override
            public void getOssUrl(String videoPathUrl) {
                // The outer class is named because the parameter shares the field's name and would
                // otherwise shadow it.
                OnlineHomeworkDetailsFragment.this.videoPathUrl=videoPathUrl;
                updateImg();
            }
        });
    }
    private void updateImg(){
        // Uses the cover frame from onActivityResult; the upload goes to the homework server,
        // separate from the video's storage upload.
        File file = OnlineHomeworkCommitActivity.compressImage(coverBitmap);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("access_token", App.getInstance().getToken());
        builder.addFormDataPart("file",
                file.getName(),
                uplodeUtils.createProgressRequestBody(null, file, null));
        uplodeUtils.update("https://homework.example/wxapp/conf/upimage", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean state, String info, int err) {
                if (state) {
                    try {
                        // Takes the reply's "data" value as the cover URL; if that throws, the
                        // stack trace is printed and the homework is still posted with the
                        // previous videoCoverUrl.
                        String data = JsonPraise.optCode(info, "data");
                        videoCoverUrl=data;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    uploadOnlineHomework();
                } else {
                    // A failed cover upload closes the loading view and stops the chain, so the
                    // homework record is not posted.
                    dismissLoading();
                }
            }
        });
    }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request 198 is handled, and only when an intent comes back; the result
        // code is not checked.
        if (requestCode == 198) {
            if (data != null) {
                videoPath = data.getStringExtra("key_video_editer_path");
                playOnlineCourse("",videoPath);
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(videoPath);
                // Takes the sync frame closest to 1 microsecond, in effect the opening frame, as
                // the cover.
                coverBitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // release() is declared to throw IOException, so it has to be caught; a failure is
                // only printed.
                try {
                    media.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 播放微课视频
     */
    public void playOnlineCourse(String videoName,String videoUrl){
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = videoName;
        model.videoURL=videoUrl;
        //播放参数3 封面url
        model.placeholderImage = "";
        model.appid = 0;  // Tencent Cloud app id
        //开始播放
        player_online_homework_details.playWithMode(model);
        player_online_homework_details.setVisibility(View.VISIBLE);
        btn_online_homework_details_check.setVisibility(View.GONE);
        if(onlineHomeworkInfo.id==-1){
            btn_online_homework_details_resubmit.setVisibility(View.VISIBLE);
        }else {
            btn_online_homework_details_resubmit.setVisibility(View.GONE);
        }
    }
    /**
     * Releases the player and resets it too unless it is in mode 3.
     */
    public void destroyPlayer(){
        player_online_homework_details.release();
        if (player_online_homework_details.getPlayMode() != 3){
            player_online_homework_details.resetPlayer();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume(){
        super.onResume();
        //开始播放
        if (player_online_homework_details.getPlayState() == 1) {
            Log.i("BaseFragment", "onResume state :" + player_online_homework_details.getPlayState());
            player_online_homework_details.onResume();
            if (player_online_homework_details.getPlayMode() == 3) {
                player_online_homework_details.requestPlayMode(1);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // In mode 3 the player keeps running while the fragment is paused.
        if (player_online_homework_details.getPlayMode() != 3) {
            player_online_homework_details.onPause();

        }
    }
    /**
     * Maps a single digit 0–9 to its number image; any other value returns 0, which is not a
     * drawable id.
     */
    public int getImageId(int number){
        int resId=0;
        switch (number){
            case 0:resId=R.drawable.bg_homework_details_number_0;break;
            case 1:resId=R.drawable.bg_homework_details_number_1;break;
            case 2:resId=R.drawable.bg_homework_details_number_2;break;
            case 3:resId=R.drawable.bg_homework_details_number_3;break;
            case 4:resId=R.drawable.bg_homework_details_number_4;break;
            case 5:resId=R.drawable.bg_homework_details_number_5;break;
            case 6:resId=R.drawable.bg_homework_details_number_6;break;
            case 7:resId=R.drawable.bg_homework_details_number_7;break;
            case 8:resId=R.drawable.bg_homework_details_number_8;break;
            case 9:resId=R.drawable.bg_homework_details_number_9;break;
        }
        return resId;
    }
}
