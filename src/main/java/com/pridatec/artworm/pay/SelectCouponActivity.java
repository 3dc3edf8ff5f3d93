/*
 * Shows the coupons that can be used on one order and closes with a result for the caller.
 * initView reads order_no and whereCode from the launching Intent, setListener wires the list and
 * the pull-to-refresh control, and setOthers triggers the first load through onRefresh.
 * getCouponList sends the request through RtRxOkHttp with request code 1, and httpResponse fills
 * the adapter and attaches an empty view.
 */
package com.pridatec.artworm.pay;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.SelectCouponAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CardBagInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCouponActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recy_card_coupon)
    RecyclerView recyCardCoupon;//列表
    @BindView(R.id.recy_card_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.btn_select_cancel)
    Button btnSelectCancel;
    SelectCouponAdapter adapter;

    /**
     * Stays -1 when the Intent carries no "whereCode"; onRefresh then sends no request.
     */
    private int whereCode = -1;
    private String order_no = "";

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_select_coupon);
        // The adapter starts with no data; setNewData replaces its list when a reply arrives.
        adapter = new SelectCouponAdapter(this, null);
        order_no = getIntent().getStringExtra("order_no");
        whereCode = getIntent().getIntExtra("whereCode", -1);
    }

    @Override
    public void setListener() {
        // A one-column grid lays the coupons out as a single vertical list.
        recyCardCoupon.setLayoutManager(new GridLayoutManager(this, 1));
        recyCardCoupon.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
        btnSelectCancel.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("选择优惠券");
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        // Loads once on start, so the list fills without the user pulling to refresh.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_select_cancel) {
            // This button finishes with RESULT_OK while the top-bar back arrow uses
            // RESULT_CANCELED, so the caller can tell the two exits apart.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // whereCode picks the model filter: 1042 or 4040 request model "2", 1013 requests "1,2,3",
        // and type is 2 in both; for any other code no request is sent.
        if (whereCode == 1042 || whereCode == 4040) {
            getCouponList(2, "2");
        } else if (whereCode == 1013) {
            getCouponList(2, "1,2,3");
        }
        swipeRefresh.setRefreshing(true);
    }

    /**
     * 请求可使用优惠卡券
     */
    public void getCouponList(int type, String model) {
        // CreateParamsUtil turns this map into the request body; order_no is the value read from
        // the Intent.
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("type", type);
        params.put("model", model);
        params.put("order_no", order_no);//订单编号
        Observable<BaseModel<List<CardBagInfo>>> observable = RtRxOkHttp.getApiService().geyPayCouponList(CreateParamsUtil.createRequestBody(params));
        // Request code 1 routes the reply to the matching branch in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object object, boolean isOk, int requestCode) {
        // swipeRefresh is null once bindings are cleared, so the check skips these view calls in
        // that case.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            adapter.loadMoreComplete();
        }
        dismissLoading();
        // A failed request stops here after the spinner and loading dialog are hidden, leaving the
        // current list unchanged.
        if (!isOk) {
            return;
        }
        if (requestCode == 1) {
            BaseModel baseModel = (BaseModel) object;
            // A code other than 1 shows the server's msg as a toast and keeps the adapter's old
            // data.
            if (baseModel == null || baseModel.code != 1) {
                toastMsg(baseModel.msg);
            } else {
                List<CardBagInfo> cardBagList = (List<CardBagInfo>) baseModel.data;
                adapter.setNewData(cardBagList);
            }
            //设置空布局
            EmptyView emptyView = new EmptyView(this);
            emptyView.setEmptyPic(R.drawable.bg_shop_no);
            emptyView.setEmptyText("暂无相关数据");
            adapter.setEmptyView(emptyView);
        }
    }
}
