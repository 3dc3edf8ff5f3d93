/*
 * Runs the teacher review screen. The teacher works through submitted exam works one at a time,
 * watches the selected work's video, records a voice comment and enters a score, and the recording
 * is then uploaded and submitted with the score. setListener creates the recorder and the
 * MediaPlayer and asks for the first work, and httpResponse routes request codes 1 (work info), 2
 * (submission) and 3 (scoring rule) back into the UI. When a recording stops, the recorder's
 * onStop callback loads the file into the MediaPlayer. checkDate validates the score and the
 * recording before uploadDate hands the file to OssService, whose URL listener calls
 * subjectExamRemarkInfo. While the comment plays, a MonitorThread posts ticks to the Handler,
 * which moves the seek bar.
 */
package com.pridatec.artworm.activity.exam;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.Group;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ExamWorkInfo;
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.artworm.dialog.ExamRuleDialog;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.oss.OssService;
import com.pridatec.artworm.oss.UIDisplayer;
import com.pridatec.artworm.utils.AudioRecordUtils;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;
import com.pridatec.mclibrary.dialog.UploadDialog;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.function.RuntimePermissionsManager;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点评主页
 */
public class ExamTeacherActivity extends BaseActivity {

    /**
     * These fields are package-visible and carry the same ids the view binder looks up, because
     * the binder assigns them directly.
     */
    @BindView(R.id.iv_tv_teacher_student_photo)
    ImageView ivTvTeacherStudentPhoto;
    @BindView(R.id.tv_teacher_student_name)
    TextView tvTeacherStudentName;
    @BindView(R.id.tv_teacher_student_sex)
    TextView tvTeacherStudentSex;
    @BindView(R.id.tv_teacher_student_level)
    TextView tvTeacherStudentLevel;
    @BindView(R.id.tv_teacher_student_subject)
    TextView tvTeacherStudentSubject;
    @BindView(R.id.tv_teacher_student_point)
    TextView tvTeacherStudentPoint;
    @BindView(R.id.tv_teacher_student_point_address)
    TextView tvTeacherStudentPointAddress;
    @BindView(R.id.player_teacher_work)
    CustomVideoPlayer playerTeacherWork;
    @BindView(R.id.iv_teacher_score_rule_icon)
    ImageView ivTeacherScoreRuleIcon;
    @BindView(R.id.tv_teacher_score_rule)
    TextView tvTeacherScoreRule;
    @BindView(R.id.et_teacher_student_score)
    EditText etTeacherStudentScore;
    @BindView(R.id.iv_audio_seek_close)
    ImageView ivAudioSeekClose;
    @BindView(R.id.tv_teacher_remark_start)
    TextView tvTeacherRemarkStart;
    @BindView(R.id.tv_teacher_remark_stop)
    TextView tvTeacherRemarkStop;
    @BindView(R.id.iv_seek_audio_play)
    ImageView ivSeekAudioPlay;
    @BindView(R.id.sb_seek_remark)
    SeekBar sbSeekRemark;
    @BindView(R.id.tv_seek_audio_time)
    TextView tvSeekAudioTime;
    @BindView(R.id.rl_view_audio)
    RelativeLayout rlViewAudio;
    @BindView(R.id.group_teacher_time)
    Group groupTeacherTime;
    @BindView(R.id.tv_teacher_next)
    TextView tvTeacherNext;
    @BindView(R.id.tv_teacher_confirm)
    TextView tvTeacherConfirm;

    /**
     * One player is reused for the recorded comment. prepareRemarkAudio resets and reloads it
     * after each recording and after each completed playback, and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Holds the path of the last recorded comment file. An empty string, set on delete, on next
     * and after a successful submit, means there is no recording, and checkDate rejects that.
     */
    private String remarkLocal;
    /**
     * Holds the work on screen, which is the first item of the last page fetched. Its id and uid
     * are used when uploading and submitting, so both need a successful load first.
     */
    private ExamWorkInfo examWorkInfo;
    /**
     * Holds the trimmed score text that checkDate captured, and subjectExamRemarkInfo sends it as
     * that string.
     */
    private String workScore;
    private OssService mOssService;

    private AudioRecordUtils mAudioRecordUtils;
    /**
     * Holds the length of the loaded recording in milliseconds, as reported by
     * MediaPlayer.getDuration, and checkDate requires at least 30000.
     */
    private int mp3Duration = 0;
    /**
     * It wraps the upload dialog and reports the stored file's URL back through its listener.
     */
    private UIDisplayer uiDisplayer;
    private UploadDialog uploadDialog;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ExamTeacherActivity.class));
    }

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.exam_activity_teacher);
    }

    @Override
    public void setListener() {
        setTopBar("点评主页");

        // page is inherited from BaseActivity. Starting it at 0 means the first getExamWorkInfo
        // call, which increments before sending, asks for page 1.
        page = 0;
        mAudioRecordUtils = new AudioRecordUtils();
        mediaPlayer = new MediaPlayer();

        getExamWorkInfo();

        tvTeacherRemarkStart.setOnClickListener(this);
        tvTeacherRemarkStop.setOnClickListener(this);
        ivSeekAudioPlay.setOnClickListener(this);
        ivAudioSeekClose.setOnClickListener(this);
        tvTeacherScoreRule.setOnClickListener(this);
        tvTeacherNext.setOnClickListener(this);
        tvTeacherConfirm.setOnClickListener(this);

        uploadDialog = new UploadDialog(this, "点评上传中");
        uiDisplayer = new UIDisplayer(this, uploadDialog);
        // The OSS service receives the UIDisplayer, so upload progress and the resulting URL come
        // back through it.
        mOssService = OssService.initOss(this, uiDisplayer);

        // This listener closes the chain that uploadDate starts: once the recording is stored, its
        // URL is submitted with the score under request code 2.
        uiDisplayer.setOnOssUrlListener(new UIDisplayer.onOssUrlListener() {
            @Override
            public void getOssUrl(String ossUrl) {
                LogUtil.LogI("oss点评地址", ossUrl);
                subjectExamRemarkInfo(ossUrl);
            }
        });

    }

    @Override
    public void setOthers() {
        // The callbacks are registered on mAudioRecordUtils, which setListener creates, so
        // setListener must have run first.
        mAudioRecordUtils.setOnAudioStatusUpdateListener(new AudioRecordUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                // Only the time value is used; the level value db is logged nowhere and ignored.
                LogUtil.LogE("录制时间", time + "");
                //录音超过10分钟自动停止
                if ((int) time > 10 * 60000) {
                    onAudioStop();
                    toastMsg("超时自动保存！");
                }
            }

            @Override
            public void onStop(String filePath) {
                LogUtil.LogE("录音保存在", filePath);
                // The path is stored before preparing because the completion listener reloads from
                // remarkLocal, and checkDate and uploadDate read it too.
                remarkLocal = filePath;
                prepareRemarkAudio(remarkLocal);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_audio_seek_close:
                // Any playing comment is first toggled off through playAudio, which stops the
                // player and waits for the monitor thread, before the confirm dialog opens.
                if (mediaPlayer.isPlaying()) {
                    playAudio();
                }
                new AlertDialog(this, "是否确认删除并重新录制？", new AlertDialog.PromptClickSureListener() {

                    @Override
                    public void onSure() {
                        // Clearing the path makes checkDate demand a new recording, and the view
                        // changes bring back the start button.
                        remarkLocal = "";
                        tvTeacherRemarkStart.setVisibility(View.VISIBLE);
                        rlViewAudio.setVisibility(View.GONE);
                    }

                    @Override
                    public void onClose() {

                    }
                }).show();

                break;

            case R.id.tv_teacher_remark_start:
                //获取权限
                if (!checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
                    toastMsg("需要开启录音权限");
                    RuntimePermissionsManager permissionsManager = new RuntimePermissionsManager(this);
                    permissionsManager.requestPermissions();
                    return;
                }
                onAudioStart();
                break;
            case R.id.tv_teacher_remark_stop:
                onAudioStop();
                break;
            case R.id.iv_seek_audio_play:
                playAudio();
                break;
            case R.id.tv_teacher_score_rule:
                getDfRule();
                break;
            case R.id.tv_teacher_next:
                // Skipping resets the comment and score state the same way a successful submit
                // does, then fetches the next page.
                remarkLocal = "";
                tvTeacherRemarkStart.setVisibility(View.VISIBLE);
                rlViewAudio.setVisibility(View.GONE);
                etTeacherStudentScore.setText("");

                getExamWorkInfo();
                break;
            case R.id.tv_teacher_confirm:
                // Confirm only validates here, and the upload begins only when every check passes.
                checkDate();
                break;
        }
    }

    /*******************************接口请求*********************************************/


    /**
     * 获取作品信息
     */
    public void getExamWorkInfo() {
        // The page counter rises before each request and pagerow is 1, so successive calls ask for
        // one work each: page 1, then 2, then 3.
        page++;
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("page", page);
        params.put("pagerow", 1);

        Observable<BaseModel<List<ExamWorkInfo>>> observable = RtRxOkHttp.getApiService().getExamWorkInfo(CreateParamsUtil.createRequestBody(params));
        // Request code 1 sends the result to the work-info case of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * 提交点评结果
     */
    public void subjectExamRemarkInfo(String mp3Url) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("work_id", examWorkInfo.getId());
        params.put("score", workScore);
        params.put("audio", mp3Url);
        // The duration comes from the player holding the prepared recording and is in
        // milliseconds.
        params.put("time", mediaPlayer.getDuration());


        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().subjectExamRemarkInfo(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }


    /**
     * 获取点评规则
     */
    public void getDfRule() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("exam_id", App.getInstance().getToken());

        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().getDfRule(CreateParamsUtil.createRequestBody(params));
        // Request code 3 sends the result to the rule-dialog case of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    /**
     * @param o           数据 （报错需要,判断是否同一个接口回调）
     * @param isSuccess   是否访问成功
     * @param requestCode RequestCode
     */
    @Override
    public void httpResponse(Object o, boolean isSuccess, int requestCode) {
        // Every response, successful or not, hides the loading view and re-enables confirm, which
        // checkDate disabled before submitting.
        dismissLoading();
        tvTeacherConfirm.setEnabled(true);
        if (!isSuccess) {
            return;
        }
        switch (requestCode) {
            case 1:
                BaseModel<List<ExamWorkInfo>> modelWorkInfo = (BaseModel<List<ExamWorkInfo>>) o;
                // Server code 1 with a non-empty list shows the first, and only, work. An empty
                // list or any other code closes the screen and shows the server message.
                if (modelWorkInfo.code == 1) {
                    if (modelWorkInfo.data != null && !modelWorkInfo.data.isEmpty()) {
                        examWorkInfo = modelWorkInfo.data.get(0);
                        //作品信息
                        App.setImage(this, examWorkInfo.getAvatar(), ivTvTeacherStudentPhoto);
                        tvTeacherStudentName.setText(examWorkInfo.getUsername());
                        // A sex value of 1 shows the male label, and any other value shows the
                        // female label.
                        tvTeacherStudentSex.setText(examWorkInfo.getSex() == 1 ? "男" : "女");
                        // Appending "" turns the level into text, so setText receives a String.
                        tvTeacherStudentLevel.setText(examWorkInfo.getLevel() + "");
                        tvTeacherStudentSubject.setText(examWorkInfo.getKt_name());
                        tvTeacherStudentPoint.setText(examWorkInfo.getTesting_name());
                        tvTeacherStudentPointAddress.setText(examWorkInfo.getTesting_addr());
                        setPlayer(examWorkInfo.getUrl());

                    } else {
                        finish();
                        toastMsg(modelWorkInfo.msg);
                    }

                } else {
                    finish();
                    toastMsg(modelWorkInfo.msg);
                }
                break;

            case 2:
                BaseModel<String> model = (BaseModel<String>) o;
                // On success, the comment and score are reset and the next work is loaded. The
                // server message is shown in either case.
                if (model.code == 1) {
                    remarkLocal = "";
                    tvTeacherRemarkStart.setVisibility(View.VISIBLE);
                    rlViewAudio.setVisibility(View.GONE);
                    etTeacherStudentScore.setText("");
                    etTeacherStudentScore.setHint("请输入分数");

                    getExamWorkInfo();
                }
                toastMsg(model.msg);
                break;
            case 3:
                BaseModel<String> modelRule = (BaseModel<String>) o;
                ExamRuleDialog dialog = new ExamRuleDialog(this);
                // The rule text comes from the server when its code is 1, and otherwise from the
                // bundled string resource.
                if (modelRule.code == 1) {
                    dialog.showDialog(modelRule.getData());
                } else {
                    dialog.showDialog(getString(R.string.exam_teacher_rule));
                }
                break;
        }
    }

    /*******************************接口请求*********************************************/
    public void setPlayer(String videoUrl) {

        // A new thumbnail ImageView is built for each work. Glide loads the video URL into it with
        // centerCrop and shows the default image while loading or on error.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Glide.with(this)
                .setDefaultRequestOptions(new RequestOptions().centerCrop()
                        .error(R.drawable.bg_default_img)
                        .placeholder(R.drawable.bg_default_img))
                .load(videoUrl)
                .into(imageView);

        playerTeacherWork.setThumbImageView(imageView);
        playerTeacherWork.setViedoUrl(videoUrl);
        // The player is prepared for the new URL right after it is set, so each loaded work is
        // ready to play.
        playerTeacherWork.prepare();
    }


    /********************************验证*********录制音频*****************************/


    /**
     * 点评结果验证
     */
    public void checkDate() {
        workScore = etTeacherStudentScore.getText().toString().trim();
        // Confirm is disabled before the checks to block a second tap. Every early return
        // re-enables it, and a passing run leaves it disabled until a response reaches
        // httpResponse.
        tvTeacherConfirm.setEnabled(false);
        if (TextUtils.isEmpty(workScore)) {
            toastMsg("请打分");
            tvTeacherConfirm.setEnabled(true);

            return;
        }
        double score;
        try {
            // Double.valueOf accepts decimals, so "95.5" passes, and text that does not parse is
            // treated like an empty score.
            score = Double.valueOf(workScore);
        } catch (NumberFormatException e) {
            toastMsg("请打分");
            tvTeacherConfirm.setEnabled(true);
            return;
        }
        // The accepted range is 90 to 100 inclusive. For example, 89.9 and 100.5 are rejected,
        // while 90 and 100 pass.
        if (score < 90) {
            toastMsg("最低评分90");
            tvTeacherConfirm.setEnabled(true);
            return;
        }

        if (score > 100) {
            toastMsg("最高评分100");
            tvTeacherConfirm.setEnabled(true);
            return;
        }

        // A recording is required, and it must last at least 30000 ms, so a 29500 ms comment is
        // rejected.
        if (TextUtils.isEmpty(remarkLocal)) {
            toastMsg("请语音点评");
            tvTeacherConfirm.setEnabled(true);
            return;
        } else {
            if (!remarkLocal.equals("") && mp3Duration < 30000) {
                toastMsg("语音点评时间不得低于30秒");
                tvTeacherConfirm.setEnabled(true);
                return;
            }
        }

        uploadDate();
    }


    /**
     * 录音播放准备
     */
    private void prepareRemarkAudio(String path) {
        // reset returns the player to idle, so setDataSource works even when a previous recording
        // is loaded.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            // On completion the player pauses and the file is reloaded from remarkLocal, which
            // leaves it prepared at the start so the next play tap begins from zero.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.pause();
                    ivSeekAudioPlay.setImageResource(R.drawable.icon_audio_play);
                    //播放完成后重新准备录音
                    prepareRemarkAudio(remarkLocal);
                }
            });
            // The duration is refreshed each time a file prepares. If an exception skips this
            // line, the previous value stays.
            mp3Duration = mediaPlayer.getDuration();
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 开始录音
     */
    public void onAudioStart() {
        // Starting swaps the start button for the stop button, shows the timer group and hides the
        // playback panel.
        tvTeacherRemarkStop.setVisibility(View.VISIBLE);
        tvTeacherRemarkStart.setVisibility(View.GONE);
        groupTeacherTime.setVisibility(View.VISIBLE);
        rlViewAudio.setVisibility(View.GONE);
        tvTeacherRemarkStop.setText("结束点评");
        mAudioRecordUtils.startRecord();
        tvTeacherRemarkStop.setBackgroundResource(R.drawable.shape_round_red8);

        // A playing comment is paused so it does not keep playing during the new recording.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 录音结束
     */
    public void onAudioStop() {
        tvTeacherRemarkStop.setVisibility(View.GONE);
        tvTeacherRemarkStart.setVisibility(View.VISIBLE);
        groupTeacherTime.setVisibility(View.GONE);
        rlViewAudio.setVisibility(View.VISIBLE);
        ivAudioSeekClose.setVisibility(View.VISIBLE);
        tvTeacherRemarkStart.setText("开始点评");
        mAudioRecordUtils.stopRecord();
        tvTeacherRemarkStart.setBackgroundResource(R.drawable.shape_round_green8);
        //初始化播放控件
        tvSeekAudioTime.setText(CommonUtil.stringForTime(mediaPlayer.getDuration()) + "");
        sbSeekRemark.setMax(mediaPlayer.getDuration());
        sbSeekRemark.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Seeking is applied only while playing, and the progress is in milliseconds because
            // the bar's maximum is the duration.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });

    }

    /**
     * Holds the monitor for the current playback. It is replaced on every start and joined when
     * playback stops.
     */
    private Thread mThread = null; //播放进度监听线程
    private final int MONITOR_MSG_ID = 0;//播放进度消息ID

    /**
     * 点评音频播放暂停
     */
    public void playAudio() {
        // Stopping ends the monitor loop, which checks isPlaying, so join waits about one 50 ms
        // sleep at most.
        if (mediaPlayer.isPlaying()) {
            ivSeekAudioPlay.setImageResource(R.drawable.icon_audio_play);
            mediaPlayer.stop();

            try {
                mThread.join();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }

        } else {
            ivSeekAudioPlay.setImageResource(R.drawable.icon_audio_stop);
            try {
                // A stopped player must be prepared again before start. Errors are only logged,
                // and start is still attempted.
                mediaPlayer.prepare();
            } catch (IllegalStateException ex) {
                Log.d("BaseActivity", "start click error", ex);
            } catch (IOException ex) {
                Log.d("BaseActivity", "start click error", ex);
            }
            mediaPlayer.start();

            try {
                // A Thread can be started only once, so a fresh monitor thread is made for each
                // start.
                mThread = new MonitorThread(50);
                mThread.start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Setting the maximum to the duration lets getCurrentPosition values go straight into
            // setProgress.
            sbSeekRemark.setMax(mediaPlayer.getDuration());
        }
    }

    /**
     * 处理播放音频监听  Handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


            // Ticks that arrive after playback stops fall through to default handling and leave
            // the bar where it was.
            if (mediaPlayer.isPlaying()) {
                if (msg.what == MONITOR_MSG_ID) {
                    sbSeekRemark.setProgress(mediaPlayer.getCurrentPosition());
                    return;
                }
            }

            super.handleMessage(msg);
        }
    };

    /**
     * 播放进度监听线程
     */
    private class MonitorThread extends Thread {
        /**
         * Sets the sleep between ticks in milliseconds, so the 50 passed in gives about 20 updates
         * a second.
         */
        private int interval = 0;

        public MonitorThread(int inter) {
            interval = inter;
        }

        public void run() {
            Log.d("BaseActivity", "MonitorThread::run()");

            // The loop runs only while the player is playing, and if start failed it exits at
            // once.
            while (mediaPlayer.isPlaying()) {
                try {
                    sleep(interval);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }

                // The message is sent from this worker thread, and the seek bar update happens on
                // the handler's thread.
                handler.sendEmptyMessage(MONITOR_MSG_ID);
            }
        }
    }


    /**************************up****************************/
    public void uploadDate() {
        LogUtil.LogI("上传视频地址", remarkLocal);
        // The object key is "exam/teacher/" followed by the timestamp, the teacher's mobile, "-",
        // the work's uid and the local file's extension, so a path ending in ".mp3" gives a key
        // ending in ".mp3".
        String ossVideoPath = "exam/teacher/" + DateUtils.getTimeStamp() + App.getInstance().getUserInfo().getMobile() + "-" + examWorkInfo.getUid() + remarkLocal.substring(remarkLocal.lastIndexOf("."));
        // The upload is asynchronous, and its URL returns through the listener set in setListener.
        mOssService.asyncPutImage(ossVideoPath, remarkLocal);
    }

    /**
     * android 6.0以后需要动态申请权限
     *
     * @param permission 需要的权限例如：Manifest.permission.RECORD_AUDIO
     * @return true:已获取此权限, false:未获取此权限
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        // Below API 23 permissions are granted at install, so the result is true. A missing
        // package yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                // Apps that target API 23 or later use Context.checkSelfPermission, and older
                // targets go through PermissionChecker. In both cases 0 is PERMISSION_GRANTED.
                if (packageInfo.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M) {
                    result = context.checkSelfPermission(permission) == 0;
                } else {
                    result = 0 == PermissionChecker.checkSelfPermission(context, permission);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped and the monitor is joined before release, so the thread no longer
        // polls a released player. Pending ticks are removed as well.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                try {
                    mThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            handler.removeCallbacksAndMessages(null);
            mediaPlayer.release();
        }
    }
}
