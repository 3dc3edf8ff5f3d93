/*
 * This is the final screen of the video flow. It shows the cover and takes a title, then either
 * uploads the edited video to object storage and registers it with the backend, or moves it into
 * the public DCIM folder and adds it to the media store. initView reads the video and cover paths
 * from the intent. setOthers builds the storage service and its listeners before any click, so the
 * submit handler can use it. When an upload succeeds, the displayer's callback sends the title and
 * URL to the backend, and a code 1 reply posts 1 on EventBus and finishes with result 102.
 */
package com.pridatec.artworm.activity.artVideo;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.oss.OssService;
import com.pridatec.artworm.oss.UIDisplayer;
import com.pridatec.artworm.videoeditor.TCVideoEditerWrapper;
import com.pridatec.artworm.videoeditor.bubble.TCBubbleViewInfoManager;
import com.pridatec.artworm.videoeditor.filter.TCStaticFilterViewInfoManager;
import com.pridatec.artworm.videoeditor.motion.TCMotionViewInfoManager;
import com.pridatec.artworm.videoeditor.paster.TCPasterViewInfoManager;
import com.pridatec.artworm.videoeditor.time.TCTimeViewInfoManager;
import com.pridatec.artworm.videoeditor.utils.DraftEditer;
import com.pridatec.artworm.videoeditor.utils.EffectEditer;
import com.pridatec.mclibrary.dialog.UploadDialog;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.tencent.ugc.TXVideoEditer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ArtVideoUploadActivity extends BaseActivity {
    @BindView(R.id.iv_artVideo_publish_cover)
    ImageView ivArtVideoPublishCover;
    @BindView(R.id.et_artVideo_publish_title)
    EditText etArtVideoPublishTitle;
    @BindView(R.id.bt_artVideo_publish_submit)
    Button btArtVideoPublishSubmit;

    private String mCoverImagePath;     // 视频封面图片路径
    private TXVideoEditer mTXVideoEditer;
    private String mVideoOutputPath;    // 视频保存路径
    /**
     * This stays 0 until saveVideoToDCIM reads a duration. If the metadata has none, the previous
     * value (0 at first) is written to the media store.
     */
    private long mVideoDuration;        // 视频时长
    private int mVideoResolution = -1;  // 视频分辨率
    private long mPreviewAtTime;        // 预览时间
    /**
     * It is reset at the start of each save and read by onClick straight after the call.
     */
    private boolean mSaveFailed;        // 本地保存是否失败

    /**
     * Set by UploadToOss, which setOthers calls; the submit handler relies on it being set.
     */
    private OssService mService;
    private UIDisplayer mUIDisplayer;
    /**
     * Created in setListener and passed into UIDisplayer by UploadToOss, so it must exist before
     * setOthers runs.
     */
    UploadDialog uploadDialog;

    /**
     * The credentials are fetched from the STS endpoint by OSSAuthCredentialsProvider, not kept in
     * the app. The returned service uploads into the named bucket and reports progress and results
     * through uiDisplayer.
     */
    public OssService initOSS(UIDisplayer uiDisplayer) {
        String endpoint = "https://sts.example/sts.php";
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(endpoint);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        OSSClient oss = new OSSClient(getApplicationContext(), "oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
        // This turns on the OSS SDK's logging process-wide, not just for this client.
        OSSLog.enableLog();
        return new OssService(oss, "your-bucket-name", uiDisplayer);
    }

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.art_video_publish, false);
        setContentView(R.layout.activity_art_video_upload);
        // Both extras are expected to be present; a null video path later fails in the submit key
        // building and in new File during the local save.
        mVideoOutputPath = getIntent().getStringExtra("path");
        mCoverImagePath = getIntent().getStringExtra("coverpath");

    }

    @Override
    public void setListener() {
        btArtVideoPublishSubmit.setOnClickListener(this);
        findViewById(R.id.lin_artVideo_publish_local).setOnClickListener(this);
        uploadDialog = new UploadDialog(this,"视频上传中");
    }

    @Override
    public void setOthers() {
        setTopBar("发布");
        setTopBarBg("#120d26");
        setTopColor("#ffffff");

        // UploadToOss only prepares the client and listeners; nothing is sent until the submit
        // button is clicked.
        App.setImage(this, mCoverImagePath, ivArtVideoPublishCover);
        UploadToOss();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_artVideo_publish_submit:
                // Disabled so a second upload can't start while one is running; in this class it
                // is enabled again in getOssUrl or after a failed upload. The object key is "art_video/" plus the file
                // name, e.g. "/sdcard/x/v1.mp4" gives "art_video/v1.mp4".
                btArtVideoPublishSubmit.setEnabled(false);
                //这里是上传文件的名称
                mService.asyncPutImage("art_video/" + mVideoOutputPath.substring(mVideoOutputPath.lastIndexOf("/") + 1, mVideoOutputPath.length()), mVideoOutputPath);
                break;
            case R.id.lin_artVideo_publish_local:
                // A missing video file leaves mSaveFailed false, so this branch still reports
                // success and closes the screen.
                saveVideoToDCIM();
                if (mSaveFailed) {
                    toastMsg("保存失败！");
                    break;
                }
                // The editor singletons are cleared before finishing so effects from this session
                // don't carry into the next edit.
                clearConfig();
                toastMsg("已保存到本地！");
                // The same result code 102 is returned after a successful publish in httpResponse.
                setResult(102);
                finish();
                break;
        }
    }

    /**
     * The displayer is created first because initOSS needs it, and the listeners are attached to
     * that same instance. On success the URL goes on to the backend request; on failure the only
     * reaction here is making the button usable again.
     */
    public void UploadToOss() {
        mUIDisplayer = new UIDisplayer(ivArtVideoPublishCover, uploadDialog, null, this);
        mService = initOSS(mUIDisplayer);
        mUIDisplayer.setOnOssUrlListener(new UIDisplayer.onOssUrlListener() {
            @Override
            public void getOssUrl(String url) {
                btArtVideoPublishSubmit.setEnabled(true);
                // 上传信息到后台
                upLoadMatchWorks(url);
            }
        });
        mUIDisplayer.setOnUploadFailListener(new Runnable() {
            @Override
            public void run() {
                btArtVideoPublishSubmit.setEnabled(true);
            }
        });
    }

    /**
     * 上传信息到后台
     */
    public void upLoadMatchWorks(String url) {
        // Sends the token, the trimmed title (which may be empty), the uploaded URL and an empty
        // cover field. The reply comes back through httpResponse tagged 1.
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("video_title", etArtVideoPublishTitle.getText().toString().trim());
        map.put("video_url", url);
        map.put("cover", "");

        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService()
                .artVideoPublish(CreateParamsUtil.createRequestBody(map));
        // Request code 1 routes the reply to the rcode == 1 branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object o, boolean success, int rcode) {
        // The spinner is dismissed whatever the outcome, including on network failure.
        dismissLoading();
        if (success) {
            if (rcode == 1) {
                BaseModel<String> baseModel = (BaseModel<String>) o;
                if (baseModel.code == 1) {
                    // Broadcasts 1 on the default EventBus; getEventBus below reacts to that value
                    // by clearing editor state and finishing.
                    EventBus.getDefault().post(1);
                    setResult(102);
                    finish();
                }
                // finish does not return early, so the server message is shown for both success
                // and failure codes.
                toastMsg(baseModel.msg);
            }
        }
    }

    /**
     * Does nothing if the file is missing. Any exception is logged and marks the save as failed,
     * so the caller reports a failure.
     */
    private void saveVideoToDCIM() {
        mSaveFailed = false;
        File videoFile = new File(mVideoOutputPath);
        if (videoFile.exists()) {
            File videoDCIMFile;
            try {
                // The target keeps the file name under the DCIM root, e.g. "/sdcard/x/v1.mp4"
                // becomes "<DCIM>/v1.mp4".
                videoDCIMFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + videoFile.getName());
                // renameTo reports failure only by returning false. Turning that into an exception
                // sends it to the catch block, so mSaveFailed is set.
                if (!videoFile.renameTo(videoDCIMFile)) {
                    throw new IOException("move to DCIM failed: " + videoDCIMFile.getAbsolutePath());
                }
                // Later uses of the path, such as an upload, point at the moved file.
                mVideoOutputPath = videoDCIMFile.getAbsolutePath();
                ContentValues videoValues = initCommonContentValues(videoDCIMFile);
                // DATE_TAKEN is in milliseconds, while initCommonContentValues stores DATE_ADDED
                // and DATE_MODIFIED in seconds.
                videoValues.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                videoValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoDCIMFile.getAbsolutePath());
                // The duration comes back as a string of milliseconds, or null when the container
                // has none.
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                retriever.release();
                if (duration != null) {
                    mVideoDuration = Long.parseLong(duration);
                }
                videoValues.put(MediaStore.Video.Media.DURATION, mVideoDuration);
                // The video row must be inserted before insertVideoThumb, which finds that row by
                // its DATA path to get the id it links to.
                getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoValues);
                // insert thumbnail
                insertVideoThumb(videoDCIMFile.getPath(), mCoverImagePath);
            } catch (Exception e) {
                e.printStackTrace();
                mSaveFailed = true;
            }
        }
    }

    /**
     * Detaches and releases the editor if one is held, then empties each editing singleton, so the
     * next editing session starts with no effects, stickers or filter position.
     */
    private void clearConfig() {
        if (mTXVideoEditer != null) {
            mTXVideoEditer.setVideoGenerateListener(null);
            mTXVideoEditer.release();
        }
        TCVideoEditerWrapper.getInstance().clear();
        DraftEditer.getInstance().clear();
        EffectEditer.getInstance().clear();
        TCBubbleViewInfoManager.getInstance().clear();
        TCPasterViewInfoManager.getInstance().clear();
        TCMotionViewInfoManager.getInstance().clearMarkInfoList();
        TCTimeViewInfoManager.getInstance().clearEffect();
        TCStaticFilterViewInfoManager.getInstance().clearCurrentPosition();
    }

    // 在gallery中插入缩略图
    private void insertVideoThumb(String videoPath, String thumbPath) {
        // Queries only the _ID of the row whose DATA equals videoPath; if no row matches, nothing
        // is inserted.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID}, String.format("%s = ?", MediaStore.Video.Media.DATA), new String[]{videoPath}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                String videoId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                ContentValues thumbValues = new ContentValues();
                thumbValues.put(MediaStore.Video.Thumbnails.DATA, thumbPath);
                thumbValues.put(MediaStore.Video.Thumbnails.VIDEO_ID, videoId);
                thumbValues.put(MediaStore.Video.Thumbnails.KIND, MediaStore.Video.Thumbnails.MINI_KIND);
                // 只读取图片尺寸，不解码像素
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight. If
                // the image can't be read, they are not positive and the size columns are left
                // out.
                BitmapFactory.decodeFile(thumbPath, options);
                if (options.outWidth > 0 && options.outHeight > 0) {
                    thumbValues.put(MediaStore.Video.Thumbnails.WIDTH, options.outWidth);
                    thumbValues.put(MediaStore.Video.Thumbnails.HEIGHT, options.outHeight);
                }
                getContentResolver().insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbValues);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
    }

    /**
     * Dates are in seconds, e.g. 12345678 ms gives 12345. SIZE is read from the file at its
     * current, moved location.
     */
    private ContentValues initCommonContentValues(File file) {
        ContentValues mediaValues = new ContentValues();
        long createTime = System.currentTimeMillis() / 1000;
        mediaValues.put(MediaStore.MediaColumns.TITLE, file.getName());
        mediaValues.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        mediaValues.put(MediaStore.MediaColumns.DATE_MODIFIED, createTime);
        mediaValues.put(MediaStore.MediaColumns.DATE_ADDED, createTime);
        mediaValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        mediaValues.put(MediaStore.MediaColumns.SIZE, file.length());

        return mediaValues;
    }

    /**
     * Every Integer posted on the bus arrives here, and only 1 acts. That is the value posted
     * after a successful publish.
     */
    @Subscribe
    public void getEventBus(Integer uptdate) {
        if (uptdate == 1) {
            clearConfig();
            finish();
        }
    }
}
