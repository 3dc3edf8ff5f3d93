/*
 * Lists the user's collected goods in a two-column grid and carries out the
 * CollectionManageCallBack actions: select mode, select all and deleting the selection. Selecting
 * the page sends a list request tagged 1, and a delete sends one tagged 2. httpResponse uses the
 * tag to fill the adapter or, after a successful delete, to reload the list. setListener needs the
 * adapter made in initView and the bound recyCollection.
 */
package com.pridatec.artworm.fragment.collection;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.GoodCollectionAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.GoodInfo;
import com.pridatec.artworm.callback.CollectionManageCallBack;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionShopFragment extends BaseFragment implements CollectionManageCallBack {
    @BindView(R.id.recy_collection)
    RecyclerView recyCollection;
    /**
     * Created empty in initView; each successful list reply replaces its data.
     */
    GoodCollectionAdapter adapter;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.layout_collection, null);
        adapter = new GoodCollectionAdapter(null);
    }

    @Override
    public void setListener() {
        recyCollection.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyCollection.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
                super.getItemOffsets(outRect, position, parent);
                // Every cell gets 10dp above and below. Position parity picks the column: even
                // positions get 16dp left and 7dp right, and odd ones the mirror, so position 2 is
                // left 16dp, right 7dp.
                outRect.top = dp(10);
                outRect.bottom = dp(10);
                outRect.left = dp(position % 2 == 0 ? 16 : 7);
                outRect.right = dp(position % 2 == 0 ? 7 : 16);
            }
        });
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
        params.put("type", 2);
        params.put("page", 1);
        // Page 1 with 100000 rows fetches the whole collection in one page.
        params.put("pagerows", 100000);
        Observable<BaseModel<List<GoodInfo>>> observable = RtRxOkHttp.getApiService().getGoodCollection(CreateParamsUtil.createRequestBody(params));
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
        // With no selection it shows a prompt and returns before showLoading and before any
        // request.
        if (adapter.getSelect().size() == 0) {
            toastMsg("请选中需要删除的课程");
            return;
        }
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // Joins ids with commas only between them: ids 5 and 11 give "5,11"; the empty check marks
        // the first id.
        String sids = "";
        for (GoodInfo info : adapter.getSelect()) {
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
        // Runs for every reply, list replies included, though only deletes show the indicator
        // here; failed replies get nothing more.
        dismissLoading();

        if (isSuccess) {
            switch (requestCode) {
                case 1: {
                    BaseModel<List<GoodInfo>> model = (BaseModel<List<GoodInfo>>) object;
                    // code 1 counts as success; any other code shows the server's msg.
                    if (model != null && model.code == 1) {
                        adapter.setNewData(model.data);
                    } else {
                        toastMsg(model.msg);
                    }
                    // Reattached after each successful list reply so an empty collection shows the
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
                        // The list is fetched again rather than pruned locally, so the grid
                        // matches the server.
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
