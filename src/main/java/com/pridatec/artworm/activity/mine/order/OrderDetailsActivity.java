/*
 * Shows one shop order, identified by the order_no extra of the starting intent, and offers the
 * actions its status allows. setOthers starts the detail request with tag 1. httpResponse stores
 * the returned GoodDetailsInfo in detailsInfo, then showDataToView fills the text views and goods
 * list, and solveStatus shows or hides rows and buttons by order_status.value. Each action button
 * opens a confirm dialog whose sure handler posts order_no with the access token under its own
 * tag, and tags 2 and 3 re-fetch the order on success. Paying opens PayActivity for a result and
 * reloads when it returns RESULT_OK.
 */
package com.pridatec.artworm.activity.mine.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.PayActivity;
import com.pridatec.artworm.activity.shop.GoodDetailsActivity;
import com.pridatec.artworm.adapter.OrderGoodAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.GoodDetailsInfo;
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.function.ItemDecortion;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_msg2)
    TextView tvMsg2;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_desc)
    TextView tvAddressDesc;
    @BindView(R.id.recy_good)
    RecyclerView recyGood;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_time_order)
    TextView tvTimeOrder;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_exptess_name)
    TextView tvExptessName;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_price_pay)
    TextView tvPricePay;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_receipt)
    TextView tvReceipt;
    @BindView(R.id.tv_pay_msg)
    TextView tvPayMsg;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Read from the intent in initView and sent with every request on this screen; getStringExtra
     * returns null when the extra is absent.
     */
    private String order_no;
    /**
     * Created with no data; its list is filled from detailsInfo.goods once the order loads.
     */
    OrderGoodAdapter adapter;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);

        setContentView(R.layout.activity_order_details);
        order_no = getIntent().getStringExtra("order_no");
        adapter = new OrderGoodAdapter(null);
    }

    @Override
    public void setListener() {
        // recyGood and the five buttons are used directly here, so they must already be bound
        // before this method runs.
        recyGood.setLayoutManager(new LinearLayoutManager(this));
        recyGood.addItemDecoration(new ItemDecortion(dp(10), 0));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes detailsInfo.goods because that same list was given to the
                // adapter in showDataToView; the goods_id goes to the product page as the "id"
                // extra.
                startActivity(new Intent(OrderDetailsActivity.this, GoodDetailsActivity.class)
                        .putExtra("id", detailsInfo.goods.get(position).goods_id));
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a row's comment button reacts here; the adapter's comment option is turned
                // on only for status 35 in solveStatus.
                if (view.getId() == R.id.tv_comment) {
                    startActivity(new Intent(OrderDetailsActivity.this, OrderCommentActivity.class)
                            .putExtra("good", detailsInfo.goods.get(position))
                            .putExtra("order_no", detailsInfo.order_no));
                }
            }
        });

        recyGood.setAdapter(adapter);


        // All five buttons route to this activity's onClick, which switches on the view id.
        tvNotification.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvReceipt.setOnClickListener(this);
        tvPay.setOnClickListener(this);

    }

    @Override
    public void setOthers() {
        setTopBar("订单详情");
        // First load; the order fields stay unset until the tag 1 response arrives.
        getOrderInfo();
    }

    private void getOrderInfo() {
        // Paired with dismissLoading at the top of httpResponse, which runs for every tag whether
        // or not the call succeeded.
        showLoading();

        Map map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("order_no", order_no);

        Observable<BaseModel<GoodDetailsInfo>> orderDesc = RtRxOkHttp.getApiService().getOrderDesc(CreateParamsUtil.createRequestBody(map));
        // Tag 1 tells httpResponse to treat the result as BaseModel<GoodDetailsInfo>.
        RtRxOkHttp.getInstance().createRtRx(orderDesc, this, 1);
    }

    private void solveStatus() {

        // Status 10 hides the payment type and payment time rows; every other status shows them.
        findView(R.id.ll_pay_type).setVisibility(detailsInfo.order_status.value == 10 ? View.GONE : View.VISIBLE);
        findView(R.id.ll_pay_time).setVisibility(detailsInfo.order_status.value == 10 ? View.GONE : View.VISIBLE);
        // Statuses below 30, such as 10 and 20, hide the express rows; 30, 35 and 40 show them.
        findView(R.id.ll_express).setVisibility(detailsInfo.order_status.value < 30 ? View.GONE : View.VISIBLE);
        findView(R.id.ll_express_price).setVisibility(detailsInfo.order_status.value < 30 ? View.GONE : View.VISIBLE);

        // Each action button is visible for one status only: remind for 20, delete for 40, receipt
        // for 30, and both cancel and pay for 10.
        tvNotification.setVisibility(detailsInfo.order_status.value == 20 ? View.VISIBLE : View.GONE);
        tvDelete.setVisibility(detailsInfo.order_status.value == 40 ? View.VISIBLE : View.GONE);
        tvReceipt.setVisibility(detailsInfo.order_status.value == 30 ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(detailsInfo.order_status.value == 10 ? View.VISIBLE : View.GONE);
        tvPay.setVisibility(detailsInfo.order_status.value == 10 ? View.VISIBLE : View.GONE);
        if (detailsInfo.order_status.value == 35) {
            adapter.setShowComment(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Runs the base handler first, then dispatches on which of the five registered buttons was
        // tapped.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_notification:
                //提醒发货

                noticeOrder();

                break;
            case R.id.tv_delete:
                //删除订单

                deleteOrder();

                break;
            case R.id.tv_cancel:
                //取消订单

                cancelOrder();


                break;
            case R.id.tv_receipt:
                //确认收货

                receipeOrder();

                break;
            case R.id.tv_pay:
                //付款

                payOrder();
                break;
        }
    }

    @Override
    public void httpResponse(Object result, boolean success, int requestTag) {
        // Hides the loading indicator before anything else, so it does not stay up after a failed
        // call.
        dismissLoading();
        // On failure nothing else happens, leaving the current views and detailsInfo as they were.
        if (!success) return;
        switch (requestTag) {
            case 1:
                BaseModel<GoodDetailsInfo> model = (BaseModel<GoodDetailsInfo>) result;
                // Code 1 marks success; any other code on the detail request is ignored without a
                // message.
                if (model.code == 1) {
                    // detailsInfo is replaced only here, so the item clicks use whichever order
                    // loaded last.
                    detailsInfo = model.data;
                    showDataToView();
                }
                break;
            case 2:
                BaseModel model2 = (BaseModel) result;
                if (model2.code == 1) {
                    toastMsg("操作成功");
                    // Re-fetches so the status text and buttons reflect the change; tag 2 serves
                    // both the cancel and the delete dialogs.
                    getOrderInfo();
                } else {
                    toastMsg(model2.msg);
                }
                break;
            case 3:
                BaseModel model3 = (BaseModel) result;
                if (model3.code == 1) {
                    toastMsg("确认收货成功");
                    getOrderInfo();
                } else {
                    toastMsg(model3.msg);
                }
                break;
            case 4:
                BaseModel model4 = (BaseModel) result;
                // Reminding changes nothing shown on screen, so no reload follows.
                if (model4.code == 1) {
                    toastMsg("提醒发货成功");
                } else {
                    toastMsg(model4.msg);
                }
                break;
        }
    }

    /**
     * Null until the first successful tag 1 response; the list click handlers dereference it.
     */
    GoodDetailsInfo detailsInfo;

    private void showDataToView() {

        // Statuses other than the five listed leave tvMsg and tvMsg2 unchanged.
        switch (detailsInfo.order_status.value) {
            case 10:
                tvMsg.setText("待付款");
                // The difference is treated as seconds against a 24-hour window of 86400. For
                // example, cha = 7290 gives left = 79110, shown as 21 hours (79110 / 3600) and 58
                // minutes ((79110 % 3600) / 60 = 3510 / 60).
                int cha = DateUtils.getTime() - detailsInfo.create_time.raw_value;
                int left = 60 * 60 * 24 - cha;
                tvMsg2.setText("剩" + left / 3600 + "时" + (left % 3600) / 60 + "分自动关闭");
                tvPayMsg.setText("需付款");
                break;
            case 20:
                tvMsg.setText("买家已付款");
                tvMsg2.setText("等待平台发货");
                break;
            case 30:
                tvMsg.setText("卖家已发货");
                // Carrier name and tracking number, joined by a space.
                tvMsg2.setText(detailsInfo.express_company + " " + detailsInfo.express_no);
                break;
            case 35:
                tvMsg.setText("快件已签收，很高兴为您服务期待下次合作");
                tvMsg2.setText(detailsInfo.receipt_time.value);
                break;
            case 40:
                tvMsg.setText("订单已完成");
                // Status 40 hides the second line instead of setting its text.
                tvMsg2.setVisibility(View.GONE);
                break;
        }

        tvAddressName.setText(detailsInfo.address.name);
        tvAddressPhone.setText(detailsInfo.address.phone);
        tvAddressDesc.setText(detailsInfo.address.detail);
        // The adapter now holds detailsInfo.goods, which the click handlers index by position.
        adapter.setNewData(detailsInfo.goods);

        tvId.setText(detailsInfo.order_no);
        tvTimeOrder.setText(detailsInfo.create_time.value);
        tvPayTime.setText(detailsInfo.pay_time.value);
        tvExptessName.setText(detailsInfo.express_company);
        // Both price rows show total_price with the currency suffix.
        tvPriceTotal.setText(detailsInfo.total_price + "虫币");
        tvPricePay.setText(detailsInfo.total_price + "虫币");
        tvExpress.setText(detailsInfo.express_company + " " + detailsInfo.express_no);

        // Runs last, so visibility follows the status just rendered.
        solveStatus();

    }

    /**
     * Asks for confirmation before sending; onClose does nothing, so dismissing the dialog sends
     * no request.
     */
    public void cancelOrder() {
        AlertDialog dialog = new AlertDialog(this, "确定取消订单？", new AlertDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map map = new HashMap<>();
                map.put("access_token", App.getInstance().getToken());
                map.put("order_no", order_no);
                Observable<BaseModel> observable = RtRxOkHttp.getApiService().deleteOrder(CreateParamsUtil.createRequestBody(map));
                // Tag 2 makes a successful reply show a toast and reload the order.
                RtRxOkHttp.getInstance().createRtRx(observable, OrderDetailsActivity.this, 2);
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    /**
     * Sends the same request with the same tag as cancelOrder; only the prompt differs.
     */
    public void deleteOrder() {
        AlertDialog dialog = new AlertDialog(this, "确认删除该订单？", new AlertDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map map = new HashMap<>();
                map.put("access_token", App.getInstance().getToken());
                map.put("order_no", order_no);
                Observable<BaseModel> observable = RtRxOkHttp.getApiService().deleteOrder(CreateParamsUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(observable, OrderDetailsActivity.this, 2);
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    public void payOrder() {
        // 4041 is the request code that onActivityResult checks.
        startActivityForResult(new Intent(this, PayActivity.class).putExtra("order_no", order_no), 4041);
    }

    public void noticeOrder() {
        AlertDialog dialog = new AlertDialog(this, "是否提醒商家尽快发货？", new AlertDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map map = new HashMap<>();
                map.put("access_token", App.getInstance().getToken());
                map.put("order_no", order_no);
                Observable<BaseModel> observable = RtRxOkHttp.getApiService().noticeOrder(CreateParamsUtil.createRequestBody(map));
                // Tag 4 only shows a toast with the result.
                RtRxOkHttp.getInstance().createRtRx(observable, OrderDetailsActivity.this, 4);
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    public void receipeOrder() {
        AlertDialog dialog = new AlertDialog(this, "是否确认收货？", new AlertDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                showLoading();
                Map map = new HashMap<>();
                map.put("access_token", App.getInstance().getToken());
                map.put("order_no", order_no);
                Observable<BaseModel> observable = RtRxOkHttp.getApiService().receptOrder(CreateParamsUtil.createRequestBody(map));
                // Tag 3 shows its own success toast and reloads the order.
                RtRxOkHttp.getInstance().createRtRx(observable, OrderDetailsActivity.this, 3);
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from PayActivity reloads; any other result leaves the screen as
        // it was.
        if (requestCode == 4041 && resultCode == RESULT_OK) {
            getOrderInfo();
        }
    }
}
