/*
 * Lists the user's collected headlines in a single column and carries out the
 * CollectionManageCallBack actions: select mode, select all and deleting the selection. Selecting
 * the page sends a list request tagged 1, and a delete sends one tagged 2. httpResponse uses that
 * tag either to fill the adapter or, after a successful delete, to fetch the list again.
 * setListener needs the adapter created in initView.
 */
package com.pridatec.artworm.fragment.collection;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.HeadLineCollectionAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.HeadLineInfo;
import com.pridatec.artworm.callback.CollectionManageCallBack;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionHeadLineFragment extends BaseFragment implements CollectionManageCallBack {
    @BindView(R.id.recy_collection)
    RecyclerView recyCollection;
    /**
     * Created empty in initView; each successful list reply replaces its data.
     */
    HeadLineCollectionAdapter adapter;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.layout_collection, null);
        adapter = new HeadLineCollectionAdapter(null);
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
        params.put("type", 1);
        params.put("page", 1);
        // Page 1 with 100000 rows requests the whole collection in one page.
        params.put("pagerows", 100000);
        Observable<BaseModel<List<HeadLineInfo>>> observable = RtRxOkHttp.getApiService().getHeadCollection(CreateParamsUtil.createRequestBody(params));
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
        // Nothing selected means a prompt and an early return, before showLoading and before any
        // request.
        if (adapter.getSelect().size() == 0) {
            toastMsg("请选中需要删除的课程");
            return;
        }
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // Builds a comma-separated id list with no stray comma: ids 7 and 21 give "7,21"; the
        // empty check tells the first id apart.
        String sids = "";
        for (HeadLineInfo info : adapter.getSelect()) {
            if (TextUtils.isEmpty(sids)) {
                sids += "" + info.id;
            } else {
                sids += "," + info.id;
            }
        }
        params.put("sids", sids);

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().delCollection(CreateParamsUtil.createRequestBody(params));
        // Tag 2 routes the reply to the delete branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int requestCode) {
        // Dismissed for every reply, including list replies that did not show it; failed replies
        // get no further handling.
        dismissLoading();

        if (isSuccess) {
            switch (requestCode) {
                case 1: {
                    BaseModel<List<HeadLineInfo>> model = (BaseModel<List<HeadLineInfo>>) object;
                    // code 1 counts as success; any other code shows the server's msg.
                    if (model != null && model.code == 1) {
                        adapter.setNewData(model.data);
                    } else {
                        toastMsg(model.msg);
                    }
                    // The placeholder is reattached after each successful list reply, so an empty
                    // collection shows the image and text.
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
                        // The list is fetched again so removed items disappear; nothing is removed
                        // from the adapter locally.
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
