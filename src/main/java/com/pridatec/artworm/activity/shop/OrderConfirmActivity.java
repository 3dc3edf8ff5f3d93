/*
 * Loads and shows an order's confirmation data, then places the order. `initView` turns the intent
 * extras into `gids`/`gnum`, and `setOthers` sends the confirm request (reqCode 1). A successful
 * reply fills `orderInfo` and renders the address, balance, total and goods list. The settle
 * button sends the create request (reqCode 2) only after `orderInfo` exists and its address has an
 * id. The reply to that request either finishes the screen or opens payment for result 1043.
 * `orderInfo` is the shared state: it stays null until the first successful confirm reply, and the
 * address picker's result (1042) only replaces its address.
 */
package com.pridatec.artworm.activity.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.PayActivity;
import com.pridatec.artworm.activity.mine.address.AddressManageActivity;
import com.pridatec.artworm.adapter.ShopCarOrderAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AddressBean;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OrderConfimInfo;
import com.pridatec.artworm.bean.OrderCreateInfo;
import com.pridatec.artworm.event.UserLoginEvent;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.HttpRxListener;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Confirms an order for the goods passed in the intent, shows the delivery address and totals, and
 * creates the order. Request code 1042 picks the address and 1043 pays.
 */
public class OrderConfirmActivity extends BaseActivity{

    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_desc)
    TextView tvAddressDesc;
    @BindView(R.id.ll_address_show)
    LinearLayout llAddressShow;
    @BindView(R.id.tv_address_no)
    TextView tvAddressNo;
    @BindView(R.id.recy_good)
    RecyclerView recyGood;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.tv_mine_balance)
    TextView tvMineBalance;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.btn_settle)
    StateButton btnSettle;

    /**
     * Created without data; `showDataToView` fills it with the goods from the confirm reply.
     */
    ShopCarOrderAdapter adapter;
    /**
     * Stays null until a confirm reply arrives with code 1. `createOrder` and the address result
     * both do nothing while it is null.
     */
    OrderConfimInfo orderInfo;
    /**
     * Goods ids and quantities, sent unchanged to both the confirm request and the create request:
     * the cart's lists ("2,101," / "2,1,") or one goods id and quantity.
     */
    String gids,gnum;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white,true);
        setContentView(R.layout.activity_order_confim);

        // The cart hands on String lists "gids" / "gnum"; buy now and the card bag an int "gID" and
        // "gnum", which fall back to 1 when absent.
        boolean cart=getIntent().hasExtra("gids");
        // Without the cart extras, a missing "gID" or "gnum" yields the string "1", so a bare
        // intent asks for one unit of goods id 1.
        gids=cart?getIntent().getStringExtra("gids"):""+getIntent().getIntExtra("gID",1);
        gnum=cart?getIntent().getStringExtra("gnum"):""+getIntent().getIntExtra("gnum",1);

        // The adapter is built here because `setListener` attaches it to the list.
        adapter = new ShopCarOrderAdapter(null);
    }

    @Override
    public void setListener() {
        recyGood.setLayoutManager(new LinearLayoutManager(this));
        recyGood.setAdapter(adapter);

        // Both clicks go to this activity's `onClick`, which dispatches on the view id.
        tvAddressNo.setOnClickListener(this);
        btnSettle.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("确认订单");
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                // The back arrow hands result code 1042 to whoever started this screen before it
                // closes.
                setResult(1042);
                finish();
            }
        });

        // The confirm request is sent once the views, listeners and top bar are set up.
        getOrderInfo();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_address_no:
                // The "result" flag is sent to the address manager. Its reply comes back through
                // `onActivityResult` under request code 1042.
                startActivityForResult(new Intent(this,AddressManageActivity.class).putExtra("result",true),1042);
                break;
            case R.id.btn_settle:
                createOrder();
                break;
        }
    }

    /**获取订单确认信息*/
    private void getOrderInfo() {
        Map<String,String> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("gids",""+gids);
        params.put("gnum",""+gnum);
        Observable<BaseModel<OrderConfimInfo>> observable = RtRxOkHttp.getApiService().orderConfim(CreateParamsUtil.createRequestBody(params));
        // Request code 1 routes the reply to the confirm branch of `httpResponse`.
        RtRxOkHttp.getInstance().createRtRx(observable,this,1);
    }

    /**创建订单*/
    private void createOrder() {
        // Settle taps before the confirm data arrives are ignored without any message.
        if (orderInfo==null) return;

        // An address counts as chosen here only when it has an id. `showDataToView` uses a
        // non-null phone instead to decide whether to show it.
        if (orderInfo.user_address!=null&&orderInfo.user_address.id!=null){
            // `httpResponse` dismisses this loading indicator for every reply, whether it
            // succeeded or failed.
            showLoading();
            Map<String,Object> params = new HashMap<>();
            params.put("access_token", App.getInstance().getToken());
            params.put("type",2);
            params.put("gids",""+gids);
            params.put("gnum",""+gnum);
            params.put("address_id",orderInfo.user_address.id);

            Observable<BaseModel<OrderCreateInfo>> observable = RtRxOkHttp.getApiService().orderCreate(CreateParamsUtil.createRequestBody(params));
            // Request code 2 routes the reply to the create-order branch.
            RtRxOkHttp.getInstance().createRtRx(observable,this,2);
        }else {
            toastMsg("请选择收货地址");
        }
    }

    @Override
    public void httpResponse(Object responseInfo, boolean success, int reqCode) {
        // Runs for every reply, including confirm replies, which never showed loading.
        dismissLoading();
        if (success){
            switch (reqCode){
                case 1://订单确认信息
                {
                    BaseModel<OrderConfimInfo> model = (BaseModel<OrderConfimInfo>) responseInfo;
                    // Any confirm reply whose code is not 1 is dropped silently, and the screen
                    // keeps its empty state.
                    if (model.code==1){
                        orderInfo = model.data;
                        showDataToView();
                    }
                }
                break;

                case 2://创建订单
                {
                    BaseModel<OrderCreateInfo> model = (BaseModel<OrderCreateInfo>) responseInfo;
                    if (model.code==1){
                        // An `attr` of 0 finishes here with a success toast. Any other value opens
                        // `PayActivity` with the new order number.
                        if (model.data.attr==0){
                            toastMsg("购买成功");
                            // Posts a `UserLoginEvent` on the default bus so its subscribers can
                            // react to the purchase.
                            EventBus.getDefault().post(new UserLoginEvent());
                            finish();
                        }else {//跳往支付
                            // Payment returns under request code 1043, which `onActivityResult`
                            // handles by finishing this screen.
                            startActivityForResult(new Intent(this, PayActivity.class).putExtra("order_no",model.data.order_no).putExtra("whereCode", 1042),1043);
                        }
                    }else {
                        // A failed create shows the server's message and leaves the screen open,
                        // so the user can try again.
                        toastMsg(model.msg);
                    }
                }
                break;
            }
        }
    }

    private void showDataToView() {
        // A non-null phone decides between the filled address block and the "no address" prompt.
        // Only one of the two is visible at a time.
        if (orderInfo.user_address!=null&&orderInfo.user_address.phone!=null){
            llAddressShow.setVisibility(View.VISIBLE);
            tvAddressName.setText(orderInfo.user_address.name);
            tvAddressPhone.setText(orderInfo.user_address.phone);
            // The area and the street are joined with no separator between them.
            tvAddressDesc.setText(orderInfo.user_address.area_hz+orderInfo.user_address.address);
            tvAddressNo.setVisibility(View.GONE);
        }else {
            llAddressShow.setVisibility(View.GONE);
            tvAddressNo.setVisibility(View.VISIBLE);
        }

        tvMineBalance.setText(orderInfo.user_rmb+"虫币");
        tvPriceTotal.setText(orderInfo.total_fee+"虫币");

        // Replaces the adapter's whole list with the goods from the confirm reply.
        adapter.setNewData(orderInfo.goods);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //收货地址
        if (requestCode==1042&&resultCode==RESULT_OK&&orderInfo!=null){
            // The picked address fully replaces the old one, and the screen is redrawn, including
            // the totals.
            AddressBean bean = (AddressBean) data.getSerializableExtra("address");
            orderInfo.user_address = bean;
            showDataToView();
        }

        // A paid order finishes this screen and reports the first goods id through userOperation.
        // Its reply is ignored.
        if (requestCode==1043&&resultCode==RESULT_OK){
            finish();
            // `finish()` does not stop this method, so the report is still sent. The first
            // comma-separated id is parsed: cart `gids` "2,101," gives 2, and a single "5" gives
            // 5.
            userOperation(OrderConfirmActivity.this, 2, 10, Integer.parseInt(gids.split(",")[0]), "", new HttpRxListener() {
                @Override
                public void httpResponse(Object responseInfo, boolean success, int reqCode) {

                }
            });
        }
    }
}
