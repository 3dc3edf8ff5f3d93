/*
 * Shows a modal dialog with a title, a web page and cancel and confirm buttons. The constructor
 * only stores the title and address. onCreate inflates the layout, binds the views, fills in the
 * title, calls x5WebSetting to configure the view and start loading the page, and wires both
 * buttons. Each button first notifies the optional OnOptionClickListener and then dismisses.
 * Outside touches and the back key are disabled, so the buttons are the user's way to close the
 * dialog.
 */
package com.pridatec.artworm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.x5web.X5WebView;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;

public class AgreementDialogView extends Dialog {
    public Context mContext;
    public TextView tvWebDialogTitle;
    public X5WebView webDialogContent;
    public Button btnWebDialogCancel;
    public Button btnWebDialogConfirm;
    public String title;
    /**
     * url may be null; x5WebSetting then loads a fixed default address instead.
     */
    public String url;

    public OnOptionClickListener onOptionClickListener;

    /**
     * The listener is read when a button is clicked, so it can be set before or after show; with
     * none set, the buttons only dismiss.
     */
    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    /**
     * Views do not exist until onCreate runs on first show, so fields such as webDialogContent
     * stay null before that.
     */
    public AgreementDialogView(Context context, String title, String url) {
        super(context, R.style.CommonDialog);
        this.mContext = context;
        this.title = title;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement_view);

        tvWebDialogTitle = findViewById(R.id.tv_web_dialog_title);
        webDialogContent = findViewById(R.id.web_dialog_content);
        btnWebDialogCancel = findViewById(R.id.btn_web_dialog_cancel);
        btnWebDialogConfirm = findViewById(R.id.btn_web_dialog_confirm);

        tvWebDialogTitle.setText(title);

        // Must follow the findViewById calls, since it dereferences webDialogContent.
        x5WebSetting();

        btnWebDialogCancel.setOnClickListener(v -> {
            if (onOptionClickListener != null) {
                onOptionClickListener.OnCancel();
            }
            dismiss();
        });

        btnWebDialogConfirm.setOnClickListener(v -> {
            if (onOptionClickListener != null) {
                onOptionClickListener.OnConfirm();
            }
            dismiss();
        });
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * 腾讯X5
     */
    public void x5WebSetting() {
        /**
         * 添加客户端支持
         */
        webDialogContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this web view load clicked links itself.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        /**
         * 声明WebChromeClient子类
         */
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            // Shared between onShowCustomView and onHideCustomView: the full-screen view, the view
            // it replaced and the callback to notify when full screen ends.
            View myVideoView;
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;

            /**
             * 全屏播放配置
             */
            @Override
            public void onShowCustomView(View view,
                                         IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Swaps the frame with id x5web for the supplied full-screen view in the same
                // parent, and remembers both so onHideCustomView can swap them back.
                FrameLayout normalView = (FrameLayout) findViewById(R.id.x5web);
                ViewGroup viewGroup = (ViewGroup) normalView.getParent();
                viewGroup.removeView(normalView);
                viewGroup.addView(view);
                myVideoView = view;
                myNormalView = normalView;
                callback = customViewCallback;
            }

            @Override
            public void onHideCustomView() {
                // The callback is cleared after notifying, so it fires once per full-screen
                // session.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }
        };
        /**
         * 设置接受Javacsript代码的WebChromeClient
         */
        webDialogContent.setWebChromeClient(wvcc);
        // JavaScript and DOM storage are turned on so script-driven pages render; zoom controls
        // and the wide viewport let a page wider than the dialog be scaled.
        WebSettings webSetting = webDialogContent.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation paths point to app-private directories obtained from
        // getDir with mode 0.
        webSetting
                .setAppCachePath(mContext.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(mContext.getDir("databases", 0)
                .getPath());
        webSetting.setGeolocationDatabasePath(mContext.getDir(
                "geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // The logged time covers only the loadUrl call.
        long time = System.currentTimeMillis();
        if (url == null) {
            // This local url shadows the field only in this branch, where the field is null.
            String url = "http://www.artsite.example";
            webDialogContent.loadUrl(url);
        } else {
            webDialogContent.loadUrl(url);
        }
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
        // createInstance has to run before getInstance; the sync then pushes the cookies to
        // storage.
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Both callbacks run before the dialog dismisses, so a handler can still read the dialog's
     * state.
     */
    public interface OnOptionClickListener {
        void OnCancel();

        void OnConfirm();
    }
}
