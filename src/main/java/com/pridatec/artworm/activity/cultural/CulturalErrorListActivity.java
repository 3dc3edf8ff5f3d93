/*
 * Shows the user's wrongly answered questions in a pull-to-refresh list and lets the user select
 * and delete some of them. The integer "id" extra picks the endpoints: 14 uses the cultural list
 * and removal calls, and any other value uses the question-book calls with the id sent as "type".
 * Both list loads report to httpResponse under request code 1 and both deletes under code 2, where
 * code 1 rebuilds the adapter and a successful code 2 triggers a reload. The top bar's right
 * button toggles a management mode: it shows the bottom bar with select-all and delete, turns
 * pull-to-refresh off and switches the adapter to selection.
 */
package com.pridatec.artworm.activity.cultural;

import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.AnswerErrorListAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.QuestionInfo;
import com.pridatec.artworm.callback.CollectionManageCallBack;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CulturalErrorListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CollectionManageCallBack {

    @BindView(R.id.answer_error_list_refresh)
    SwipeRefreshLayout answerErrorListRefresh;
    @BindView(R.id.answer_error_list_recycler)
    RecyclerView answerErrorListRecycler;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.btn_error_delete)
    Button btnDelete;

    /**
     * Stays null until the first successful load and is replaced on each later one, so the
     * selection methods below do nothing while it is null.
     */
    AnswerErrorListAdapter answerErrorListAdapter;
    /**
     * 题本类型，14为文化类
     */
    int id;
    /**
     * onRefresh sets this, and every new adapter receives it, so the adapter knows which kind of
     * list it shows.
     */
    boolean isChapter = false;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_answer_error_list);
        // Defaults to 0 when the extra is missing, and 0 takes the non-cultural path in onRefresh
        // and removeCollection.
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void setListener() {
        setTopBar("", "错题列表", "管理");
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                // Select-all is unchecked on every toggle, so each new management session starts
                // with the box clear.
                cbSelectAll.setChecked(false);
                // This reads the visibility before the next line toggles it. Leaving management
                // mode (bar visible) turns refresh back on, and entering it (bar gone) turns
                // refresh off. Swapping these two lines would invert that.
                answerErrorListRefresh.setEnabled(rlBottom.getVisibility() == View.VISIBLE);
                rlBottom.setVisibility(rlBottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // The label and the adapter's selection mode both follow the new visibility: "取消"
                // while managing, "管理" otherwise.
                setTopBar("", "错题列表", rlBottom.getVisibility() == View.VISIBLE ? "取消" : "管理");
                changeManageStatus(rlBottom.getVisibility() == View.VISIBLE);
            }
        });
        // The first load starts here, before the refresh listener is attached; onRefresh shows the
        // spinner itself.
        onRefresh();

        answerErrorListRefresh.setColorSchemeResources(R.color.colorSchool, R.color.colorPaper, R.color.colorShop);
        answerErrorListRefresh.setOnRefreshListener(this);

        cbSelectAll.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onRefresh() {
        // The spinner stays on until httpResponse turns it off, which it does for both success and
        // failure.
        answerErrorListRefresh.setRefreshing(true);
        if (id == 14) {
            isChapter = true;
            getCulturalErrorList();
        } else {
            isChapter = false;
            getAnswerErrorList();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.cb_select_all:
                selectAll(cbSelectAll.isChecked());
                break;
            case R.id.btn_error_delete:
                removeCollection();
                // setTopRightCall runs on this thread's looper about 10 ms after the delete
                // request is sent, not after its answer arrives. The answer later triggers its own
                // reload.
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
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // Only the non-cultural list sends the book type; the cultural request carries just the
        // token.
        params.put("type", id);
        Observable<BaseModel<List<QuestionInfo>>> observable = RtRxOkHttp.getApiService().getAnswerErrorList(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    private void getCulturalErrorList() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<QuestionInfo>>> observable = RtRxOkHttp.getApiService().getCulturalErrorList(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * 移除题本错题集合
     */
    private void removeAnswerErrorList(String tids) {
        LogUtil.LogE("移除错题本选中", tids);
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("tid", tids);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().removeAnswerErrorList(CreateParamsUtil.createRequestBody(params));
        // Uses the same request code 2 as the cultural removal, so both share the
        // refresh-on-success branch in httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    /**
     * 移除文化错题集合
     */
    private void removeErrorList(String tids, int type) {
        LogUtil.LogE("章节刷题-错题移除", tids);
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("type", type);
        params.put("id", tids);
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().removeErrorList(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object response, boolean success, int requestCode) {
        dismissLoading();
        // The binder's unbind nulls these view fields, so a response that arrives after unbinding
        // skips the view updates.
        if (answerErrorListRefresh != null)
            answerErrorListRefresh.setRefreshing(false);
        switch (requestCode) {
            case 1:
                if (success && answerErrorListRecycler != null) {
                    // Captured before the adapter is replaced on the next lines; read afterwards,
                    // it would always be false.
                    boolean firstLoad = answerErrorListAdapter == null;
                    answerErrorListRecycler.setLayoutManager(new LinearLayoutManager(this));
                    // A new adapter with no data is built on every successful load, so any
                    // selection held by the previous adapter is discarded.
                    answerErrorListAdapter = new AnswerErrorListAdapter(null, isChapter);
                    answerErrorListRecycler.setAdapter(answerErrorListAdapter);
                    // the spacing decoration is added only once so that refreshes don't stack it
                    if (firstLoad) {
                        answerErrorListRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                                super.getItemOffsets(outRect, itemPosition, parent);
                                // Every item gets 10 dp of space above it and none below it.
                                outRect.top = dp(10);
                                outRect.bottom = dp(0);
                            }
                        });
                    }
                    BaseModel<List<QuestionInfo>> baseModel = (BaseModel<List<QuestionInfo>>) response;
                    // Any server code other than 1 leaves the new adapter empty, gives it a
                    // placeholder picture and text, and shows the server message.
                    if (baseModel.code == 1) {
                        answerErrorListAdapter.setNewData(baseModel.data);
                    } else {
                        EmptyView emptyView = new EmptyView(this);
                        emptyView.setEmptyPic(R.drawable.bg_shop_no);
                        emptyView.setEmptyText("暂无相关数据");
                        answerErrorListAdapter.setEmptyView(emptyView);
                        toastMsg(baseModel.msg);
                    }
                }
                break;
            case 2:
                if (success) {
                    BaseModel<String> baseModel = (BaseModel<String>) response;
                    // A successful delete reloads the list, and the server message is shown
                    // whatever the code.
                    if (baseModel.code == 1)
                        onRefresh();
                    toastMsg(baseModel.msg);
                }
                break;
        }
    }

    @Override
    public void changeManageStatus(Boolean status) {
        // This is called from the top bar toggle; if no list has loaded yet, the mode change does
        // not reach any adapter.
        if (answerErrorListAdapter != null)
            answerErrorListAdapter.setCanSelect(status);
    }

    @Override
    public void selectAll(Boolean select) {
        if (answerErrorListAdapter != null)
            answerErrorListAdapter.setSelectAll(select);
    }

    /**
     * 删除选中的错题
     */
    @Override
    public void removeCollection() {
        if (answerErrorListAdapter == null)
            return;
        // Ids are joined with a trailing comma, for example 5 and 9 give "5,9,". The substring
        // below trims this to "5,9".
        String cIds = "";
        for (QuestionInfo bankInfo : answerErrorListAdapter.getSelect())
            cIds += bankInfo.id + ",";
        // An empty selection sends no request.
        if (cIds.length() == 0)
            return;
        cIds = cIds.substring(0, cIds.length() - 1);
        if (id == 14) {
            // several ids are sent as "[a,b]" with type 2, a single id with type 1
            // Example: ids 5 and 9 give "[5,9]" with type 2, while only id 5 gives "5" with type
            // 1.
            removeErrorList(answerErrorListAdapter.getSelect().size() > 1 ? "[" + cIds + "]" : cIds, answerErrorListAdapter.getSelect().size() > 1 ? 2 : 1);
        } else {
            // The non-cultural removal always sends the plain list, for example "5,9", with no
            // brackets or type.
            removeAnswerErrorList(cIds);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In management mode, Back is consumed after setTopRightCall. Outside it, the
                // activity finishes and the event still goes on to super.
                if (rlBottom.getVisibility() == View.VISIBLE) {
                    setTopRightCall();
                    return true;
                } else finish();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }
}
