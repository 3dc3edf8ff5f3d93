/*
 * Runs the change-password screen: it checks three text fields and sends the old password, the new
 * one and its repeat to the server, then reacts to the reply. The confirm button's click goes
 * through onClick to confimChange. That method applies its rules in a fixed order and stops at the
 * first failure with a toast. When every rule passes, it shows the loading indicator and submits
 * the request under request code 1. httpResponse receives the reply, shows the server's verdict
 * and, on success, posts an OtherLoginEvent to the EventBus.
 */
package com.pridatec.artworm.activity.mine.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.event.OtherLoginEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PsWdChangeActivity extends BaseActivity {


    @BindView(R.id.et_password_before)
    EditText etPasswordBefore;
    @BindView(R.id.et_password_new)
    EditText etPasswordNew;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.btn_confim)
    StateButton btnConfim;



    @Override
    public void initView() {

        StatusbarUtil.setBgColorLight(this, R.color.white, true);

        setContentView(R.layout.activity_password_change);
    }

    @Override
    public void setListener() {
        // The activity itself is the listener, so taps arrive in onClick below.
        btnConfim.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("修改密码");
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every id, before this screen's own switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confim:
                confimChange();
                break;
        }
    }

    /**
     * 确认修改
     */
    private void confimChange() {
        // Only the first failing rule produces a toast, e.g. an empty old password is reported
        // even when the two new entries also differ.
        if (TextUtils.isEmpty(Utils.getText(etPasswordBefore))) {
            toastMsg("原密码不可为空");
            return;
        }

        if (TextUtils.isEmpty(Utils.getText(etPasswordNew))) {
            toastMsg("请填写您的新密码");
            return;
        }

        if (TextUtils.isEmpty(Utils.getText(etPasswordAgain))) {
            toastMsg("请再次填写您的新密码");
            return;
        }

        // Equality is checked before length, so "abc" and "abcd" report a mismatch rather than the
        // six-character minimum.
        if (!Utils.getText(etPasswordNew).equals(Utils.getText(etPasswordAgain))) {
            toastMsg("两次密码输入不一致，请重新输入");
            return;
        }

        // The length of the new text is checked: "12345" (5) is rejected and "123456" (6) passes.
        if (Utils.getText(etPasswordNew).length() < 6) {
            toastMsg("新密码至少6位");
            return;
        }

        // Loading is shown only after all checks pass; httpResponse dismisses it.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("pwd1", Utils.getText(etPasswordBefore));
        map.put("pwd2", Utils.getText(etPasswordNew));
        // pwd3 always equals pwd2 here, because of the equality check above.
        map.put("pwd3", Utils.getText(etPasswordAgain));
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().changePassword(CreateParamsUtil.createRequestBody(map));
        // Code 1 comes back as requestCode; this screen sends only this request, so httpResponse
        // does not branch on it.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }


    @Override
    public void httpResponse(Object obj, boolean isSuccess, int requestCode) {
        // Dismissed before isSuccess is checked, so a failed request also closes the indicator.
        dismissLoading();
        if (isSuccess) {
            BaseModel baseModel = (BaseModel) obj;
            // Code 1 means the change succeeded; any other code shows the server's msg and leaves
            // the screen open.
            if (baseModel.code == 1) {
                toastMsg("密码修改成功，请重新登录");
                // The event is posted with no argument, after the toast telling the user to log in
                // again.
                EventBus.getDefault().post(new OtherLoginEvent());
            } else {
                toastMsg(baseModel.msg);
            }
        }
    }
}
