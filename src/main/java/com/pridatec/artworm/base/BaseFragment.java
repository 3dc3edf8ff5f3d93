/*
 * Base fragment that builds its view through subclass hooks and manages a shared top bar.
 * onCreateView gets the input method service, keeps the inflater and container, and creates the
 * loading dialog once. It copies the app's current userInfo into a static field and calls
 * initView, which must assign layoutView. It then binds ButterKnife views to layoutView and calls
 * setListener and setOthers. The setTopBar family looks up the bar views in layoutView on every
 * call, so those methods work only after initView has set it. Clicks on the bar's left and right
 * text reach onClick, which passes them to listeners registered with setTopBarLeftClick and
 * setTopBarRightClick.
 */
package com.pridatec.artworm.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.mclibrary.dialog.LoadingDialog;
import com.pridatec.mclibrary.port.BaseUI;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public abstract class BaseFragment extends com.pridatec.mclibrary.basic.BaseFragment implements BaseUI, HttpRxListener, View.OnClickListener {
    public LayoutInflater inflater;
    public ViewGroup container;

    protected static final String TAG = "BaseFragment";

    /**
     * Static, so every fragment instance in the process shares it; nothing in this class reads or
     * writes it.
     */
    public static int page;
    /**
     * Static, and overwritten in each onCreateView from the app's data holder, so it holds the
     * value read by the fragment whose view was created last.
     */
    public static UserInfo userInfo;

    Unbinder unbinder;
    public View layoutView;
    protected InputMethodManager inputMethodManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.inflater = inflater;
        this.container = container;

        // The loading field survives view recreation, so the dialog is built once per fragment
        // instance, with the activity present at the first onCreateView.
        if(loading == null){
            loading = new LoadingDialog(getActivity());
        }
        userInfo = App.getInstance().getDataBasic().userInfo;
        // Order matters: initView must assign layoutView before binding, and setListener and
        // setOthers run after binding so they can use the bound views. If layoutView stays null,
        // nothing is bound and null is returned as the view.
        initView();
        if (layoutView != null) {
            unbinder = ButterKnife.bind(this, layoutView);
        }

        setListener();
        setOthers();

        return layoutView;
    }

    /**
     * Empty hooks for subclasses to override; nothing in this class calls either of them.
     */
    public void onPageSelect() {

    }

    public void onPageSelect(String string) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_left_text:
                // The custom left listener runs only after setTopBarLeftClick has set isFinish.
                // Otherwise, or when null was registered, a left-text click finishes the host
                // activity.
                if (onTopBarLeftClickListener != null && isFinish) {
                    onTopBarLeftClickListener.OnClickTopBar(v);
                } else {
                    getActivity().finish();
                }
                break;
            // With no right listener registered, a right-text click does nothing.
            case R.id.public_right_text:
                if (onTopBarRightClickListener != null) {
                    onTopBarRightClickListener.OnClickTopBar(v);
                }
                break;
        }
    }

    public void openActivity(Context context, Class<?> toClass) {
        startActivity(new Intent(context, toClass));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null when initView left layoutView null, so there is nothing to unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }


    private OnTopBarLeftClickListener onTopBarLeftClickListener;
    private OnTopBarRightClickListener onTopBarRightClickListener;
    private RelativeLayout batRel;
    private TextView LeftText;
    private TextView RightText;
    private TextView TitleText;
    private LoadingDialog loading = null;
    /**
     * Becomes true on the first setTopBarLeftClick and is never reset. A later null listener still
     * falls back to finishing the activity, through the null check in onClick.
     */
    private boolean isFinish = false;

    public void setTopBarLeftClick(OnTopBarLeftClickListener onTopBarLeftClickListener) {
        this.onTopBarLeftClickListener = onTopBarLeftClickListener;
        isFinish = true;
    }

    public void setTopBarRightClick(OnTopBarRightClickListener onTopBarRightClickListener) {
        this.onTopBarRightClickListener = onTopBarRightClickListener;
    }

    public interface OnTopBarLeftClickListener {
        void OnClickTopBar(View view);
    }

    public interface OnTopBarRightClickListener {
        void OnClickTopBar(View view);
    }

    /**
     * Shows only the title. The left text is cleared but stays visible and clickable, so it still
     * finishes the activity or calls the left listener. The right text is made INVISIBLE, which
     * keeps its layout space, and is made unclickable.
     */
    public void setTopBar(String Title) {
        batRel = (RelativeLayout) layoutView.findViewById(R.id.public_bar_rel);
        LeftText = (TextView) layoutView.findViewById(R.id.public_left_text);
        TitleText = (TextView) layoutView.findViewById(R.id.public_bar_text);
        RightText = (TextView) layoutView.findViewById(R.id.public_right_text);
        LeftText.setText("");
        LeftText.setVisibility(View.VISIBLE);
        LeftText.setOnClickListener(this);
        TitleText.setText(Title);
        RightText.setClickable(false);
        RightText.setText("");
        RightText.setVisibility(View.INVISIBLE);
    }

    /**
     * Both text arguments must be non-null, because each is compared with equals. A left text of
     * "close" disables the left click and strips its drawables, but leaves its text and visibility
     * as they were. An empty right text hides the right slot; any other value shows it as a
     * clickable label.
     */
    public void setTopBar(String LeftText, String Title, String RightText) {
        batRel = (RelativeLayout) layoutView.findViewById(R.id.public_bar_rel);
        this.LeftText = (TextView) layoutView.findViewById(R.id.public_left_text);
        TitleText = (TextView) layoutView.findViewById(R.id.public_bar_text);
        this.RightText = (TextView) layoutView.findViewById(R.id.public_right_text);
        if (LeftText.equals("close")) {
            this.LeftText.setClickable(false);
            this.LeftText.setCompoundDrawables(null, null, null, null);
        } else {
            this.LeftText.setText(LeftText);
            this.LeftText.setVisibility(View.VISIBLE);
            this.LeftText.setOnClickListener(this);
        }
        TitleText.setText(Title);
        if (RightText.equals("")) {
            this.RightText.setClickable(false);
            this.RightText.setText("");
            this.RightText.setVisibility(View.INVISIBLE);
        } else {
            this.RightText.setText(RightText);
            this.RightText.setVisibility(View.VISIBLE);
            this.RightText.setClickable(true);
            this.RightText.setOnClickListener(this);
        }
    }

    /**
     * 顶栏颜色
     *
     * @param TopBarBg 例如："#ffffff"
     */
    public void setTopBarBg(String TopBarBg) {
        batRel = (RelativeLayout) layoutView.findViewById(R.id.public_bar_rel);
        LeftText = (TextView) layoutView.findViewById(R.id.public_left_text);
        TitleText = (TextView) layoutView.findViewById(R.id.public_bar_text);
        RightText = (TextView) layoutView.findViewById(R.id.public_right_text);
        batRel = (RelativeLayout) layoutView.findViewById(R.id.public_bar_rel);
        // Any string containing "#" goes to Color.parseColor, which throws
        // IllegalArgumentException for a malformed value such as "#zz". Strings without "#" fall
        // back to white, so "red" gives white while "#ff0000" gives red.
        if (TopBarBg.contains("#")) {
            batRel.setBackgroundColor(Color.parseColor(TopBarBg));
        } else {
            batRel.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * 顶栏背景
     *
     * @param drawable
     */
    public void setTopBarBg(int drawable) {
        batRel = (RelativeLayout) layoutView.findViewById(R.id.public_bar_rel);
        LeftText = (TextView) layoutView.findViewById(R.id.public_left_text);
        TitleText = (TextView) layoutView.findViewById(R.id.public_bar_text);
        RightText = (TextView) layoutView.findViewById(R.id.public_right_text);
        // The value 1 is taken as a request for a fully transparent background (alpha 00); any
        // other value is used as a drawable resource id. Either way the title turns white and the
        // left text gets bg_goback_selector as its left drawable.
        if (drawable == 1) {
            batRel.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        } else {
            batRel.setBackgroundResource(drawable);
        }
        TitleText.setTextColor(Color.rgb(255, 255, 255));
        Drawable img = getResources().getDrawable(R.drawable.bg_goback_selector);
        // Bounds are set to the drawable's minimum size because setCompoundDrawables, unlike the
        // intrinsic-bounds variant, draws with whatever bounds the drawable already has.
        img.setBounds(0, 0, img.getMinimumWidth(),
                img.getMinimumHeight());
        LeftText.setCompoundDrawablePadding(5);
        LeftText.setCompoundDrawables(img, null, null, null);
    }

    public void setTopRightColor(String color) {
        RightText = (TextView) layoutView.findViewById(R.id.public_right_text);
        RightText.setTextColor(Color.parseColor(color));
    }

    public void setTopRightColor(int color) {
        RightText = (TextView) layoutView.findViewById(R.id.public_right_text);
        // color is a color resource id, not an ARGB value; an id that is not a resource makes
        // getColorStateList throw Resources.NotFoundException.
        ColorStateList csl = getActivity().getBaseContext().getResources()
                .getColorStateList(color);
        if (csl != null)
            RightText.setTextColor(csl);
    }

    public void setTopRightColor(int color, int img) {
        RightText = (TextView) layoutView.findViewById(R.id.public_right_text);
        ColorStateList csl = getActivity().getBaseContext().getResources()
                .getColorStateList(color);
        if (csl != null)
            RightText.setTextColor(csl);
        Drawable drawable = getResources().getDrawable(img);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        RightText.setCompoundDrawablePadding(5);
        // The icon goes to the right of the right text's label, with 5 pixels of padding.
        RightText.setCompoundDrawables(null, null, drawable, null);
    }

    public void setTopRightCall() {
        RightText = (TextView) layoutView.findViewById(R.id.public_right_text);
        // callOnClick fires the listener attached to the right text. That listener is this
        // fragment only after setTopBar with a non-empty right text, setTopRightBg or
        // setTopRightDraw; with no listener attached the call does nothing.
        RightText.callOnClick();
    }

    public void setTopLeftColor(int color, int img) {
        RightText = (TextView) layoutView.findViewById(R.id.public_right_text);
        ColorStateList csl = getActivity().getBaseContext().getResources()
                .getColorStateList(color);
        if (csl != null)
            RightText.setTextColor(csl);
        Drawable drawable = getResources().getDrawable(img);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        RightText.setCompoundDrawablePadding(5);
        RightText.setCompoundDrawables(null, null, drawable, null);
    }

    public void setTopLeftColor(int img) {
        LeftText = (TextView) layoutView.findViewById(R.id.public_left_text);
        Drawable drawable = getResources().getDrawable(img);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        LeftText.setCompoundDrawablePadding(5);
        // Although the method is named for the left side, the icon is placed to the right of the
        // left text's label.
        LeftText.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 右侧按钮背景
     *
     * @param img
     */
    public void setTopRightBg(int img) {
        RightText = (TextView) layoutView.findViewById(R.id.public_right_text);
        RightText.setVisibility(View.VISIBLE);
        RightText.setBackgroundResource(img);
        // Makes the right text visible and routes its clicks to onClick, so a listener set with
        // setTopBarRightClick receives them.
        RightText.setOnClickListener(this);
    }

    /**
     * 右侧按钮图片
     *
     * @param img
     */
    public void setTopRightDraw(int img) {
        RightText = (TextView) layoutView.findViewById(R.id.public_right_text);
        Drawable drawable = getResources().getDrawable(img);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        RightText.setCompoundDrawablePadding(5);
        RightText.setCompoundDrawables(null, null, drawable, null);
        RightText.setVisibility(View.VISIBLE);
        RightText.setOnClickListener(this);
    }

    /**
     * 左侧图片
     *
     * @param img
     */
    public void setTopLeftDraw(int img) {
        LeftText = (TextView) layoutView.findViewById(R.id.public_left_text);
        Drawable drawable = getResources().getDrawable(img);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        LeftText.setCompoundDrawablePadding(5);
        LeftText.setCompoundDrawables(drawable, null, null, null);
        // Routes left clicks to onClick, which finishes the activity unless a left listener was
        // registered.
        LeftText.setOnClickListener(this);
    }

    /**
     * 顶栏左侧按钮背景
     *
     * @param img
     */
    public void setTopLeftBg(int img) {
        LeftText = (TextView) layoutView.findViewById(R.id.public_left_text);
        LeftText.setBackgroundResource(img);
        LeftText.setOnClickListener(this);
    }

    // 判断是否登录
    public boolean checkLogin(Context context){
        // Login is judged only by whether the app token is null or empty. When it is, a prompt
        // dialog is shown and false is returned at once, without waiting for the user's answer.
        if (TextUtils.isEmpty(App.getInstance().getToken())){
            new AlertDialog(context,"是否跳转到登录？", new AlertDialog.PromptClickSureListener() {
                @Override
                public void onClose() {

                }

                @Override
                public void onSure() {

                }
            }).show();
             return false;
        }else {
            return true;
        }

    }

    /**
     * 尺寸转换
     * @param value
     * @return
     */
    public int dp(int value){
        // Passes the host activity to Utils.dp2Px, so call it only while getActivity() is
        // non-null.
        return Utils.dp2Px(getActivity(),value);
    }

    /**
     * 分享
     *
     * @param Activity
     */
    public static void showShare(final Context Activity, String url, String title, String img, String description) {
        // Static and independent of fragment state. The Context must be an Activity, because it is
        // cast for ShareAction; any other Context throws ClassCastException. img becomes the
        // link's thumbnail, and the panel offers QQ, WEIXIN, WEIXIN_CIRCLE and SINA.
        UMImage umImage = new UMImage(Activity, img);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(umImage);
        web.setDescription(description);
        new ShareAction((Activity)Activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {

                    }
                })
                .open();
    }

    protected void showErrorAndQuit(String msg) {
        // Only shows msg through the inherited toastMsg; nothing here closes the screen.
        toastMsg(msg);
    }
}
