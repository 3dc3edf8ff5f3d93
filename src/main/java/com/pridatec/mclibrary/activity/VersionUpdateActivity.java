/*
 * Downloads a file from the url given in the launching Intent while showing percentage progress,
 * and opens the file through FileUtils.openFile when the "type" extra is "apk". onCreate calls
 * initView, which reads the extras and fills in defaults, and then setOthers, which resets the
 * labels and calls updateApp. updateApp either requests write-storage permission with code 321 and
 * runs again from onRequestPermissionsResult, or starts the shared DownloadUtil with a listener.
 * Success sets result code 1002; success and failure both finish the activity. Destroying the
 * activity pauses the shared downloader.
 */
package com.pridatec.mclibrary.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.basic.BaseActivity;
import com.pridatec.mclibrary.utils.currency.FileUtils;
import com.pridatec.mclibrary.utils.okHttp.DownloadUtil;
import com.pridatec.mclibrary.views.CustomProgressBar;

import java.io.File;
import java.io.IOException;

public class VersionUpdateActivity extends BaseActivity {
    /**
     * Result code sent back to the caller after a successful download.
     */
    private static final int RESULT_SCHOOL = 1002;
    /**
     * Holds one permission, checked and requested in updateApp.
     */
    private static String[] PERMISSIONS_STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Directory handed to DownloadUtil. On failure it is joined to the external-storage root to
     * build the path for deletion.
     */
    String path = null;
    /**
     * Set to the downloaded file on success and read by startInstall.
     */
    File localFile;
    private TextView tvPercent, tvMsg;
    private CustomProgressBar customProgressBar;
    private String url;
    private String msg;

    /**
     * Only the exact value "apk" leads to the install step; null or any other value just finishes
     * after the download.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        setOthers();
    }

    public void initView() {
        setContentView(R.layout.dialog_download_progress);
        customProgressBar = findView(R.id.jindu);

        tvPercent = findView(R.id.baifenbi);
        tvMsg = findView(R.id.tv_msg);

        url = getIntent().getStringExtra("url");
        msg = getIntent().getStringExtra("msg");
        path = getIntent().getStringExtra("path");
        type = getIntent().getStringExtra("type");

        // Extras that are missing or empty fall back to these defaults.
        if (TextUtils.isEmpty(path)) {
            path = "/ArtWorm/package/download/";
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "正在下载中，请稍后";
        }
        if (TextUtils.isEmpty(url)) {
            toastMsg("文件下载地址不可为空");
            return;
        }
    }

    public void setOthers() {
        tvPercent.setText("0%");
        tvMsg.setText(msg);
        updateApp();
    }

    private void updateApp() {
        if (ContextCompat.checkSelfPermission(VersionUpdateActivity.this, PERMISSIONS_STORAGE[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(VersionUpdateActivity.this, PERMISSIONS_STORAGE, 321);
        } else {
            try {
                // Progress, success and failure all come back through this listener.
                DownloadUtil.get().download(url, path, "-1", new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String url, String file) {
                        setResult(RESULT_SCHOOL);
                        Log.e("qyh", "下载成功");
                        localFile = new File(file);
                        // TextUtils.equals tolerates a null type and returns false for it.
                        if (TextUtils.equals("apk", type)) {
                            try {
                                startInstall();
                            } catch (Exception e) {
                                try {
                                    // This is a new local variable, so the field still points at
                                    // the downloaded file.
                                    File localFile = new File(Environment.getExternalStorageDirectory(), path);
                                    FileUtils.deleteFile(localFile);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                e.printStackTrace();
                            }
                        }

                        // Runs whether or not startInstall threw.
                        finish();

                    }

                    @Override
                    public void onDownloading(String url, int progress) {
                        // The progress value is treated as a percentage; for example, 45 gives
                        // setPercent(0.45) and the label "45%".
                        customProgressBar.setPercent(progress / 100.0);
                        tvPercent.setText(progress + "%");
                    }

                    @Override
                    public void onDownloadFailed(String url) {
                        toastMsg("文件下载失败,请重试");
                        try {
                            // Unlike the success path, this assigns the field itself.
                            localFile = new File(Environment.getExternalStorageDirectory(), path);
                            FileUtils.deleteFile(localFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    }

                });
            } catch (IOException e) {
                // The exception is only printed. No finish happens here, so the activity stays
                // open.
                e.printStackTrace();
            }

        }
    }

    /**
     * Opens localFile, so it needs an earlier successful download to have set that field.
     */
    private void startInstall() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FileUtils.openFile(VersionUpdateActivity.this, localFile);
        } else {
            FileUtils.openFile(VersionUpdateActivity.this, localFile);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses the downloader singleton when this screen goes away.
        DownloadUtil.get().pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A retry happens only when the first result is a grant; after a denial the screen stays
        // open at 0%.
        if (requestCode == 321 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            updateApp();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 reruns startInstall with whatever localFile currently holds.
        if (requestCode == 1000) {
            startInstall();
        }
    }

}
