/*
 * Abstract fragment base implementing BaseUI with the same loading, toast, keyboard and empty-view
 * helpers as the activity base, bound to the host activity. onCreate builds the LoadingDialog from
 * getActivity(), onActivityCreated fetches the InputMethodManager that hideSoftKeyboard needs, and
 * onStop dismisses any showing dialog so it does not stay up after the fragment stops.
 * hideSoftKeyboard therefore must not run before onActivityCreated.
 */
package com.pridatec.mclibrary.basic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.dialog.LoadingDialog;
import com.pridatec.mclibrary.port.BaseUI;
import com.pridatec.mclibrary.views.EmptyView;
import com.pridatec.mclibrary.views.MyToast;

public abstract class BaseFragment extends Fragment implements BaseUI {

    protected static final String TAG = "BaseFragment";
    /**
     * Stays null if construction fails in onCreate; the show and dismiss helpers check for null
     * before touching the dialog's visibility.
     */
    private LoadingDialog loading = null;
    protected InputMethodManager inputMethodManager;
    /**
     * Last toast shown, hidden before the next one is made so only one is visible.
     */
    MyToast toast;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (null == loading) {
                loading = new LoadingDialog(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs an attached activity; until this runs inputMethodManager is null.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
    }

    protected <T extends View> T findView(int id, View parent) {
        return (T) parent.findViewById(id);
    }

    @Nullable
    protected void showLoading() {
        try {
            // isRemoving skips showing while the fragment is being removed from its activity.
            if (null != loading && !isRemoving()) {
                if (!loading.isShowing()) {
                    loading.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    protected void showLoading(String tip){
        try {
            if (null != loading && !isRemoving()) {
                if (!loading.isShowing()) {
                    loading.show();
                }
            }
            // The tip is applied whether or not the dialog was just shown, so a second call only
            // updates the text.
            loading.setTV_Loading(tip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 吐单例气泡
     */
    public void toastMsg(String resMessage) {
        if (!TextUtils.isEmpty(resMessage)) {
            if (toast != null) {
                toast.hide();
            }
            toast = MyToast.makeText(getActivity(), resMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }


    protected void dismissLoading() {
        try {
            // Like the activity version, this dismisses whatever the fragment's state.
            if (null != loading) {
                if (loading.isShowing()) {
                    loading.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void hideSoftKeyboard() {
        // The whole softInputMode value is compared, so the call is skipped only when the mode is
        // exactly SOFT_INPUT_STATE_HIDDEN with no adjust flags set.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // With nothing focused there is no window token to pass, so nothing is hidden.
            if (getActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    /**
     * 获取缺省（空）窗口
     *
     * @param wenzi        文字说明
     * @param picId        显示资源图片id 可为0，为0的时候显示默认bg图片
     * @param clickLinsten 点击事件
     */
    public EmptyView getEmptView(String wenzi, int picId, EmptyView.OnEmptyViewClickListener clickLinsten) {
        EmptyView view = new EmptyView(getActivity());
        // Any non-zero picId is used as is; only 0 falls back to pcbg_img.
        view.setEmptyPic(picId == 0 ? R.drawable.pcbg_img : picId);
        view.setEmptyText(wenzi);
        view.setListener(clickLinsten);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // dismissLoading checks for null itself; this outer check only avoids the call.
        if (loading != null) {
            dismissLoading();
        }
    }

}
