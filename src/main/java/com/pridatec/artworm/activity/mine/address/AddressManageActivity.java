/*
 * Shows the user's saved addresses in a pull-to-refresh list and lets them set a default, edit,
 * delete or add one. When the screen is opened with "result" true, tapping a row returns that
 * address to the caller. Every server call goes through RtRxOkHttp with this activity as the
 * callback and a request type (1 list, 2 set default, 3 delete), and httpResponse branches on that
 * number. Successful changes, and returns from the add/edit screen, all end in a fresh list load.
 * Row actions read selectPosition and addressBeans, which must already be set by a child click and
 * a successful load.
 */
package com.pridatec.artworm.activity.mine.address;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.AddressAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AddressBean;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.dialog.AlertDialog;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.port.InternetCallBack;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressManageActivity extends BaseActivity implements InternetCallBack,SwipeRefreshLayout.OnRefreshListener{
  @BindView(R.id.rview)
  RecyclerView rview;
  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout swipeLayout;
  private AddressAdapter mAdapter;
  @BindView(R.id.tv_add)
  StateButton addNewAddress;
  /**
   * True when the caller expects an address back. It makes a row tap return that address;
   * otherwise a row tap does nothing.
   */
  private boolean isResult;

  @Override
  public void initView() {
    StatusbarUtil.setBgColorLight(this, R.color.white, true);
    setContentView(R.layout.activity_recyclerview);

  }

  @Override
  public void setListener() {
    isResult=getIntent().getBooleanExtra("result",false);

    LinearLayoutManager manager=new LinearLayoutManager(this);
    rview.setNestedScrollingEnabled(false);
    rview.setHasFixedSize(true);
    rview.setLayoutManager(manager);
    //支持手动刷新
    swipeLayout.setColorSchemeResources(R.color.colorSchool,R.color.colorPaper,R.color.colorShop);
    swipeLayout.setOnRefreshListener(this);
    // The adapter starts empty. Rows arrive through setNewData once the list request succeeds.
    mAdapter = new AddressAdapter(null);
    rview.setAdapter(mAdapter);

    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
          // The position is stored before the switch because setDefault and the delete
          // confirmation read the row from this field rather than taking a position argument.
          selectPosition=position;
        switch (view.getId()){
          case R.id.cb_default:
            CheckBox cb= (CheckBox) view;
            // Sends the box's checked state as it is when the click is delivered: checked sends
            // "1", unchecked sends "0".
            setDefault(cb.isChecked()?"1":"0");
            break;
          case R.id.tv_edit:
            // Request code 4110 is shared with the add button, so onActivityResult reloads after
            // either screen reports RESULT_OK.
            startActivityForResult(new Intent(AddressManageActivity.this,AddressAddActivity.class).putExtra("bean",(Serializable)addressBeans.get(position)),4110);
            break;
          case R.id.tv_delete:
            showDele();
            break;
        }
      }
    });
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              if(isResult){
                setResult(RESULT_OK,new Intent().putExtra("address",(Serializable)addressBeans.get(position)));
                finish();
              }
      }
    });


    addNewAddress.setOnClickListener(this);
  }

  /**
   * Row of the most recent child click. Both the delete and set-default requests use it to pick
   * the address id.
   */
  private int selectPosition;
  private void showDele() {
    new AlertDialog(this, "是否确认删除", new AlertDialog.PromptClickSureListener() {
      @Override
      public void onSure() {
        showLoading();
        Map<String,String> map=new HashMap<>();
        map.put("access_token",App.getInstance().getToken());
        // The id is taken from selectPosition when the user confirms, not when the dialog opened.
        map.put("dzid",addressBeans.get(selectPosition).id);
        Observable observable = RtRxOkHttp.getApiService().deleteAddress(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, AddressManageActivity.this, 3);
      }

      @Override
      public void onClose() {

      }
    }).show();
  }

  @Override
  public void setOthers() {
      setTopBar("地址管理");
      // Loads the list once at start. The spinner is switched on by hand because calling onRefresh
      // directly does not show it.
      onRefresh();
      swipeLayout.setRefreshing(true);
  }
  private void setDefault(String isDefault){
    showLoading();
    Map<String,String> map=new HashMap<>();
    map.put("access_token",App.getInstance().getToken());
    map.put("dzid",addressBeans.get(selectPosition).id);
    map.put("is_default",isDefault);
    Observable observable = RtRxOkHttp.getApiService().setDefault(CreateParamsUtil.createRequestBody(map));
    RtRxOkHttp.getInstance().createRtRx(observable, AddressManageActivity.this, 2);
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()){
      case R.id.tv_add:
        startActivityForResult(new Intent(AddressManageActivity.this,AddressAddActivity.class),4110);
        break;
    }
  }

  @Override
  public void onRefresh( ) {

    getData();
  }
  private void getData() {
    Map<String,String> map=new HashMap<>();
    map.put("access_token", App.getInstance().getToken());
    map.put("page","1");
    // Page 1 with 2000 rows per page fetches the whole list in a single call; there is no further
    // paging.
    map.put("pagerows","2000");
    Observable<BaseModel<List<AddressBean>>> observable = RtRxOkHttp.getApiService().getAdressList(CreateParamsUtil.createRequestBody(map));
    RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
  }

  /**
   * Null until the first load that returns code 1. The edit, select and delete paths index into it
   * by adapter position.
   */
  private List<AddressBean> addressBeans;
  @Override
  public void httpResponse(Object result, boolean success, int requestType) {
    // Both loading indicators are cleared for every response, successful or not, before the type
    // switch.
    dismissLoading();
    swipeLayout.setRefreshing(false);
    if (success) {
      switch (requestType) {
        case 1:
          BaseModel<List<AddressBean>> baseModel= (BaseModel<List<AddressBean>>) result;
          // A code other than 1 keeps the old list and shows no message, unlike types 2 and 3.
          if(baseModel.code==1){
            addressBeans=baseModel.data;
            mAdapter.setNewData(addressBeans);
          }
          break;
        case 2:
         BaseModel baseModel2= (BaseModel) result;
         if(baseModel2.code==1){
           // After a successful default change or delete, the list is reloaded as type 1 so the
           // rows match the server's state.
           onRefresh();
           swipeLayout.setRefreshing(true);
         }else {
           toastMsg(baseModel2.msg);
         }
          break;
        case 3:
          BaseModel baseModel3= (BaseModel) result;
          if(baseModel3.code==1){
            onRefresh();
            swipeLayout.setRefreshing(true);
          }else {
            toastMsg(baseModel3.msg);
          }
          break;
      }

    }
  }

  @Override
  public void onGetting(Boolean success, String data, int code) {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only code 4110 with RESULT_OK reloads the list; a cancelled add or edit leaves it unchanged.
    if(resultCode==RESULT_OK && requestCode==4110){
      onRefresh();
      swipeLayout.setRefreshing(true);
    }
  }
}
