/*
 * Lets the user pick a video, preview it, upload it through OssService and then report the
 * uploaded address to the server for the exam. A tap on the empty area or on the reselect button
 * opens the system picker. onActivityResult resolves the local path and shows the player, and the
 * confirm tap builds an object key and starts the upload. The upload's result arrives in the
 * getOssUrl listener, which calls submitExamWorkInfo. On a successful response, httpResponse opens
 * the work-success result page after 2 s. setListener must run before any click, because it
 * creates mOssService and registers that listener.
 */
package com.pridatec.artworm.activity.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.MainActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ExamInfo;
import com.pridatec.artworm.event.MainHandoverEvent;
import com.pridatec.artworm.event.UserInfoChangeEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.oss.OssService;
import com.pridatec.artworm.oss.UIDisplayer;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.artworm.utils.UtilVideoPath;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;
import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.dialog.UploadDialog;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

public class ExamSubmitActivity extends BaseActivity {
    private ExamInfo examInfo;
    private OssService mOssService;
    private UIDisplayer uiDisplayer;
    private UploadDialog uploadDialog;
    private long videoSize = 0;//视频字节数
    /**
     * Null or empty means no usable video has been chosen; the confirm tap refuses to upload in
     * that case.
     */
    private String localWorkUrl; //本地作品地址

    public static void actionStart(Activity context, ExamInfo examInfo) {
        Intent intent = new Intent(context, ExamSubmitActivity.class);
        intent.putExtra("examInfo", examInfo);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_exam_commit_bg)
    TextView tvExamCommitBg;
    @BindView(R.id.player_exam_commit)
    CustomVideoPlayer playerExamCommit;
    @BindView(R.id.tv_exam_commit_again)
    TextView tvExamCommitAgain;
    @BindView(R.id.tv_confirm_commit)
    TextView tvConfirmCommit;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.exam_activity_subject);
        // examInfo supplies every exam id sent in submitExamWorkInfo and is handed on to the
        // result page.
        examInfo = getIntent().getParcelableExtra("examInfo");
    }

    @Override
    public void setListener() {
        setTopBar("上传作品");
        // One UploadDialog is given to the UIDisplayer, and OssService is created with that
        // displayer, so upload callbacks reach this page through uiDisplayer.
        uploadDialog = new UploadDialog(this, "视频上传中");
        uiDisplayer = new UIDisplayer(this, uploadDialog);
        mOssService = OssService.initOss(this, uiDisplayer);
        uiDisplayer.setOnOssUrlListener(new UIDisplayer.onOssUrlListener() {
            @Override
            public void getOssUrl(String string) {
                LogUtil.LogI("oss视频地址", string);
                // The string passed to getOssUrl is logged and then sent unchanged as work_url.
                submitExamWorkInfo(string);
            }
        });
        tvExamCommitBg.setOnClickListener(this);
        tvExamCommitAgain.setOnClickListener(this);
        tvConfirmCommit.setOnClickListener(this);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both the empty-state area and the reselect button open the same picker; the choice
            // comes back to onActivityResult with request code 5031.
            case R.id.tv_exam_commit_bg:
            case R.id.tv_exam_commit_again:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 5031);
                break;
            case R.id.tv_confirm_commit:
                //确认上传
                if (TextUtils.isEmpty(localWorkUrl)) {
                    toastMsg("请选择作品");
                    return;
                }
                LogUtil.LogI("上传视频本地", localWorkUrl);
                // Keeps the extension with its dot, e.g. "/sdcard/a.mp4" gives ".mp4". A path
                // without a dot gives an empty extension.
                int dotIndex = localWorkUrl.lastIndexOf(".");
                String filePath = dotIndex >= 0 ? localWorkUrl.substring(dotIndex) : "";
                // Object key layout: "exam/work/" + timestamp + "-" + mobile + extension, so
                // timestamp T, mobile M and ".mp4" give "exam/work/T-M.mp4".
                String ossUrl = "exam/work/" + DateUtils.getTimeStamp() + "-" + App.getInstance().getUserInfo().getMobile() + filePath;
                // The upload runs asynchronously; submitExamWorkInfo is reached only through the
                // getOssUrl listener registered in setListener.
                mOssService.asyncPutImage(ossUrl, localWorkUrl);
                break;
        }
    }

    /**
     * 上传作品
     */
    public void submitExamWorkInfo(String video) {
        // The loading state shown here is dismissed at the top of httpResponse.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("exam_id", examInfo.getId());
        map.put("level_id", examInfo.getLevelId());
        map.put("ktid", examInfo.getSubjectId());
        map.put("work_url", video);
        // The three exam ids, the uploaded address and testing_user_id all come from examInfo;
        // ktid carries the subject id.
        map.put("t_uid", examInfo.getTesting_user_id());

        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().submitExamWorkInfo(CreateParamsUtil.createRequestBody(map));
        // Request code 1 matches the only case handled in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object mBaseModel, boolean isSucess, int requestCode) {
        dismissLoading();
        // A failed request only dismisses the loading state: there is no toast and no navigation.
        if (!isSucess) return;

        switch (requestCode) {
            case 1://上传作品
                BaseModel baseModel = (BaseModel) mBaseModel;
                if (baseModel.code == 1) {
                    toastMsg(baseModel.msg, 1);
                } else {
                    // This break leaves the switch before the delayed navigation is scheduled, so
                    // the user stays on this page and can retry.
                    toastMsg(baseModel.msg, 0);
                    break;
                }
                // After 2 s, on success only: close every page except MainActivity, post the tab
                // switch and the user-info refresh, then open the result page in work-success
                // mode. Other pages are closed before the result page starts, so that page is not
                // closed with them.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //结束MainActivity以外的所有页面
                        AppManager.getAppManager().finishOtherActivity(MainActivity.class);
                        EventBus.getDefault().post(new MainHandoverEvent(3));
                        EventBus.getDefault().post(new UserInfoChangeEvent());
                        ExamResultActivity.actionStart(ExamSubmitActivity.this, examInfo, false, false);
                    }
                }, 2000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier selection and the views unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 5031) { //选择视频
                try {
                    // If resolving the path throws, localWorkUrl is cleared.
                    localWorkUrl = UtilVideoPath.getFilePath(this, data.getData());
                    // If getFilePath throws, this line is skipped, and videoSize keeps its earlier
                    // value.
                    videoSize = UtilVideoPath.getFileSize(this, data.getData());
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    localWorkUrl = "";
                }
                LogUtil.LogI("选择结果", localWorkUrl);
                // The views switch to preview mode and confirm is enabled even when no path was
                // resolved; confirm then rejects the empty path with a toast.
                tvExamCommitBg.setVisibility(View.GONE);
                playerExamCommit.setVisibility(View.VISIBLE);
                tvExamCommitAgain.setVisibility(View.VISIBLE);// 显示重新选择
                tvConfirmCommit.setEnabled(true);
                if (!TextUtils.isEmpty(localWorkUrl)) {
                    // The thumbnail is loaded by Glide from the picker's content URI string, not
                    // from the resolved path, with the default image as both placeholder and error
                    // image.
                    ImageView image = new ImageView(this);
                    image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    Glide.with(this)
                            .setDefaultRequestOptions(
                                    new RequestOptions().centerCrop()
                                            .error(R.drawable.bg_default_img)
                                            .placeholder(R.drawable.bg_default_img))
                            .load(data.getDataString())
                            .into(image);
                    playerExamCommit.setThumbImageView(image);
                    // The player itself gets the resolved local path and is prepared straight
                    // away, so the preview reflects the file that confirm will upload.
                    playerExamCommit.setViedoUrl(localWorkUrl);
                    playerExamCommit.prepare();
                } else {
                    toastMsg("作品选择出错，请稍后重试");
                }
            }
        }
    }
}
