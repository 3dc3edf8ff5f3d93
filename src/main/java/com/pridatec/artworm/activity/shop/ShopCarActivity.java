/*
 * Shows the shopping cart and keeps its selected totals up to date. Each `onResume` reloads the
 * cart (reqCode 1) into `shopCarInfos` and the adapter. The adapter callback and the select-all
 * box both lead to `onPriceChange`, which recomputes the selected quantity, the price and the
 * select-all state. Settle passes comma lists of the selected goods to `OrderConfirmActivity`. The
 * top bar's delete action confirms in a dialog, sends the selected row ids (reqCode 2), and on
 * success removes those rows locally. `shopCarInfos` starts null and is replaced by each
 * successful load.
 */
package com.pridatec.artworm.activity.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.ShopCarAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ShopCarInfo;
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Registers itself with the adapter so that selection changes refresh the totals.
 */
public class ShopCarActivity extends BaseActivity implements ShopCarAdapter.OnPriceChangeListener{

    @BindView(R.id.recy_shop_car)
    RecyclerView recyShopCar;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.btn_settle)
    StateButton btnSettle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_num)
    TextView tvNum;

    ShopCarAdapter adapter;

    /**
     * Items hold their own `isSelect` flag, so each reload brings back whatever selection the
     * fresh data carries.
     */
    List<ShopCarInfo> shopCarInfos;
    /**
     * `num` sums the quantities of the selected rows, not the row count. `deleteGood` uses it to
     * decide whether anything is selected.
     */
    int num=0;float price=0;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white,true);
        setContentView(R.layout.activity_shop_car);

        adapter = new ShopCarAdapter(null);
    }

    @Override
    public void setListener() {
        adapter.setOnPriceChangeListener(this);

        recyShopCar.setLayoutManager(new LinearLayoutManager(this));
        recyShopCar.setAdapter(adapter);

        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyPic(R.drawable.bg_shop_no);
        emptyView.setEmptyText("购物车竟然是空的\n快去商城看看给自己买点好物吧");
        // Shown by the adapter whenever its list is empty.
        adapter.setEmptyView(emptyView);

        cbSelectAll.setOnClickListener(this);
        btnSettle.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("购物车");
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                deleteGood();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, including after placing an order.
        getShopCar();
    }

    /**获取购物车信息*/
    private void getShopCar() {
        showLoading();
        Map<String,String> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<ShopCarInfo>>> observable = RtRxOkHttp.getApiService().getShopCarList(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable,this,1);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            //全选
            case R.id.cb_select_all:
                // Copies the box's new checked state to every row, so one tap selects or clears
                // them all.
                for (ShopCarInfo info: shopCarInfos) {
                    info.isSelect = cbSelectAll.isChecked();
                }
                adapter.setNewData(shopCarInfos);
                onPriceChange();
                break;
            //结算
            case R.id.btn_settle:
                startSettle();
                break;
        }
    }

    //开始结算
    private void startSettle() {
        String ids = "";
        String nums = "";
        for (ShopCarInfo info : shopCarInfos){
            if (info.isSelect){
                // Each id and quantity gets a trailing comma. Goods 2 ×1 and 101 ×3 give "2,101,"
                // and "1,3,".
                ids = ids + info.goods_id +",";
                nums = nums + info.total_num +",";
            }
        }
        // An empty id list means no row is selected, so nothing is opened.
        if (TextUtils.isEmpty(ids)){
            toastMsg("请选择需要结算的商品");
            return;
        }
        startActivity(new Intent(this,OrderConfirmActivity.class)
                .putExtra("gids",ids)
                .putExtra("gnum",nums));
    }

    /**点击删除*/
    private void deleteGood() {
        // Counts quantities, so two selected rows with 3 and 1 units put 4 in the dialog text.
        if (num<1) {
            toastMsg("请选中需要删除的商品");
            return;
        }

        new AlertDialog(this, "确认要删除" + num + "本书吗？",
                new AlertDialog.PromptClickSureListener() {
                    @Override
                    public void onSure() {
                        delete();
                    }
                    @Override
                    public void onClose() {}
                }).show();
    }

    /**删除*/
    private void delete() {
        String ids = "";
        for (ShopCarInfo info :shopCarInfos){
            if (info.isSelect){
                // Cart row ids (not goods ids) are joined without a trailing comma. Rows 7 and 9
                // give "7,9".
                if (TextUtils.isEmpty(ids)){
                    ids = ""+info.id;
                }else {
                    ids = ids+","+info.id;
                }
            }
        }

        showLoading();
        Map<String,String> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("shop_id",ids);

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().deleteGood(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable,this,2);
    }

    @Override
    public void httpResponse(Object responseInfo, boolean success, int reqCode) {
        dismissLoading();
        if (success){
            switch (reqCode){
                case 1:
                {
                    BaseModel<List<ShopCarInfo>> model = (BaseModel<List<ShopCarInfo>>) responseInfo;
                    if (model.code==1){
                        shopCarInfos = model.data;
                        adapter.setNewData(shopCarInfos);
                        // The bottom bar and the top bar's delete action appear only when the cart
                        // has items.
                        if (shopCarInfos!=null&&shopCarInfos.size()>0) {
                            findView(R.id.rl_view).setVisibility(View.VISIBLE);
                            setTopBar("", "购物车", "删除");
                            onPriceChange();
                        }else {
                            // The counters are reset directly because `onPriceChange` is not run
                            // when there are no items.
                            num=0;
                            price=0;
                            findView(R.id.rl_view).setVisibility(View.GONE);
                            setTopBar("购物车");
                        }
                    }
                }
                break;

                case 2:
                {
                    BaseModel model = (BaseModel) responseInfo;
                    if (model.code==1){
                        // Removing through the iterator avoids a concurrent-modification error. It
                        // drops every row that is still selected.
                        Iterator<ShopCarInfo> iterator = shopCarInfos.iterator();
                        while (iterator.hasNext()){
                            if (iterator.next().isSelect){
                                iterator.remove();
                            }
                        }
                        adapter.setNewData(shopCarInfos);
                        // After deletion the remaining rows are all unselected, so `num` becomes
                        // 0. An emptied list leaves the select-all box checked.
                        onPriceChange();

                        if (adapter.getData().size()>0){
                            findView(R.id.rl_view).setVisibility(View.VISIBLE);
                            setTopBar("","购物车","删除");
                        }else {
                            findView(R.id.rl_view).setVisibility(View.GONE);
                            setTopBar("购物车");
                        }
                    }else {
                        toastMsg(model.msg);
                    }
                }
                break;
            }
        }
    }

    //金额变动
    @Override
    public void onPriceChange() {
        // Starts as true and is cleared by the first unselected row. An empty list therefore
        // counts as all selected.
        Boolean isSelectAll = true;
        num=0;
        price=0;
        BigDecimal total = BigDecimal.ZERO;
        for (ShopCarInfo info: shopCarInfos){
            if (info.isSelect){
                num=num+info.total_num;
                // Prices are summed in `BigDecimal` before the single float conversion. Price
                // "12.5" ×2 plus "3" ×1 gives 28, shown as "28.0虫币".
                total=total.add(new BigDecimal(info.goods.p_price).multiply(BigDecimal.valueOf(info.total_num)));
            }else isSelectAll=false;
        }
        price=total.floatValue();
        tvPrice.setText(price+"虫币");
        tvNum.setText("共"+num+"件");
        cbSelectAll.setChecked(isSelectAll);
    }
}
