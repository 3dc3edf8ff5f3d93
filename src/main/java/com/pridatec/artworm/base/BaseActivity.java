package com.pridatec.artworm.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.port.BaseUI;
import com.pridatec.mclibrary.utils.currency.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for the app's activities, the twin of BaseFragment: onCreate runs initView (which sets the
 * layout), binds the views, then setListener and setOthers. It also holds the top bar (the
 * public_* views of the layout), the login check, sharing and the usage report.
 */
public abstract class BaseActivity extends com.pridatec.mclibrary.basic.BaseActivity implements BaseUI, HttpRxListener, View.OnClickListener {

    public int page;

    private Unbinder unbinder;
    private OnTopBarLeftClickListener onTopBarLeftClickListener;
    private OnTopBarRightClickListener onTopBarRightClickListener;
    private RelativeLayout batRel;
    private TextView LeftText;
    private TextView RightText;
    private TextView TitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity();
        initView();
        unbinder = ButterKnife.bind(this);
        setListener();
        setOthers();
    }

    /**
     * Registers the screen with AppManager, so finishOtherActivity can close it.
     */
    protected void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_left_text:
                if (onTopBarLeftClickListener != null) {
                    onTopBarLeftClickListener.OnClickTopBar(v);
                } else {
                    finish();
                }
                break;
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

    public void setTopBarLeftClick(OnTopBarLeftClickListener onTopBarLeftClickListener) {
        this.onTopBarLeftClickListener = onTopBarLeftClickListener;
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

    private void findBar() {
        batRel = (RelativeLayout) findViewById(R.id.public_bar_rel);
        LeftText = (TextView) findViewById(R.id.public_left_text);
        TitleText = (TextView) findViewById(R.id.public_bar_text);
        RightText = (TextView) findViewById(R.id.public_right_text);
    }

    /**
     * Title with the back button; the right button is hidden but keeps its space.
     */
    public void setTopBar(String Title) {
        setTopBar("", Title, "");
    }

    /**
     * "close" as left text makes the left button inert; an empty right text hides the right one.
     */
    public void setTopBar(String LeftText, String Title, String RightText) {
        findBar();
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
     * 顶栏颜色，例如："#ffffff"
     */
    public void setTopBarBg(String TopBarBg) {
        findBar();
        batRel.setBackgroundColor(Color.parseColor(TopBarBg.contains("#") ? TopBarBg : "#ffffff"));
    }

    /**
     * 顶栏背景：1 means transparent, anything else is a drawable or color resource. The title turns
     * white and the back arrow is shown.
     */
    public void setTopBarBg(int drawable) {
        findBar();
        if (drawable == 1) {
            batRel.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        } else {
            batRel.setBackgroundResource(drawable);
        }
        TitleText.setTextColor(Color.rgb(255, 255, 255));
        LeftText.setCompoundDrawablePadding(5);
        LeftText.setCompoundDrawables(bounded(R.drawable.bg_goback_selector), null, null, null);
    }

    /** Title color from a color resource. */
    public void setTopColor(int color) {
        findBar();
        TitleText.setTextColor(getResources().getColorStateList(color));
    }

    public void setTopColor(String color) {
        findBar();
        TitleText.setTextColor(Color.parseColor(color));
    }

    public void setTopRightColor(String color) {
        findBar();
        RightText.setTextColor(Color.parseColor(color));
    }

    /** Right text color from a color resource. */
    public void setTopRightColor(int color) {
        findBar();
        ColorStateList csl = getResources().getColorStateList(color);
        if (csl != null)
            RightText.setTextColor(csl);
    }

    /** Clicks the right button. */
    public void setTopRightCall() {
        findBar();
        RightText.callOnClick();
    }

    /** 左侧图片 */
    public void setTopLeftDraw(int img) {
        findBar();
        LeftText.setCompoundDrawablePadding(5);
        LeftText.setCompoundDrawables(bounded(img), null, null, null);
        LeftText.setOnClickListener(this);
    }

    /** 右侧按钮图片, left of its text. */
    public void setTopRightDrawL(int img) {
        findBar();
        RightText.setCompoundDrawablePadding(5);
        RightText.setCompoundDrawables(bounded(img), null, null, null);
        showRight();
    }

    /** 右侧按钮图片, right of its text. */
    public void setTopRightDrawR(int img) {
        findBar();
        RightText.setCompoundDrawablePadding(5);
        RightText.setCompoundDrawables(null, null, bounded(img), null);
        showRight();
    }

    private void showRight() {
        RightText.setVisibility(View.VISIBLE);
        RightText.setClickable(true);
        RightText.setOnClickListener(this);
    }

    // setCompoundDrawables shows nothing unless the drawable has bounds.
    private Drawable bounded(int img) {
        Drawable drawable = getResources().getDrawable(img);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * 判断是否登录: without a token the login screen opens for requestCode and false is returned.
     */
    public boolean checkLogin(Context context, int requestCode) {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            ((Activity) context).startActivityForResult(new Intent(context, LoginActivity.class), requestCode);
            return false;
        }
        return true;
    }

    /**
     * 尺寸转换
     */
    public int dp(int value) {
        return Utils.dp2Px(this, value);
    }

    /**
     * 分享
     */
    public static void showShare(Context context, String url, String title, String img, String description) {
        BaseFragment.showShare(context, url, title, img, description);
    }

    /**
     * 用户操作统计: reports what the user did (module, action, the object's id, extra text).
     */
    public void userOperation(Context context, int module, int action, int objectId, String remark, HttpRxListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("module", module);
        map.put("action", action);
        map.put("object_id", objectId);
        map.put("remark", remark);
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().userOperation(CreateParamsUtil.createRequestBody(map)), listener, 0);
    }

    /**
     * Shows the message and closes the screen.
     */
    protected void showErrorAndQuit(String msg) {
        toastMsg(msg);
        finish();
    }
}
