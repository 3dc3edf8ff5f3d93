/*
 * Shows the message center: three rows that each open the message list for one type, with badges
 * that give a count per type. Counts are fetched on every onResume, so returning from a list
 * refreshes them. The reply lands in httpResponse, which shows a badge only for a non-zero count.
 */
package com.pridatec.artworm.activity.mine.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.MessageTypeInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心
 */
public class MessageTypeActivity extends BaseActivity {
    @BindView(R.id.tv_xt_num)
    TextView tvXtNum;
    @BindView(R.id.tv_jy_num)
    TextView tvJyNum;
    @BindView(R.id.tv_message_teacher)
    TextView tvMessageTeacher;
    @BindView(R.id.ll_message_trans)
    LinearLayout messageTransLin;
    @BindView(R.id.ll_message_system)
    LinearLayout messageSystemLin;
    @BindView(R.id.lin_message_teacher)
    LinearLayout linMessageTeacher;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_message_type);

    }

    @Override
    public void setListener() {
        messageTransLin.setOnClickListener(this);
        messageSystemLin.setOnClickListener(this);
        // The activity itself is the click listener for all three rows; onClick tells them apart
        // by view id.
        linMessageTeacher.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("消息中心");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMessageNum();
    }

    /**
     * 获取消息的数量
     */
    private void getMessageNum() {
        // With no token no request is made, so the badges keep whatever state they had.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<MessageTypeInfo>> observable = RtRxOkHttp.getApiService().getMessageNum(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            //交易消息
            case R.id.ll_message_trans:
                // The type extra selects the list: 3 for trade, 2 for teacher replies and 1 for
                // system messages, which are the values SystemMessageActivity reads.
                startActivity(new Intent(this, SystemMessageActivity.class)
                        .putExtra("type", 3));
                break;
            //教师回复
            case R.id.lin_message_teacher:
                startActivity(new Intent(this, SystemMessageActivity.class)
                        .putExtra("type", 2));
                break;
            //系统消息
            case R.id.ll_message_system:
                startActivity(new Intent(this, SystemMessageActivity.class)
                        .putExtra("type", 1));
                break;

        }
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {
        // A failed request returns early and leaves the badges as they were.
        if (!isSuccess) {
            return;
        }
        BaseModel<MessageTypeInfo> baseModel = (BaseModel<MessageTypeInfo>) data;
        // A missing body, or any code other than 1, hides all three badges.
        if (baseModel == null || baseModel.code != 1) {
            tvJyNum.setVisibility(View.GONE);
            tvXtNum.setVisibility(View.GONE);
            tvMessageTeacher.setVisibility(View.GONE);
            return;
        }
        MessageTypeInfo messageTypeInfo = baseModel.data;
        // Concatenating with an empty string passes a String, since TextView.setText with a plain
        // int would treat the number as a string resource id.
        tvJyNum.setText("" + messageTypeInfo.jy);
        tvXtNum.setText("" + messageTypeInfo.xt);
        tvMessageTeacher.setText("" + messageTypeInfo.ls);
        // Only non-zero counts are shown: with jy 3, xt 0 and ls 0, only the trade badge is
        // visible, and it reads 3.
        tvJyNum.setVisibility(messageTypeInfo.jy == 0 ? View.GONE : View.VISIBLE);
        tvXtNum.setVisibility(messageTypeInfo.xt == 0 ? View.GONE : View.VISIBLE);
        tvMessageTeacher.setVisibility(messageTypeInfo.ls == 0 ? View.GONE : View.VISIBLE);
    }
}
