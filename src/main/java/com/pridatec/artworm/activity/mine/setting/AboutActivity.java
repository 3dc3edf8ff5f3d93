/*
 * Shows the installed version name at once, then requests the about-us texts with the session
 * token and fills two TextViews when the reply reaches httpResponse.
 */
package com.pridatec.artworm.activity.mine.setting;

import android.widget.TextView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AboutUsInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于我们: the app version and the two texts the server gives.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_about);
    }

    @Override
    public void setListener() {
        setTopBar("关于我们");
    }

    @Override
    public void setOthers() {
        ((TextView) findView(R.id.tv_about_version)).setText("版本 " + Utils.getVersionName(this));
        // httpResponse dismisses it first on every reply, failed ones included.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // The only request here, so httpResponse does not look at requestCode.
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService().getAboutUs(CreateParamsUtil.createRequestBody(params)), this, 1);
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {
        dismissLoading();
        if (!isSuccess) {
            // On a failed request no message is shown here and both texts stay as the layout sets
            // them.
            return;
        }
        BaseModel<AboutUsInfo> model = (BaseModel<AboutUsInfo>) result;
        // Code 1 with data fills both texts; another code, or code 1 with null data, shows the
        // server's msg instead.
        if (model.code == 1 && model.data != null) {
            ((TextView) findView(R.id.tv_about_value1)).setText(model.data.value1);
            ((TextView) findView(R.id.tv_about_value2)).setText(model.data.value2);
        } else {
            toastMsg(model.msg);
        }
    }
}
