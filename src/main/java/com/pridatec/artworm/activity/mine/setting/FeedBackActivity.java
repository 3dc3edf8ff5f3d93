/*
 * Checks the typed feedback for emptiness, posts it with the session token, and closes the screen
 * once the server answers with code 1. Any other code leaves the text in place so the user can
 * send again.
 */
package com.pridatec.artworm.activity.mine.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈: sends the typed text and closes on success.
 */
public class FeedBackActivity extends BaseActivity {
    private EditText etContent;

    @Override
    public void initView() {
        setContentView(R.layout.activity_feed_back);
        etContent = findView(R.id.et_feedback_content);
    }

    @Override
    public void setListener() {
        setTopBar("意见反馈");
        findView(R.id.btn_feedback_submit).setOnClickListener(this);
    }

    @Override
    public void setOthers() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_feedback_submit) {
            String content = Utils.getText(etContent);
            // Null or empty text stops here with a prompt and no request.
            if (TextUtils.isEmpty(content)) {
                toastMsg("请输入反馈内容");
                return;
            }
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("access_token", App.getInstance().getToken());
            params.put("content", content);
            // The only request here, so httpResponse does not look at requestCode.
            RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().feedBack(CreateParamsUtil.createRequestBody(params)), this, 1);
        }
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {
        dismissLoading();
        if (!isSuccess) {
            // On a failed request nothing is shown here and the screen stays open with the text
            // kept.
            return;
        }
        BaseModel model = (BaseModel) result;
        // Code 1 shows 提交成功 and finishes; any other code shows the server's msg and stays.
        toastMsg(model.code == 1 ? "提交成功" : model.msg);
        if (model.code == 1) {
            finish();
        }
    }
}
