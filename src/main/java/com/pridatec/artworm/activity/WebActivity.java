/*
 * Hosts a WebView that loads the url passed in the Intent, with a JavaScript bridge named
 * "android" that pages call to open native screens, read the login token, share, add trips, pick
 * and upload a photo, save images and dial numbers. initView reads the Intent extras. setListener
 * then configures the WebView and its clients, and setOthers loads targetUrl, so it needs
 * initView's fields to be set already. In-page navigation depth is kept in clickNum, which decides
 * whether the close icon is visible. A picked photo goes from startCamera to updateImg, and its
 * uploaded url is pushed back into the page through the page's setImgSrc function.
 */
package com.pridatec.artworm.activity;

import android.annotation.SuppressLint;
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

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.course.CourseDetailsActivity;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.mine.MemberActivity;
import com.pridatec.artworm.activity.mine.trip.TripAddActivity;
import com.pridatec.artworm.activity.match.MatchApplyActivity;
import com.pridatec.artworm.activity.paper.PaperDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.ShareInfo;
import com.pridatec.artworm.bean.TripInfo;
import com.pridatec.artworm.utils.ImgDownloads;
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

import okhttp3.MultipartBody;

public class WebActivity extends BaseActivity {

    @BindView(R.id.progressbar)
    public ProgressBar progressBar;

    @BindView(R.id.webView)
    public WebView webView;

    @BindView(R.id.public_left_close)
    public ImageView publicLeftClose;

    /**
     * The value 8 adds the top-right share button in setOthers; the value is -1 when the extra is
     * absent.
     */
    public int mode;
    /**
     * Set by startCamera's listener and read back by the page through getCameraImgUrl; set to null
     * when an upload returns no url.
     */
    public String imgPath;//选取的图片
    /**
     * Url returned by the upload, injected into the page by update_thread.
     */
    public String urlPath;
    public SelectorDialog selectorDialog;

    PicSelectUtils picUtils;//图片选择工具类
    private ProgressUploadFile uplodeUtils;//图片上传工具类

    /**
     * Set only after onPause has paused the WebView, so onResume resumes it only after a matching
     * pause.
     */
    public Boolean isOnPause = false;

    String title, targetUrl;
    /**
     * Written by onPageStarted on the UI thread and read by isTrustedPage from bridge calls on
     * another thread, hence volatile.
     */
    private volatile String currentUrl;

    /**
     * Comes from the Intent or is filled by startToShare and shouldHasShare; share() reads it and
     * needs it non-null.
     */
    ShareInfo shareInfo;
    String description = "";
    String imageUrl = "";

    /**
     * Rises by one for each intercepted link and falls by one for each back step; at 1 or more the
     * close icon shows. For example, two link taps and then one back leave 1, so the icon stays
     * visible.
     */
    public int clickNum = 0;
    public int whereCode;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_web);
        // Defaults to 1; only the value 1030 makes initView parse schoolID out of the url.
        whereCode = getIntent().getIntExtra("whereCode", 1);
        targetUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        mode = getIntent().getIntExtra("mode", -1);
        description = getIntent().getStringExtra("description");
        imageUrl = getIntent().getStringExtra("image");
        shareInfo = getIntent().getParcelableExtra("shareInfo");
        picUtils = new PicSelectUtils(this, 5, 7);
        picUtils.setAvatar(true);
        uplodeUtils = new ProgressUploadFile();
        if (whereCode == 1030) {
            // Takes the text after the last "=", so a url ending "?id=42" gives 42. A non-numeric
            // tail throws NumberFormatException, and a null url throws NullPointerException.
            schoolID = Integer.parseInt(targetUrl.substring(targetUrl.lastIndexOf("=") + 1, targetUrl.length()));
        }
    }

    /**
     * Stays 0 unless whereCode is 1030; enterPaper passes it on to PaperDetailsActivity.
     */
    public int schoolID = 0;

    @Override
    @SuppressLint("JavascriptInterface")
    public void setListener() {

        Drawable drawable = this.getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        getIntent().getBooleanExtra("supportZoom", false);
        webView.getSettings().setJavaScriptEnabled(true);//启用js
        webView.getSettings().setDefaultTextEncodingName("utf-8");


        webView.getSettings().setSupportZoom(true);          //支持缩放
        webView.getSettings().setBuiltInZoomControls(true);   //启用内置缩放装置
        webView.getSettings().setDisplayZoomControls(false);   //隐藏webview缩放按钮
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);     //启用插件
        webView.getSettings().setGeolocationEnabled(true);   //启用地理定位
        webView.getSettings().setDomStorageEnabled(true);   //开启dom storage API功能
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);  //缩放至屏幕的大小
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.getSettings().setBlockNetworkImage(true);/// 把图片加载放在最后来加载渲染

        // Pages reach JsCallBack's @JavascriptInterface methods as window.android.<name>.
        webView.addJavascriptInterface(new JsCallBack(), "android");
        webView.setWebViewClient(new WebViewClient() {
            //页面跳转操作
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Counted before the scheme test, so links handed to other apps also raise
                // clickNum.
                clickNum++;
                try {
                    // Web links stay in this WebView. Any other scheme, such as tel:, goes to an
                    // ACTION_VIEW intent, and an exception from a missing handler is caught and
                    // printed.
                    if (url.startsWith("http") || url.startsWith("https")) {
                        webView.loadUrl(url);
                        controlCloseView();
                    } else
                     {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true tells the WebView the url is handled here, so its own navigation
                // is cancelled in favour of the loadUrl above.
                return true;
            }

            //页面加载完成后会回调的，所以把图片加载放在最后来加载渲染
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Lifts the image block set in setListener; without this, network images on the
                // page would stay blocked.
                webView.getSettings().setBlockNetworkImage(false);
                //判断webview是否加载了图片
                if (!webView.getSettings().getLoadsImagesAutomatically()) {
                    webView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            //页面加载开始
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded so that isTrustedPage can compare the current page's host with the host
                // of the start url.
                currentUrl = url;
            }

            //返回错误
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient()

        {

            //newProgress 进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value shows it again and sets the progress, so a
                // later load brings the bar back.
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
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title replaces the top bar text only when the Intent supplied no
                // title.
                if (WebActivity.this.title == null) {
                    setTopBar(title);
                }

            }
        });
        publicLeftClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole activity whatever the history, unlike the back handling.
                WebActivity.this.finish();
            }

        });
    }


    @Override
    public void httpResponse(Object result, boolean isOk, int requestCode) {
    }

    @Override
    public void setOthers() {
        setTopBar(title);
        webView.loadUrl(targetUrl);

        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                // Mirrors the hardware back key: step back in history and lower clickNum if
                // possible, otherwise leave.
                if (webView.canGoBack()) {
                    solvebBack();
                    clickNum--;
                    controlCloseView();
                } else {
                    finish();
                }
            }
        });

        if (mode == 8) {
            setTopRightDrawR(R.drawable.bg_55);
            setTopBarRightClick(new OnTopBarRightClickListener() {
                @Override
                public void OnClickTopBar(View view) {
                    // Does nothing until shareInfo has been set, either by the Intent or by
                    // startToShare.
                    if (shareInfo != null)
                        showShare(WebActivity.this, shareInfo.share_url, shareInfo.title, shareInfo.share_img, shareInfo.content);
                }
            });
        }
    }

    public void solvebBack() {
        webView.goBack();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                // Invoked by reflection, with any failure caught and printed; isOnPause then stays
                // false, so onResume skips the matching resume.
                webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Loads the start url again only when the view has no url yet.
        if (webView.getUrl() == null) {
            webView.loadUrl(targetUrl);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (isOnPause) {
                if (webView != null) {
                    webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
                }
                isOnPause = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history goes back one page and lowers clickNum. Back on the first page
        // finishes the activity and still passes the key to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {  //表示按返回键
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
    public void onClick(View view) {
        super.onClick(view);
    }

    /**
     * Bridge methods run on the WebView's bridge thread rather than the UI thread, so the ones
     * that open dialogs or the share panel go through runOnUiThread.
     */
    public class JsCallBack {

        @JavascriptInterface
        public void enterCourse(int id) {
            startActivity(new Intent(WebActivity.this, CourseDetailsActivity.class)
                    .putExtra("id", id));
        }

        @JavascriptInterface
        public void enterPaper(int id) {
            // Without a token the login screen opens; with vipStatus "0" the member screen opens;
            // otherwise the paper opens along with schoolID.
            if (TextUtils.isEmpty(App.getInstance().getToken())) {
                startActivity(new Intent(WebActivity.this, LoginActivity.class));
            } else {
                if ("0".equals(App.getInstance().dataBasic.vipStatus)) {
                    startActivity(new Intent(WebActivity.this, MemberActivity.class));

                } else {
                    startActivity(new Intent(WebActivity.this, PaperDetailsActivity.class)
                            .putExtra("id", id)
                            .putExtra("schoolID", schoolID)
                    );
                }
            }

        }

        @JavascriptInterface
        public String getAccessToken(int isJump) {
            // Returns "" unless the current page's host equals the start url's host, ignoring
            // case; a null currentUrl, before any page starts, also gives "".
            if (!isTrustedPage()) {
                return "";
            }
            // With isJump 1 and no token, login is opened, but the current empty or null token is
            // still returned.
            if (TextUtils.isEmpty(App.getInstance().getToken()) && isJump == 1) {
                startActivity(new Intent(WebActivity.this, LoginActivity.class));
            }
            return App.getInstance().getToken();
        }


        @JavascriptInterface
        public void toast(String text) {
            toastMsg(text);
        }

        /***
         *
         * @param share_title  分享标题
         * @param share_img    分享图片地址
         * @param share_content 分享内容
         * @param share_url  跳转地址
         */
        @JavascriptInterface
        public void startToShare(String share_title, String share_img, String share_content, String share_url) {
            // Stops here when checkLogin returns false, leaving shareInfo untouched.
            if (!checkLogin(WebActivity.this, 10000)) {
                return;
            }
            int uid = App.getInstance().dataBasic.getUid();
            if (shareInfo == null)
                shareInfo = new ShareInfo();
            shareInfo.title = share_title;
            shareInfo.share_img = share_img;
            shareInfo.content = share_content;
            // Appends the user id as a query parameter, so a share_url ending "?a=1" with uid 7
            // becomes "?a=1&uid=7".
            shareInfo.share_url = share_url + "&uid=" + uid;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    share();
                }
            });
        }

        @JavascriptInterface
        public void addTrip(String content, int xx_id, int zy_id, int kd_id, String ename, String r_time, String s_time, String warn) {
            // Copies the page's arguments into a new TripInfo with id -1 and hands it to
            // TripAddActivity; no fields are checked here.
            TripInfo dataModel = new TripInfo();
            dataModel.id = -1;
            dataModel.content = content;
            dataModel.xx_id = xx_id;
            dataModel.zy_id = zy_id;
            dataModel.kd_id = kd_id;
            dataModel.ename = ename;
            dataModel.r_time = r_time;
            dataModel.s_time = s_time;
            dataModel.warn = warn;
            startActivity(new Intent(WebActivity.this, TripAddActivity.class)
                    .putExtra("trip", dataModel));
        }

        @JavascriptInterface
        public void showCamera() {
            // Bridge calls come on the WebView's bridge thread; the dialog is made and shown on the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is created once and reused. The first option calls
                    // startCamera(true) and the second calls startCamera(false), and each closes
                    // the dialog.
                    if (selectorDialog == null) {
                        selectorDialog = new SelectorDialog(WebActivity.this);
                    }
                    selectorDialog.showSelectDialog(2, new String[]{"拍摄", "从手机相册选择"}, new View.OnClickListener[]{new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startCamera(true);
                            selectorDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startCamera(false);
                            selectorDialog.dismiss();
                        }
                    }});
                }
            });
        }


        @JavascriptInterface
        public String getCameraImgUrl() {
            // Null before any pick, and again after an upload that returned no url.
            return imgPath;
        }

        @JavascriptInterface
        public void saveImg(String imgUrl, String imgTitle) {
            // ImgDownloads reports its outcome to messageHandler, which shows the matching toast.
            ImgDownloads.downloadImg(WebActivity.this, imgUrl, imgTitle, messageHandler);
        }

        @JavascriptInterface
        public void callUp(String phone) {
            if (!TextUtils.isEmpty(phone)) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void toMatchArea(String cid) {
            // cid must be numeric text; otherwise Integer.parseInt throws NumberFormatException on
            // the bridge thread.
            startActivity(new Intent(WebActivity.this, MatchApplyActivity.class)
                    .putExtra("cid", Integer.parseInt(cid)));
        }
    }

    private boolean isTrustedPage() {
        // Uri.parse gives a null host for urls without one, which counts as untrusted.
        String host = currentUrl == null ? null : Uri.parse(currentUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(targetUrl).getHost());
    }

    private void startCamera(Boolean bl) {
        // Requests both a bitmap and a file path; objects[1] is read as the path, matching
        // FilePath's place as the second requested type.
        picUtils.startSelect(bl, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int requestCode, Object... objects) {
                imgPath = objects[1].toString();
                updateImg();
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.FilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded to both the picture picker and the share SDK, which need them to
        // complete their flows.
        picUtils.onActivityResult(requestCode, resultCode, data);

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    // 图片上传
    private void updateImg() {
        File file = new File(imgPath);
        //创建一个RequestBody对象，并接入文件上传进度回调
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The token travels as a form field next to the file part.
        builder.addFormDataPart("access_token", App.getInstance().getToken());
        builder.addFormDataPart("file", file.getName(), uplodeUtils.createProgressRequestBody(null, file, null));
        uplodeUtils.update("https://app.example/ycapp/conf/upimage", builder, new InternetCallBack() {
            @Override
            public void onGetting(Boolean isOk, String data, int code) {
                // Only success is handled; a failed request shows no message and leaves imgPath
                // and urlPath unchanged.
                if (isOk) {
                    try {
                        // Reads the "data" field of the JSON reply as the image url; a parse error
                        // is printed and leaves urlPath at its previous value.
                        urlPath = JsonPraise.optCode(data, "data");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(urlPath)) {
                        imgPath = null;
                        // mHandler was created with the activity on the main thread, so the toast
                        // and the page script run there whatever thread this callback arrives on.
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
     * Calls the page's setImgSrc with urlPath. The delayed repost queued at the start is removed
     * again at the end, so each post runs the script once.
     */
    Runnable update_thread = new Runnable() {
        public void run() {
            mHandler.postDelayed(update_thread, 100);
            webView.loadUrl("javascript:setImgSrc('" + urlPath + "')");
            mHandler.removeCallbacks(update_thread);
        }
    };

    /**
     * what 0 shows a save-failed toast and 1 a saved toast; any other value is ignored.
     */
    public Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    toastMsg("保存失败，请重试！");
                    break;
                case 1:
                    toastMsg("保存成功！");
                    break;
            }
        }
    };


    /**
     * Overwrites all four share fields, keeping share_url as given without the uid that
     * startToShare adds, then opens the panel; it must be called on the UI thread.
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

    public void share() {
        // shareInfo must be non-null here; share_img becomes the thumbnail and share_url the
        // shared link.
        UMImage image = new UMImage(this, shareInfo.share_img);
        UMWeb web = new UMWeb(shareInfo.share_url);
        web.setTitle(shareInfo.title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareInfo.content);//描述
        // The panel lists four platforms; every listener callback is empty, so success, error and
        // cancel give no feedback.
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


    public void controlCloseView() {
        // 1 or more shows and enables the close icon; 0 or less hides and disables it. For
        // example, a link tap gives 1 and shows the icon, and then one back gives 0 and hides it.
        if (clickNum >= 1) {
            publicLeftClose.setVisibility(View.VISIBLE);
            publicLeftClose.setClickable(true);
        } else {
            publicLeftClose.setVisibility(View.GONE);
            publicLeftClose.setClickable(false);
        }
    }

}
