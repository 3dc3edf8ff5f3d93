/*
 * Shows a course's cover, title and prices, loads the user's coin balance and creates an order
 * when the buy button is pressed. initView reads the course from the intent and sets the layout,
 * and later hooks rely on both. Both network calls go through RtRxOkHttp with tags 1 and 2, and
 * their replies come back to httpResponse, which switches on that tag. An order with attr 0
 * finishes the screen at once. Any other order opens PayActivity with request code 1013, and a
 * successful return from it posts the same event and finishes.
 */
package com.pridatec.artworm.activity.course;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.PayActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CourseDescInfo;
import com.pridatec.artworm.bean.OrderCreateInfo;
import com.pridatec.artworm.event.UserLoginEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.RoundImageView;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CourseBuyActivity extends BaseActivity {

    @BindView(R.id.iv_course_cover)
    RoundImageView ivCourseCover;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.tv_mine_balance)
    TextView tvMineBalance;
    @BindView(R.id.tv_price_realpay)
    TextView tvPriceRealpay;
    @BindView(R.id.btn_buy)
    StateButton btnBuy;

    /**
     * Must arrive under the "course" extra, since showGoodInfo and createOrder dereference it
     * without a check.
     */
    private CourseDescInfo courseDescInfo;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        // Read before the layout is set; the extra must be a CourseDescInfo or the cast throws.
        courseDescInfo = (CourseDescInfo) getIntent().getSerializableExtra("course");
        // The layout must contain all six ids the view binder requires.
        setContentView(R.layout.activity_course_buy);
    }

    @Override
    public void setListener() {
        // The activity itself handles clicks; onClick picks the action by view id.
        btnBuy.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("购买课程");
        showGoodInfo();
        // The loading indicator shown here is dismissed in httpResponse when the tag-1 reply
        // arrives.
        getMyGold();
    }

    private void getMyGold() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<String>> rt = RtRxOkHttp.getApiService().getMyGold(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(rt, CourseBuyActivity.this, 1);
    }

    private void showGoodInfo() {
        App.setImage(this, courseDescInfo.thumb, ivCourseCover);
        tvCourseTitle.setText(courseDescInfo.title);

        // Any is_pay other than 1 shows the free label. For a paid course, a VIP with vip_gold
        // "12.00" sees "12.00" plus the currency suffix, and a VIP with "0.00" sees the free
        // label.
        if (courseDescInfo.is_pay != 1) {
            tvCoursePrice.setText("免费");
        } else {
            if (App.getInstance().getDataBasic().vipStatus.equals("1")) { //是VIP
                tvCoursePrice.setText(courseDescInfo.vip_gold.equals("0.00") ? "免费" :
                        courseDescInfo.vip_gold + "虫币");
            } else {
                tvCoursePrice.setText(courseDescInfo.gold + "虫币");
            }
        }

        // Unlike the price label, this ignores is_pay and the "0.00" case, so it always shows
        // vip_gold or gold followed by the suffix.
        if (App.getInstance().getDataBasic().vipStatus.equals("1")) { //是VIP
            tvPriceRealpay.setText(courseDescInfo.vip_gold + "虫币");
        } else {
            tvPriceRealpay.setText(courseDescInfo.gold + "虫币");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_buy:
                createOrder();
                break;
        }
    }

    private void createOrder() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("type", 1);
        params.put("goods_id", this.courseDescInfo.id);
        Observable<BaseModel<OrderCreateInfo>> rt = RtRxOkHttp.getApiService().orderCreate(CreateParamsUtil.createRequestBody(params));
        // Tag 2 sends the reply to the order branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(rt, CourseBuyActivity.this, 2);
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int whatHttp) {
        // Loading is dismissed for every reply, successful or not, matching the showLoading at the
        // start of both requests.
        dismissLoading();
        // A failed request only hides the loading indicator and shows no message.
        if (isSuccess) {
            switch (whatHttp) {
                case 1:// 我的虫币
                    BaseModel<String> basicInfo1 = (BaseModel<String>) object;
                    tvMineBalance.setText(basicInfo1.data + "虫币");
                    break;
                case 2:// 新建订单
                    BaseModel<OrderCreateInfo> orderCreateInfo = (BaseModel<OrderCreateInfo>) object;
                    // Only code 1 counts as a created order; any other code shows the server's msg
                    // text.
                    if (orderCreateInfo.code == 1) {
                        if (orderCreateInfo.data.attr == 0) {// 完全使用虫币
                            toastMsg("购买成功");
                            // Any EventBus subscribers to UserLoginEvent are notified before the
                            // screen closes.
                            EventBus.getDefault().post(new UserLoginEvent());
                            finish();
                        } else {// 去支付
                            // The value 1013 is sent both as the whereCode extra and as the
                            // request code that onActivityResult checks.
                            startActivityForResult(new Intent(this, PayActivity.class)
                                    .putExtra("order_no", orderCreateInfo.data.order_no)
                                    .putExtra("whereCode", 1013), 1013);
                        }
                    } else {
                        toastMsg(orderCreateInfo.msg);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed payment leaves this screen open.
        if (requestCode == 1013 && resultCode == RESULT_OK) {
            // The reply to this call is ignored because the listener is empty.
            userOperation(this, 5, 10, courseDescInfo.id, "", new HttpRxListener() {
                @Override
                public void httpResponse(Object object, boolean isSuccess, int whatHttp) {
                }
            });
            EventBus.getDefault().post(new UserLoginEvent());
            finish();
        }
    }
}
