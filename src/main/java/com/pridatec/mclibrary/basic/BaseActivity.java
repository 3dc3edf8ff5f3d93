/*
 * Abstract activity base that gives subclasses shared helpers for a loading dialog,
 * replace-in-place toasts, hiding the soft keyboard, a formatted timestamp and an empty-state
 * view. onCreate builds the single LoadingDialog that showLoading and dismissLoading then reuse,
 * so subclasses must call super.onCreate before using them. Each toast variant keeps its last
 * toast in a field and hides it before showing the next, so quick repeated calls leave only the
 * newest message on screen. Dialog and keyboard operations catch exceptions and only print the
 * stack trace.
 */
package com.pridatec.mclibrary.basic;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.dialog.LoadingDialog;
import com.pridatec.mclibrary.views.EmptyView;
import com.pridatec.mclibrary.views.MyToast;
import com.pridatec.mclibrary.views.MyToastIcon;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * BaseActivity
 * 封装 loading、toast、软键盘、缺省窗口等基本组件操作
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected static final String TAG = "BaseActivity";

    /**
     * Created once in onCreate and public, so code outside the class reaches the same dialog
     * instance the show and dismiss helpers use.
     */
    public LoadingDialog mLoadingDialog;

    // 吐气泡的单例类
    private MyToast mToast;
    /**
     * Last icon toast; both the string-with-icon and the int overloads of toastMsg share this
     * field, separate from mToast.
     */
    private MyToastIcon mToastIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (null == mLoadingDialog) {
                mLoadingDialog = new LoadingDialog(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the dialog cannot be built the activity finishes itself instead of running
            // without it.
            this.finish();
        }
    }

    /**
     * 吐单例气泡
     */
    public void toastMsg(String resMessage) {
        // Null or empty messages are ignored, so the previous toast stays as it is.
        if (!TextUtils.isEmpty(resMessage)) {
            if (mToast != null) {
                mToast.hide();
            }
            mToast = MyToast.makeText(this, resMessage, Toast.LENGTH_SHORT);
            mToast.show();
        }
    }

    /**
     * 吐单例气泡
     */
    public void toastMsg(String resMessage, int icon) {
        if (!TextUtils.isEmpty(resMessage)) {
            if (mToastIcon != null) {
                mToastIcon.hide();
            }
            mToastIcon = new MyToastIcon(this, resMessage, icon);
            mToastIcon.show();
        }
    }
    /**
     * The int is handed straight to MyToastIcon; unlike the string overloads there is no emptiness
     * guard.
     */
    public void toastMsg(int resMessage) {
            if (mToastIcon != null) {
                mToastIcon.hide();
            }
            mToastIcon = new MyToastIcon(this, resMessage);
            mToastIcon.show();
    }

    /**
     * Loading
     */
    public void showLoading() {
        try {
            // isFinishing stops a dialog from being shown on a window that is going away.
            if (null != mLoadingDialog && !this.isFinishing()) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
            // Runs whether or not the dialog was just shown, so each call resets the text to the
            // fixed default tip.
            mLoadingDialog.setTV_Loading("请稍后");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loading
     */
    public void showLoading(String tip) {
        try {
            if (null != mLoadingDialog && !this.isFinishing()) {
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
            // Same as the no-argument version but with the caller's tip, e.g. showLoading called
            // twice with different tips keeps one dialog and only changes its text.
            mLoadingDialog.setTV_Loading(tip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void dismissLoading() {
        try {
            // Also dismissed while finishing, so the dialog does not outlive the activity window.
            if (null != mLoadingDialog) {
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The generic return lets callers assign without a cast; a wrong target type fails with
     * ClassCastException at the assignment.
     */
    protected <T extends View> T findView(int id)
    {
        return (T) findViewById(id);
    }

    protected <T extends View> T findView(int id, View parent)
    {
        return (T) parent.findViewById(id);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        try {
            // The focused view's window token identifies which window's input method to close;
            // with no focused view nothing is done.
            View view = getCurrentFocus();
            if (view != null) {
                IBinder token = view.getWindowToken();
                InputMethodManager s = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
                s.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getCurrentTime() {
        // The pattern gives the date followed by 24-hour time with seconds, in the device default
        // locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 获取缺省（空）窗口
     *
     * @param wenzi        文字说明
     * @param picId        显示资源图片id 可为0，为0的时候显示默认bg图片
     * @param clickLinsten 点击事件
     */
    public EmptyView getEmptView(String wenzi, int picId, EmptyView.OnEmptyViewClickListener clickLinsten) {
        EmptyView view = new EmptyView(this);
        // Any non-zero picId is used as is; only 0 falls back to the library drawable pcbg_img.
        view.setEmptyPic(picId == 0 ? R.drawable.pcbg_img : picId);
        view.setEmptyText(wenzi);
        view.setListener(clickLinsten);
        return view;
    }


}
