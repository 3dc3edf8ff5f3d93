/*
 * Lists the user's collected courses in a two-column grid and carries out the manage actions of
 * CollectionManageCallBack: switching the adapter into select mode, selecting all, and deleting
 * the selection. Selecting the page sends a list request tagged 1, and a delete sends a request
 * tagged 2. httpResponse tells them apart by that tag: it fills the adapter from a list reply and
 * reloads the list after a delete succeeds. setListener needs the adapter from initView and the
 * bound recyCollection.
 */
package com.pridatec.artworm.fragment.collection;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.CourseCollectionAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CourseInfo;
import com.pridatec.artworm.callback.CollectionManageCallBack;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionCourseFragment extends BaseFragment implements CollectionManageCallBack {
    @BindView(R.id.recy_collection)
    RecyclerView recyCollection;
    /**
     * Static so setSoc can reach the list without an instance. It holds the list of whichever
     * instance last ran setListener, until that instance's view is destroyed.
     */
    private static RecyclerView recy;
    /**
     * Created empty in initView; each successful list reply replaces its data.
     */
    CourseCollectionAdapter adapter;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.layout_collection, null);
        adapter = new CourseCollectionAdapter(null);
    }

    @Override
    public void setListener() {
        recyCollection.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyCollection.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
                super.getItemOffsets(outRect, position, parent);
                // Even positions form the left column and odd the right, so each cell gets 16dp on
                // its outer edge and 7dp toward its neighbour; position 3, for example, gets left
                // 7dp and right 16dp.
                if (position % 2 == 0) {
                    outRect.left = dp(16);
                    outRect.right = dp(7);
                } else {
                    outRect.left = dp(7);
                    outRect.right = dp(16);
                }
                outRect.top = dp(5);
                outRect.bottom = dp(5);
            }
        });
        recyCollection.setAdapter(adapter);
        recy = recyCollection;
        // Nested scrolling starts off; setSoc can turn it on later while recy still holds this
        // list.
        recyCollection.setNestedScrollingEnabled(false);
    }

    @Override
    public void setOthers() {
    }

    @Override
    public void onDestroyView() {
        // Clears recy only when it still holds this instance's list, so another instance that set
        // it later keeps its reference.
        if (recy == recyCollection) {
            recy = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPageSelect() {
        super.onPageSelect();
        getCollection();
    }

    /**
     * Does nothing unless setListener has run and its view still exists, because recy is null
     * otherwise.
     */
    public static void setSoc(boolean isSoc) {
        if (recy != null) {
            recy.setNestedScrollingEnabled(isSoc);
        }
    }

    private void getCollection() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        params.put("type", 3);
        params.put("page", 1);
        // Page 1 with 100000 rows fetches the collection as one page instead of paging through it.
        params.put("pagerows", 100000);
        Observable<BaseModel<List<CourseInfo>>> observable = RtRxOkHttp.getApiService().getCorseCollection(CreateParamsUtil.createRequestBody(params));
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
        // With nothing selected it shows a prompt and returns before showLoading, so no request is
        // sent.
        if (adapter.getSelect().size() == 0) {
            toastMsg("请选中需要删除的课程");
            return;
        }
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // Joins the selected ids with commas, with no leading or trailing comma: ids 4, 9 and 12
        // give "4,9,12".
        String sids = "";
        for (CourseInfo info : adapter.getSelect()) {
            if (TextUtils.isEmpty(sids)) {
                sids += "" + info.id;
            } else {
                sids += "," + info.id;
            }
        }
        params.put("sids", sids);

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().delCollection(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }


    @Override
    public void httpResponse(Object object, boolean isSuccess, int requestCode) {
        // Runs for every reply, including list replies, which show no loading indicator here;
        // failed replies get no other handling.
        dismissLoading();

        if (isSuccess) {
            switch (requestCode) {
                case 1: {
                    BaseModel<List<CourseInfo>> model = (BaseModel<List<CourseInfo>>) object;
                    // code 1 counts as success; any other code shows the server's msg.
                    if (model != null && model.code == 1) {
                        adapter.setNewData(model.data);
                    } else {
                        toastMsg(model.msg);
                    }
                    // The placeholder is attached after each successful list reply, so an empty
                    // list shows the image and text instead of a blank grid.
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
