/*
 * Lists the wrongly answered questions of one type, fetched from the server, with pull-to-refresh
 * and a manage mode for selecting and removing items. The type comes from the "id" extra.
 * onRefresh requests the list (code 1), and httpResponse hands it to the adapter. The top bar's
 * right button toggles the bottom bar rlBottom, whose visibility is the manage-mode flag read by
 * that handler and by the back key. Removal sends the selected ids (code 2) and reloads the list
 * when the server accepts it.
 */
package com.pridatec.artworm.activity.more.answer;

import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.AnswerErrorListAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AnswerErrorListInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.callback.CollectionManageCallBack;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.http.createRequestBodyUtil;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerErrorListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CollectionManageCallBack {

    @BindView(R.id.answer_error_list_refresh)
    SwipeRefreshLayout answerErrorListRefresh;
    @BindView(R.id.answer_error_list_recycler)
    RecyclerView answerErrorListRecycler;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.btn_collection_cancel)
    StateButton btnCollectionCancel;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * The question type sent as "type"; it is 0 when the extra is missing.
     */
    int id;
    List<AnswerErrorListInfo> answerErrorListInfoList = new ArrayList<>();
    AnswerErrorListAdapter answerErrorListAdapter;
    int page = 0;

    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_answer_error_list);

        id = getIntent().getIntExtra("id",0);

    }

    @Override
    public void setListener() {
        answerErrorListRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; setNewData in httpResponse supplies the list.
        answerErrorListAdapter = new AnswerErrorListAdapter(null);
        answerErrorListRecycler.setAdapter(answerErrorListAdapter);
        answerErrorListRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Each item gets a 10 dp gap above it and none below.
                outRect.top =dp(10);
                outRect.bottom = dp(0);
            }
        });
        answerErrorListRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper,
                R.color.colorShop);
        answerErrorListRefresh.setOnRefreshListener(this);

        cbSelectAll.setOnClickListener(this);
        btnCollectionCancel.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("", "错题列表", "管理");
        setTopRightColor(R.color.white);
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                // Visibility is read before it flips. If the bar was visible, refresh is
                // re-enabled and the bar is hidden. If not, refresh is disabled while managing.
                // The title then reads "完成" in manage mode and "管理" otherwise, and the adapter's
                // select mode follows the new state.
                cbSelectAll.setChecked(false);
                answerErrorListRefresh.setEnabled(rlBottom.getVisibility() == View.VISIBLE);
                rlBottom.setVisibility(rlBottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                setTopBar("", "错题列表", rlBottom.getVisibility() == View.VISIBLE ? "完成" : "管理");
                changeManageStatus(rlBottom.getVisibility() == View.VISIBLE);
            }
        });
        setTopBarBg(1);
        setTopLeftDraw(R.drawable.money_return_press_icon);
        // Triggers the first load, so the list is fetched as soon as the screen is set up.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        answerErrorListRefresh.setRefreshing(true);
        getAnswerErrorList();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.cb_select_all:
                selectAll(cbSelectAll.isChecked());
                break;
            case R.id.btn_collection_cancel:
                removeCollection();
                // After a remove request, setTopRightCall runs 10 ms later on the thread that
                // created the Handler. It is the same call the back key makes to leave manage
                // mode.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setTopRightCall();
                    }
                }, 10);
                break;
        }

    }

    private void getAnswerErrorList() {
        showLoading();
        Map<String,Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("type",id);
        Observable<BaseModel<List<AnswerErrorListInfo>>> getAnswerErrorListObservable = RtRxOkHttp.getApiService().getAnswerErrorList(createRequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(getAnswerErrorListObservable, this, 1);
    }

    private void removeAnswerErrorList(String idList) {
        showLoading();
        Map<String,Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // tid carries the comma-joined ids built in removeCollection.
        params.put("tid",idList);
        Observable<BaseModel<String>> removeAnswerErrorListObservable = RtRxOkHttp.getApiService().removeAnswerErrorList(createRequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(removeAnswerErrorListObservable, this, 2);
    }



    @Override
    public void httpResponse(Object object, boolean success, int requestCode) {
        // Loading is dismissed for both request codes before branching.
        dismissLoading();
        switch (requestCode){
            case 1:
                // The view fields become null once the bindings are cleared, so a reply that
                // arrives later skips the view updates instead of failing.
                if (answerErrorListRefresh !=null){
                    answerErrorListRefresh.setRefreshing(false);
                }
                if (success){
                    BaseModel<List<AnswerErrorListInfo>> baseModel = (BaseModel<List<AnswerErrorListInfo>>)object;
                    if (baseModel.code==1){
                        if (answerErrorListRefresh !=null){
                            answerErrorListAdapter.loadMoreComplete();
                            EmptyView emptyView = new EmptyView(this);
                            emptyView.setEmptyPic(R.drawable.bg_shop_no);
                            emptyView.setEmptyText("暂无相关数据");
                            answerErrorListAdapter.setEmptyView(emptyView);
                        }
                        // The reply replaces the whole list; no page is merged and page is not
                        // used here.
                        answerErrorListInfoList = baseModel.data;
                        answerErrorListAdapter.setNewData(answerErrorListInfoList);
                    }else {
                        toastMsg(baseModel.msg);
                    }
                }
                break;
            case 2:
                if (success){
                    BaseModel<String> baseModel = (BaseModel<String>)object;
                    if (baseModel.code ==1){
                        // A successful removal reloads the list from the server. The server's
                        // message is shown whether or not the code is 1.
                        getAnswerErrorList();
                    }
                    toastMsg(baseModel.msg);
                }
                break;
        }
    }

    @Override
    public void changeManageStatus(Boolean isManage) {
        answerErrorListAdapter.setCanSelect(isManage);
    }

    @Override
    public void selectAll(Boolean isSelectAll) {
        answerErrorListAdapter.setSelectAll(isSelectAll);
    }

    @Override
    public void removeCollection() {
        // Join the selected ids into a comma-separated list
        String idList = "";
        // The ids are joined with a trailing comma; selecting ids 4 and 9 gives "4,9,", and the
        // last comma is cut to "4,9".
        for (AnswerErrorListInfo info : answerErrorListAdapter.getSelect()) {
            idList += info.id + ",";
        }
        // With nothing selected, no request is sent and nothing is logged.
        if (idList.length() == 0) {
            return;
        }
        idList = idList.substring(0, idList.length() - 1);
        removeAnswerErrorList(idList);
        LogUtil.LogE("移除错题本选中", idList);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // In manage mode, back leaves manage mode and consumes the key. Otherwise the activity
        // finishes, and the event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (rlBottom.getVisibility() == View.VISIBLE) {
                setTopRightCall();
                return true;
            } else {
                finish();
            }
        }

        return super.onKeyUp(keyCode, event);
    }

}
