/*
 * Shows a web page inside the app and bridges it to native screens. initView reads the URL, title,
 * mode, exam and share data from the intent. setListener configures the WebView, its clients and
 * the JavaScript object named "android". setOthers loads targetUrl and wires the top bar, so it
 * depends on the fields initView filled. Pages call JsCallBack to open native screens, read the
 * token, share, add trips, pick and upload a photo, save images and dial. clickNum counts in-app
 * link hops and drives the close button, and currentUrl, set at each page start, decides whether a
 * page may read the token.
 */
package com.pridatec.artworm.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.course.CourseDetailsActivity;
import com.pridatec.artworm.activity.exam.ChoosePointActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.match.MatchApplyActivity;
import com.pridatec.artworm.activity.mine.MemberActivity;
import com.pridatec.artworm.activity.mine.trip.TripAddActivity;
import com.pridatec.artworm.activity.paper.PaperDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.ExamInfo;
import com.pridatec.artworm.bean.ShareInfo;
import com.pridatec.artworm.bean.TripInfo;
import com.pridatec.artworm.utils.ImgDownloads;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.mclibrary.dialog.SelectorDialog;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.PicSelectUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.utils.okHttp.ProgressUploadFile;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.lang.reflect.Method;

import okhttp3.MultipartBody;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.progressbar)
    public ProgressBar progressBar;
    @BindView(R.id.webView)
    public WebView webView;

    @BindView(R.id.public_left_close)
    public ImageView publicLeftClose;
    @BindView(R.id.tv_web_next)
    TextView tvWebNext;


    private String targetUrl;
    private Boolean isOnPause = false;
    private String description = "";
    private String imageUrl = "";
    private String title;
    private String urlPath;
    private String imgPath;
    /**
     * Written on the UI thread in onPageStarted and read by isTrustedPage on the bridge thread, so
     * volatile makes the latest page URL visible there.
     */
    private volatile String currentUrl;

    /**
     * Goes up for each intercepted link and down for each in-app back step. controlCloseView shows
     * the close button while it is 1 or more. For example, two link taps and one back leave 1, so
     * the button stays visible.
     */
    private int clickNum = 0;
    private int schoolID = 0;
    private int mode;
    private ExamInfo examInfo;
    /**
     * Defaults to 1 when the extra is missing. Only the value 1030 changes behaviour, by making
     * initView parse schoolID from the URL.
     */
    private int whereCode;

    private PicSelectUtils picUtils;
    private ProgressUploadFile uplodeUtils;

    private ShareInfo shareInfo;
    private SelectorDialog selectorDialog;


    /**
     * A non-null examInfo passed here makes setOthers show the "next" text, which opens
     * ChoosePointActivity.
     */
    public static void actionStart(Activity activity, ExamInfo examInfo, String url, String title) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("examInfo", examInfo);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);

    }


    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_web_view);

        whereCode = getIntent().getIntExtra("whereCode", 1);
        targetUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        mode = getIntent().getIntExtra("mode", -1);//用于控制是否含有分享即为8
        examInfo = getIntent().getParcelableExtra("examInfo");
        description = getIntent().getStringExtra("description");
        imageUrl = getIntent().getStringExtra("image");
        shareInfo = getIntent().getParcelableExtra("shareInfo");
        picUtils = new PicSelectUtils(this, 5, 7);//拍照头像设置
        picUtils.setAvatar(true);
        uplodeUtils = new ProgressUploadFile();//上传图片工具类

        // A null or empty url extra falls back to a fixed site, so loadUrl in setOthers and the
        // host check in isTrustedPage always have a URL to work with.
        if (TextUtils.isEmpty(targetUrl)) {
            targetUrl = "http://www.exam-site.example";
        }
        LogUtil.LogI("请求连接", targetUrl);
        if (whereCode == 1030) {//如果是学校，即为院校ID
            // Takes everything after the last '=' as the id. For example, "...?id=42" gives 42.
            // With no '=', lastIndexOf returns -1 and the whole URL is parsed. Any non-numeric
            // tail throws NumberFormatException.
            schoolID = Integer.parseInt(targetUrl.substring(targetUrl.lastIndexOf("=") + 1, targetUrl.length()));
        }

    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void setListener() {
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);

        getIntent().getBooleanExtra("supportZoom", false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setSupportZoom(true); // 支持缩放
        webView.getSettings().setBuiltInZoomControls(true);

        //是隐藏缩放控件
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Network images stay blocked until onPageFinished lifts the block, so text can render
        // before images are fetched.
        webView.getSettings().setBlockNetworkImage(true);

        // Every @JavascriptInterface method of JsCallBack becomes callable from page script as
        // window.android.
        webView.addJavascriptInterface(new JsCallBack(), "android");
        webView.setWebViewClient(new WebViewClient() {//WebViewClient就是帮助WebView去处理一些页面控制和请求通知的
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Counted for every intercepted URL, including ones handed to another app.
                clickNum++;//有点击了即为显示关闭按钮
                try {
                    // A prefix of "http" also matches "https". Such URLs load in this WebView, and
                    // returning true tells the WebView not to load them a second time. Other
                    // schemes go to whichever app handles ACTION_VIEW. If no app handles them,
                    // startActivity throws, and the catch still returns true so the WebView does
                    // not try the URL itself.
                    if (url.startsWith("http") || url.startsWith("https")) {
                        webView.loadUrl(url);
                        controlCloseView();
                        return true;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                super.onPageFinished(view, url);
                // Lifts the block set in setListener and turns on automatic image loading, so
                // images load once the page has finished.
                webView.getSettings().setBlockNetworkImage(false);
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {//开始加载
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 hides the bar. Any lower value re-shows a hidden bar, so the bar reappears
                // when the next page starts loading.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String receivedTitle) {
                super.onReceivedTitle(view, receivedTitle);
                // The page's own title is used only when the intent supplied no title.
                if (WebViewActivity.this.title == null){
                    setTopBar(receivedTitle);
                }
            }
        });
        publicLeftClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.this.finish();
            }
        });
    }

    @Override
    public void setOthers() {
        setTopBar(title);
        webView.loadUrl(targetUrl);
        //返回键点击事件
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View v) {//更改返回键的功能
                // With history, back steps one page and lowers clickNum so the close button can
                // hide again. Without history, the activity closes.
                if (webView.canGoBack()) {
                    //返回上一页
                    solvebBack();
                    clickNum--;
                    controlCloseView();
                } else {
                    WebViewActivity.this.finish();
                }
            }
        });
        // Only mode 8 gets the share icon. The click does nothing until shareInfo is set, either
        // from the intent or by startToShare.
        if (mode == 8) {//有分享功能的
            setTopRightDrawR(R.drawable.bg_55);
            setTopBarRightClick(new OnTopBarRightClickListener() {
                @Override
                public void OnClickTopBar(View v) {
                    if (shareInfo != null) {
                        showShare(WebViewActivity.this, shareInfo.share_url, shareInfo.title, shareInfo.share_img, shareInfo.content);
                    }
                }
            });
        }


        if (examInfo != null) {//为测一测那边的
            tvWebNext.setVisibility(View.VISIBLE);
            tvWebNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChoosePointActivity.actionStart(WebViewActivity.this, examInfo);
                }
            });
        } else {
            tvWebNext.setVisibility(View.GONE);
        }

    }

    public void solvebBack() {
        webView.goBack();
    }

    @Override
    protected void onPause() {//程序暂停调用
        super.onPause();
        // WebView.onPause is called by reflection. isOnPause is set only when that call succeeds,
        // so onResume resumes only a view that was actually paused.
        try {
            if (webView != null) {
                Method pause;
                pause = webView.getClass().getMethod("onPause");
                pause.invoke(webView, (Object[]) null);
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {//配置发生变化调用
        // Reloads targetUrl only when the WebView has no URL yet, leaving an already loaded page
        // untouched.
        if (webView.getUrl() == null) {
            webView.loadUrl(targetUrl);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {//程序复原调用
        super.onResume();
        try {
            if (isOnPause) {
                if (webView != null) {
                    Method resume;
                    resume = webView.getClass().getMethod("onResume");
                    resume.invoke(webView, (Object[]) null);
                }
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Back with history steps back and consumes the key. Back without history finishes the
     * activity and still passes the key on to the base class.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {//监听各种系统点击事件
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && webView.canGoBack()) {//表示按返回键 时的操作
            solvebBack();
            clickNum--;
            controlCloseView();
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    public class JsCallBack {//js回调方法
        @JavascriptInterface
        public void enterCourse(int id) {//进入网络课程
            startActivity(new Intent(WebViewActivity.this, CourseDetailsActivity.class).putExtra("id", id));
        }

        @JavascriptInterface
        public void enterPaper(int id) {//进入试卷详情
            // Checks run in order: no token opens login, vipStatus "0" opens the member screen,
            // and anything else opens paper details. schoolID stays 0 unless whereCode was 1030.
            if (TextUtils.isEmpty(App.getInstance().getToken())) {
                //未登录会跳转登录界面
                startActivity(new Intent(WebViewActivity.this, LoginActivity.class));
            } else if ("0".equals(App.getInstance().dataBasic.vipStatus)) {
                //未开通VIP会显示开通VIP界面
                startActivity(new Intent(WebViewActivity.this, MemberActivity.class));
            } else {
                startActivity(new Intent(WebViewActivity.this, PaperDetailsActivity.class).putExtra("id", id).putExtra("schoolID", schoolID));
            }
        }

        @JavascriptInterface
        public String getAccessToken(int i) {//获取token值
            // Returns "" unless the current page's host equals targetUrl's host, ignoring case. On
            // a matching page with no token, i == 1 also opens login, and the empty or null token
            // is still returned.
            if (!isTrustedPage()) {
                return "";
            }
            if (TextUtils.isEmpty(App.getInstance().getToken())) {
                //未登录会跳转登录界面
                if (i == 1) {
                    startActivity(new Intent(WebViewActivity.this, LoginActivity.class));
                }
            }
            return App.getInstance().getToken();
        }

        @JavascriptInterface
        public void toast(String str) {//显示提示语
            toastMsg(str);
        }

        @JavascriptInterface
        public void startToShare(String title, String share_img, String content, String share_url) {//执行分享功能
            // Returns without sharing when checkLogin reports false.
            if (!checkLogin(WebViewActivity.this, 10000)) {
                return;
            }
            int uid = App.getInstance().dataBasic.getUid();
            if (shareInfo == null) {
                shareInfo = new ShareInfo();
            }
            shareInfo.title = title;
            shareInfo.share_img = share_img;
            shareInfo.content = content;
            // The sharer's uid is appended with '&', so a URL that already has a query works. For
            // example, "x?a=1" with uid 7 gives "x?a=1&uid=7".
            shareInfo.share_url = share_url + "&uid=" + uid;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // share opens UI, so it is posted to the UI thread from the bridge thread.
                    share();
                }
            });

        }

        @JavascriptInterface
        public void addTrip(String summary, int moreID, int speID, int subID, String cityName, String startDate,
                            String endDate, String remindInterval) {//执行添加行程功能
            TripInfo trip = new TripInfo();
            trip.id = -1;
            trip.content = summary;
            trip.xx_id = moreID;
            trip.zy_id = speID;
            trip.kd_id = subID;
            trip.ename = cityName;
            trip.r_time = startDate;
            trip.s_time = endDate;
            trip.warn = remindInterval;
            startActivity(new Intent(WebViewActivity.this, TripAddActivity.class).putExtra("trip", trip));
        }

        @JavascriptInterface
        public void showCamera() {
            // Bridge calls come on the WebView's bridge thread; the dialog is made and shown on the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is created on first use and reused, so repeated calls do not
                    // stack dialogs.
                    if (selectorDialog == null) {
                        selectorDialog = new SelectorDialog(WebViewActivity.this);
                    }
                    selectorDialog.showSelectDialog(2, new String[]{"拍摄", "从手机相册选择"}, new View.OnClickListener[]{new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startCamera(true);
                            selectorDialog.dismiss();

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startCamera(false);
                            selectorDialog.dismiss();

                        }
                    }});
                }
            });
        }

        @JavascriptInterface
        public String getCameraImgUrl() {
            // Holds the local path of the last picked photo. It is null before any pick and is
            // reset to null when the upload returns no URL.
            return imgPath;
        }


        @JavascriptInterface
        public void saveImg(String urlPath, String saveName) {//保存图片
            // The download reports through messageHandler with what 0 for failure and 1 for
            // success.
            ImgDownloads.downloadImg(WebViewActivity.this, urlPath, saveName,messageHandler);
        }
        @JavascriptInterface
        public void callUp(String phone){
            // ACTION_DIAL only opens the dialer with the number filled in. Null or empty numbers
            // are ignored.
            if (!TextUtils.isEmpty(phone)){
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void toMatchArea(String cid){//跳入大赛报名
            // A cid that is not an integer makes parseInt throw NumberFormatException.
            startActivity(new Intent(WebViewActivity.this,MatchApplyActivity.class).putExtra("cid",Integer.parseInt(cid)));
        }



    }

    private boolean isTrustedPage() {
        // A null currentUrl, before any page has started, gives false. A URL without a host also
        // gives false, because host must be non-null.
        String host = currentUrl == null ? null : Uri.parse(currentUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(targetUrl).getHost());
    }

    private void startCamera(Boolean isCamera) {
        picUtils.startSelect(isCamera, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int where, Object... objects) {
                // The second value of the result is taken as the file path. The upload then starts
                // straight away from this callback.
                WebViewActivity.this.imgPath = objects[1].toString();
                updateImg();//上传图片到服务器并且返回路径
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.FilePath);
    }


    /**
     * 点击拍照上传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to both the picture picker and the share API, since either may have started
        // the activity that returned.
        picUtils.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传头像
     */
    private void updateImg() {
        // Builds a multipart form with the access token and the file. On success, the "data" field
        // of the reply becomes urlPath. An empty result clears imgPath and shows a toast.
        // Otherwise update_thread passes the URL to the page. Both outcomes are posted through
        // mHandler to reach the UI thread.
        File file = new File(imgPath);
        // 创建 RequestBody，用于封装构建RequestBody
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // 添加token参数
        builder.addFormDataPart("access_token", App.getInstance().getToken());
        // 添加上传文件
        builder.addFormDataPart("file", file.getName(), uplodeUtils.createProgressRequestBody(null, file, null));
        uplodeUtils.update("https://app.exam-site.example/ycapp/conf/upimage", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean success, String source, int code) {
                if (success) {
                    try {
                        urlPath = JsonPraise.optCode(source, "data");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(urlPath)) {
                        imgPath = null;
                        mHandler.post(new Runnable() {
                            public void run() {
                                toastMsg("上传失败，请重试！");
                            }
                        });
                    } else {
                        mHandler.post(update_thread);
                    }

                }
            }
        });
    }

    Handler mHandler = new Handler();
    /**
     * Re-posts itself and then removes that pending post, so each post runs once. Each run calls
     * the page's setImgSrc with urlPath.
     */
    Runnable update_thread = new Runnable() {
        public void run() {
            mHandler.postDelayed(update_thread, 100);
            webView.loadUrl("javascript:setImgSrc('" + urlPath + "')");
            mHandler.removeCallbacks(update_thread);

        }
    };


    /**
     * Unlike startToShare, the URL is used as given, with no uid appended, and the share runs on
     * the calling thread.
     */
    public void shouldHasShare(String title, String share_img, String content, String share_url) {
        if (shareInfo == null) {
            shareInfo = new ShareInfo();
        }
        shareInfo.title = title;
        shareInfo.share_img = share_img;
        shareInfo.content = content;
        shareInfo.share_url = share_url;
        share();

    }

    /**
     * 分享
     */
    public void share() {
        // Needs shareInfo to be non-null. It builds a web link with a title, description and
        // thumbnail, then opens the share panel for four platforms. The result callbacks do
        // nothing.
        UMImage image = new UMImage(this, shareInfo.share_img);
        UMWeb web = new UMWeb(shareInfo.share_url);
        web.setTitle(shareInfo.title);
        web.setThumb(image);
        web.setDescription(shareInfo.content);
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).open();

    }

    /**
     * Visibility and clickability change together, so a hidden button cannot take clicks.
     */
    public void controlCloseView() {
        if (clickNum >= 1) {
            publicLeftClose.setVisibility(View.VISIBLE);
            publicLeftClose.setClickable(true);
        } else {
            publicLeftClose.setVisibility(View.GONE);
            publicLeftClose.setClickable(false);
        }
    }
    /**
     * Created as a field, so it is bound to the thread that builds the activity and shows its
     * toasts there.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://下载失败
                    toastMsg("保存失败，请重试！");
                    break;
                case 1://下载成功
                    toastMsg("保存成功！");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {

    }
}
