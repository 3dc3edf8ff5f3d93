/*
 * Lets the user pick an image, audio file or video, previews it, uploads it to OSS object storage,
 * and then posts the storage URL with a description to the server as a match entry. Intent extras
 * choose the media type, match id, whereCode, and whether the screen uploads (worksStatus 0) or
 * only shows a past entry. onActivityResult stores the chosen path and size in videoPath and
 * videoBytes, and uploadDocument reads them when submit is tapped. Videos above videoMax are
 * compressed first, with progress shown in uploadDialog. UploadToOss wires the OSS callbacks and
 * passes the dialog created in setListener, so setListener must run before it.
 */
package com.pridatec.artworm.activity.match;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.bumptech.glide.Glide;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.MatchAreaInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.oss.OssService;
import com.pridatec.artworm.oss.UIDisplayer;
import com.pridatec.artworm.utils.UtilVideoPath;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.dialog.UploadDialog;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.vincent.videocompressor.VideoCompress;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 功能：上传作品
 */

public class AddWorksActivity extends BaseActivity {

    @BindView(R.id.add_works_name)
    TextView addWorksName;
    @BindView(R.id.add_works_notes)
    EditText addWorksNotes;
    @BindView(R.id.add_works_choose)
    ImageButton addWorksChoose;
    @BindView(R.id.add_works_submit)
    StateButton addWorksSubmit;
    @BindView(R.id.add_works_img)
    ImageView addWorksImg;

    /**
     * Compared only with 4070 in the back handler: 4070 simply finishes, and any other value shows
     * a reminder toast and calls AppManager.finishOtherActivity(MainActivity.class).
     */
    int whereCode = 4070;
    /**
     * Empty until a file is picked; onActivityResult sets it, and uploadDocument and VideoCompress
     * read it.
     */
    String videoPath = "";//文件地址
    String uploadPath = "";//压缩的文件地址
    private long startTime, endTime;//记录压缩视频时间
    /**
     * Set from the picked file's length and compared with videoMax: a 41943040-byte video is
     * larger, so it is compressed first, while one of exactly 31457280 bytes is not greater and
     * uploads directly.
     */
    long videoBytes = 0;//上传文件大小
    long videoMax = 31457280;//30M，单位：bytes（1MB=1048576bytes1024*1024）


    private UIDisplayer mUIDisplayer;
    private OssService mService;


    /**
     * initView overwrites this with the worksType extra, whose default there is 1, so 3 holds only
     * until initView runs.
     */
    int worksType = 3;//1图片  2音频  3视频
    int worksStatus = 0;//状态：上传作品：0；查看作品：1
    int matchID;
    String worksUrl = "";

    /**
     * Builds the OSS client used for uploads. OSSAuthCredentialsProvider fetches credentials from
     * a remote token endpoint, requests get 15-second connect and socket timeouts, up to 5 run at
     * once, and a failed request is retried at most twice. The client is wrapped in OssService
     * with the bucket name and the displayer, which receives the upload results.
     */
    public OssService initOSS(UIDisplayer display) {
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider("https://sts.example/sts.php");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        OSSClient oss = new OSSClient(getApplicationContext(), "oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
        OSSLog.enableLog();
        return new OssService(oss, "example-bucket" ,display);
    }

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_add_works);
        whereCode = getIntent().getIntExtra("whereCode", 4070);
        worksType = getIntent().getIntExtra("worksType", 1);
        matchID = getIntent().getIntExtra("cid", 0);
        worksStatus = getIntent().getIntExtra("worksStatus", 0);
    }

    @Override
    public void setListener() {
        addWorksChoose.setOnClickListener(this);
        addWorksImg.setOnClickListener(this);
        addWorksSubmit.setOnClickListener(this);
        // The dialog must exist before setOthers runs UploadToOss, which hands it to UIDisplayer,
        // and before VideoCompress reports progress.
        uploadDialog = new UploadDialog(this, "视频压缩中");
    }

    @Override
    public void setOthers() {
        if (worksStatus == 0) {
            setTopBar("上传作品");
            addWorksName.setText("上传您的作品");
            // Only upload mode creates mService; in view mode it stays null, and the submit button
            // is hidden and made unclickable below.
            UploadToOss();
        } else {
            setTopBar("我的作品");
            addWorksName.setText("我上传的作品");
            worksUrl = getIntent().getStringExtra("worksUrl");
            addWorksSubmit.setVisibility(View.GONE);
            addWorksSubmit.setClickable(false);
        }
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                if (whereCode == 4070) {
                    finish();
                } else {
                    toastMsg("稍后请到：我的->我的赛事，上传您的作品！");
                    AppManager.finishOtherActivity(MainActivity.class);
                }
            }
        });
    }

    //上传作品地址
    public void upLoadMatchWorks(String s_video) {
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("cid", matchID);
        map.put("works", s_video);
        // The description is trimmed and may be empty; works carries the OSS URL passed in from
        // the displayer's callback.
        map.put("works_depict", addWorksNotes.getText().toString().trim());

        Observable<BaseModel<MatchAreaInfo>> observable = RtRxOkHttp.getApiService().upLoadMatchWorks(CreateParamsUtil.createRequestBody(map));
        // Request code 1 routes the reply to the branch in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    //上传文件到oss
    public void UploadToOss() {
        mUIDisplayer = new UIDisplayer(addWorksImg, uploadDialog, null, this);
        mService = initOSS(mUIDisplayer);
        // The server record is posted only after OSS reports a URL, and submit is enabled again at
        // that point.
        mUIDisplayer.setOnOssUrlListener(new UIDisplayer.onOssUrlListener() {
            @Override
            public void getOssUrl(String path) {
                addWorksSubmit.setClickable(true);
                upLoadMatchWorks(path);
            }
        });
        mUIDisplayer.setOnUploadFailListener(new Runnable() {
            @Override
            public void run() {
                addWorksSubmit.setClickable(true);
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The preview image and the choose button both reopen the picker, so tapping the preview
        // replaces the chosen file.
        switch (v.getId()) {
            case R.id.add_works_img:
                chooseDocument();
                break;
            case R.id.add_works_choose:
                chooseDocument();
                break;
            case R.id.add_works_submit:
                // Disabled before the upload starts so that repeated taps cannot start a second
                // upload of the same file.
                addWorksSubmit.setClickable(false);
                uploadDocument();
                break;
        }
    }

    @Override
    public void httpResponse(Object response, boolean success, int requestCode) {
        dismissLoading();
        // A server code of 1 calls AppManager.finishOtherActivity(MainActivity.class); the server
        // message is toasted either way.
        if (success && requestCode == 1) {
            BaseModel base = (BaseModel) response;
            if (base.code == 1) {
                AppManager.finishOtherActivity(MainActivity.class);
            }
            toastMsg(base.msg);
        }
    }

    public void chooseDocument() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The MIME filter follows worksType, and CATEGORY_OPENABLE asks for content that can be
        // opened as a stream.
        switch (worksType) {
            case 1:
                intent.setType("image/*");//选择图片
                break;
            case 2:
                intent.setType("audio/*");//选择音频
                break;
            case 3:
                intent.setType("video/*");//选择视频
                break;
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 5016 is the one onActivityResult checks for.
        startActivityForResult(intent, 5016);
    }

    public void uploadDocument() {
        if (worksType == 3) {//视频
            if (videoBytes > videoMax) {
                VideoCompress(videoPath);//压缩视频上传
            } else {
                // The object key is match/ plus the file name, so /storage/clip.mp4 becomes
                // match/clip.mp4.
                mService.asyncPutImage("match/" + videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.length()), videoPath);//OSS上传视频
            }
        } else {//图片--音频
            mService.asyncPutImage("match/" + videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.length()), videoPath);//OSS上传文件
        }
        // Submit stays off while the upload or compression runs. The OSS URL callback, a failed
        // upload or a failed compression turns it on again.
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 5016) {//选择文件
                // A cancelled pick is skipped by the resultCode check, and an empty result returns
                // here; either way the previous selection stays.
                if (null == data || data.getData() == null) return;
                Uri uri = data.getData(); //得到内容的URI
                try {
                    videoPath = UtilVideoPath.getFilePath(this, uri);//得到文件的路径
                    videoBytes = new File(videoPath).length();//取文件大小

                    // The preview is half the screen wide and at most twice that tall: on a
                    // 1080-pixel-wide screen it is 540 wide and up to 1080 high.
                    int maxWidth = CommonUtil.getScreenWidth(this) / 2;
                    ViewGroup.LayoutParams params = addWorksImg.getLayoutParams();
                    params.width = maxWidth;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    addWorksImg.setLayoutParams(params);
                    addWorksImg.setMaxWidth(maxWidth);
                    addWorksImg.setMaxHeight(maxWidth * 2);
                    addWorksImg.setVisibility(View.VISIBLE);
                    addWorksChoose.setVisibility(View.GONE);
                    switch (worksType) {
                        case 1:
                            Glide.with(this).load(videoPath).into(addWorksImg);
                            break;
                        case 2:
                            // Audio has no picture, so the app logo is shown instead.
                            Glide.with(this).load(R.mipmap.icon_logo).into(addWorksImg);
                            break;
                        case 3:
                            MediaMetadataRetriever media = new MediaMetadataRetriever();//创建MediaMetadataRetriever对象
                            media.setDataSource(videoPath);//设置本地视频地址
                            // The time is in microseconds, so OPTION_CLOSEST_SYNC picks the sync
                            // frame nearest the start of the video.
                            Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);//获取视频缩略图
                            media.release();
                            addWorksImg.setImageBitmap(bitmap);
                            break;
                    }
                } catch (URISyntaxException | IOException e) {
                    // If the path cannot be resolved, videoPath and videoBytes keep their earlier
                    // values and the preview is not updated.
                    e.printStackTrace();
                }
            }
        }
    }

    public void VideoCompress(String path) {
        if (TextUtils.isEmpty(path)) {
            toastMsg("请选择作品视频！");
            return;
        }
        // Writes the compressed copy beside the source, named match_ plus the base name with an
        // .mp4 extension: /sdcard/DCIM/clip.mov becomes /sdcard/DCIM/match_clip.mp4.
        uploadPath = path.substring(0, path.lastIndexOf("/")) + File.separator + "match_" + path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")) + ".mp4";
        VideoCompress.compressVideoLow(path, uploadPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                // Timing lines go to a log file through UtilVideoPath, formatted as HH:mm:ss in
                // the device locale.
                UtilVideoPath.writeFile(AddWorksActivity.this, "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
            }

            @Override
            public void onSuccess() {
                endTime = System.currentTimeMillis();

                UtilVideoPath.writeFile(AddWorksActivity.this, "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                // Integer division truncates, so a 2500 ms compression is logged as Total: 2s.
                UtilVideoPath.writeFile(AddWorksActivity.this, "Total: " + (endTime - startTime) / 1000L + "s\n");

                UtilVideoPath.writeFile(AddWorksActivity.this);
                // The media scanner broadcast makes the new file visible to gallery apps.
                AddWorksActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + uploadPath)));//刷新相册
                dismissUploadDialog();//关闭上传对话框
                mService.asyncPutImage("match/" + uploadPath.substring(uploadPath.lastIndexOf("/") + 1, uploadPath.length()), uploadPath);//OSS上传压缩后的视频
            }

            @Override
            public void onFail() {
                UtilVideoPath.writeFile(AddWorksActivity.this, "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()));
                dismissUploadDialog();//关闭上传对话框
                // A compression failure re-enables submit so the user can try again.
                addWorksSubmit.setClickable(true);
                toastMsg("压缩失败！");
            }

            @Override
            public void onProgress(float percent) {
                // The percent is rounded to an int for the dialog, so 42.6 shows as 43.
                showUploadDialog(Math.round(percent), "视频压缩中");
            }
        });
    }

    public void showUploadDialog(int current, String cont) {
        try {
            if (uploadDialog != null) {
                // The dialog is shown once, and not at all if the activity is finishing; later
                // calls only update its progress and text.
                if (!this.isFinishing() && !uploadDialog.isShowing()) {
                    uploadDialog.show();
                }
            }
            uploadDialog.setData(current, cont);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    UploadDialog uploadDialog;

    protected final void dismissUploadDialog() {
        try {
            if (uploadDialog != null) {
                if (!this.isFinishing() && uploadDialog.isShowing()) {
                    uploadDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From API 24 the first entry of the configuration's locale list is used; earlier releases
     * read the single locale field.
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

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed with a toast while the dialog is showing. Otherwise back finishes this
        // activity and then passes the event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && uploadDialog.isShowing()) {
            toastMsg("请等待压缩完成！");
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
