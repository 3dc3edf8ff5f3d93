/*
 * Lists the user's collected schools in a single column and carries out the
 * CollectionManageCallBack actions: select mode, select all and deleting the selection. A page
 * selection sends a list request tagged 1, and a delete sends one tagged 2. httpResponse switches
 * on that tag to fill the adapter or, once a delete succeeds, to reload the list. setListener
 * needs the adapter built in initView.
 */
package com.pridatec.artworm.fragment.collection;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.SchoolCollectionAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.SchoolInfo;
import com.pridatec.artworm.callback.CollectionManageCallBack;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionSchoolFragment extends BaseFragment implements CollectionManageCallBack {
    @BindView(R.id.recy_collection)
    RecyclerView recyCollection;
    /**
     * Starts with no data in initView; each successful list reply replaces its data.
     */
    SchoolCollectionAdapter adapter;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.layout_collection, null);
        adapter = new SchoolCollectionAdapter(null);
    }

    @Override
    public void setListener() {
        recyCollection.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyCollection.setAdapter(adapter);
    }

    @Override
    public void setOthers() {
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        getCollection();
    }

    private void getCollection() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("type", 4);
        params.put("page", 1);
        // Page 1 with 100000 rows asks for the collection as a single page.
        params.put("pagerows", 100000);
        Observable<BaseModel<List<SchoolInfo>>> observable = RtRxOkHttp.getApiService().getSchoolCollection(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void changeManageStatus(Boolean isDel) {
        adapter.setCanSelect(isDel);
    }

    @Override
    public void selectAll(Boolean all) {
        adapter.selectAll(all);
    }

    @Override
    public void removeCollection() {
        deleteCollection();
    }

    private void deleteCollection() {
        // An empty selection only shows a prompt; it returns before showLoading, so no request
        // goes out.
        if (adapter.getSelect().size() == 0) {
            toastMsg("请选中需要删除的课程");
            return;
        }
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // The empty check separates the first id from the rest, so ids 3, 8 and 15 become "3,8,15"
        // with no leading comma.
        String sids = "";
        for (SchoolInfo info : adapter.getSelect()) {
            if (TextUtils.isEmpty(sids)) {
                sids += "" + info.id;
            } else {
                sids += "," + info.id;
            }
        }
        params.put("sids", sids);

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().delCollection(CreateParamsUtil.createRequestBody(params));
        // Tag 2 sends the reply to the delete branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int requestCode) {
        // Called for every reply, including list replies that showed no indicator; a failed reply
        // gets nothing more.
        dismissLoading();

        if (isSuccess) {
            switch (requestCode) {
                case 1: {
                    BaseModel<List<SchoolInfo>> model = (BaseModel<List<SchoolInfo>>) object;
                    // code 1 means success; for any other code the server's msg is shown.
                    if (model != null && model.code == 1) {
                        adapter.setNewData(model.data);
                    } else {
                        toastMsg(model.msg);
                    }
                    // Set after each successful list reply so an empty collection shows the
                    // placeholder image and text.
                    EmptyView emptyView = new EmptyView(getActivity());
                    emptyView.setEmptyPic(R.drawable.bg_shop_no);
                    emptyView.setEmptyText("暂无相关数据");
                    adapter.setEmptyView(emptyView);
                    break;
                }
                case 2: {
                    BaseModel model = (BaseModel) object;
                    if (model != null && model.code == 1) {
                        toastMsg("取消收藏成功");
                        // Reloads from the server instead of dropping the deleted items from the
                        // adapter.
                        getCollection();
                    } else {
                        toastMsg(model.msg);
                    }
                    break;
                }
            }
        }
    }
}
