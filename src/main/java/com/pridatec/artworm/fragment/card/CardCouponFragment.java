/*
 * Shows the user's card-bag entries of type 2 in a one-column list with pull-to-refresh. A pull
 * and onPageSelect both go through onRefresh, which posts an access token and type 2 to
 * getCardBagList. The reply comes back to httpResponse, which stops the spinner, replaces the
 * adapter's rows on success and installs an empty-state view.
 */
package com.pridatec.artworm.fragment.card;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.CardBagCouponAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CardBagInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardCouponFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recy_card_coupon)
    RecyclerView recyCardCoupon;
    CardBagCouponAdapter adapter;
    @BindView(R.id.recy_card_refresh)
    SwipeRefreshLayout swipeRefresh;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_card_coupon, null);
        // The adapter starts with no data, and setNewData in httpResponse supplies the list.
        adapter = new CardBagCouponAdapter(null);
    }

    @Override
    public void setListener() {
        // A GridLayoutManager with span count 1 lays the items out as a single column.
        recyCardCoupon.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyCardCoupon.setAdapter(adapter);
        swipeRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        // The spinner is turned on by hand because setRefreshing does not call onRefresh, so the
        // load is started directly on the next line.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onRefresh() {
        getCollection();
    }

    private void getCollection() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        // Type 2 is the only thing that separates this request from CardVipFragment, which sends
        // type 1 to the same getCardBagList call.
        map.put("type", 2);
        Observable<BaseModel<List<CardBagInfo>>> observable = RtRxOkHttp.getApiService().getCardBagList(CreateParamsUtil.createRequestBody(map));
        // The 1 passed here is the type value that httpResponse checks before it reads the reply.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object o, boolean b, int type) {
        // swipeRefresh is null once the binder's unbind has run, so a reply that arrives after the
        // view is gone skips these view calls.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            adapter.loadMoreComplete();
        }
        dismissLoading();
        if (b && type == 1) {
            BaseModel<List<CardBagInfo>> model = (BaseModel<List<CardBagInfo>>) o;
            // A reply whose code is not 1 leaves the current rows in place, but the empty view
            // below is still set. For example, code 0 keeps the old list.
            if (model != null && model.code == 1) {
                adapter.setNewData(model.data);
            }
            // A new EmptyView is built on every successful reply of type 1, whatever its code.
            EmptyView emptyView = new EmptyView(getActivity());
            emptyView.setEmptyPic(R.drawable.bg_shop_no);
            emptyView.setEmptyText("暂无相关数据");
            adapter.setEmptyView(emptyView);
        }
    }
}
