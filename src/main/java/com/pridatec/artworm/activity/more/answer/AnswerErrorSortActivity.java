/*
 * Shows a vertical list of wrong-answer categories for the signed-in user. initView sets the
 * layout, setListener prepares the recycler with an empty adapter and row spacing, and setOthers
 * sets up the top bar and sends the request. httpResponse handles the reply under request code 1.
 * On success it hands the server list to the adapter; otherwise it shows an empty placeholder
 * view. setListener uses the bound recycler field, so the views must already be bound when it
 * runs.
 */
package com.pridatec.artworm.activity.more.answer;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.AnswerErrorSortAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AnswerErrorSortInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.http.createRequestBodyUtil;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerErrorSortActivity extends BaseActivity {

    @BindView(R.id.answer_error_sort_recycler)
    RecyclerView answerErrorSortRecycler;

    /**
     * Replaced on a successful reply by the server's list object rather than filled in place.
     */
    List<AnswerErrorSortInfo> answerErrorSortInfoList = new ArrayList<>();
    AnswerErrorSortAdapter answerErrorSortAdapter;

    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_answer_error);
    }

    @Override
    public void setListener() {
        answerErrorSortRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data, so no rows appear until setNewData runs in httpResponse.
        answerErrorSortAdapter = new AnswerErrorSortAdapter(null);
        answerErrorSortRecycler.setAdapter(answerErrorSortAdapter);
        // Each row gets 25 dp of inset on the left and right and a 10 dp gap above it, with none
        // below. The dp helper turns these into pixel offsets.
        answerErrorSortRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                outRect.left = dp(25);
                outRect.right = dp(25);
                outRect.top = dp(10);
                outRect.bottom = dp(0);
            }
        });
    }

    @Override
    public void setOthers() {
        setTopBar("");
        setTopBarBg(1);
        setTopLeftDraw(R.drawable.money_return_press_icon);
        getAnswerErrorSort();
    }

    private void getAnswerErrorSort() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Only the access token is sent. The reply returns through httpResponse tagged with the
        // request code passed to createRtRx below.
        map.put("access_token", App.getInstance().getToken());

        Observable<BaseModel<List<AnswerErrorSortInfo>>> observable = RtRxOkHttp
                .getApiService()
                .getAnswerErrorSort(createRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object json, boolean isSuccess, int requestCode) {
        switch (requestCode) {
            case 1:
                // The loading indicator is dismissed for both outcomes, but a failed call leaves
                // the list and adapter untouched.
                dismissLoading();
                if (isSuccess) {
                    BaseModel<List<AnswerErrorSortInfo>> model = (BaseModel<List<AnswerErrorSortInfo>>) json;
                    if (model.code == 1) {
                        answerErrorSortInfoList = model.data;
                        answerErrorSortAdapter.setNewData(answerErrorSortInfoList);
                        // A short page counts as the last one. For example, 12 rows ends
                        // load-more, while exactly 20 rows leaves it open for another page.
                        if (((List<AnswerErrorSortInfo>) model.data).size() < 20) {
                            answerErrorSortAdapter.loadMoreEnd();
                        }

                    } else {
                        // A server code other than 1 ends the current load and shows the empty
                        // placeholder picture and text instead of rows.
                        answerErrorSortAdapter.loadMoreComplete();
                        EmptyView emptyView = new EmptyView(this);
                        emptyView.setEmptyPic(R.drawable.bg_shop_no);
                        emptyView.setEmptyText("暂无相关数据");
                        answerErrorSortAdapter.setEmptyView(emptyView);
                    }
                }
                break;
        }
    }
}
