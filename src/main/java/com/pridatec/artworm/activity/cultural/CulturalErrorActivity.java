/*
 * Shows a three-column grid of wrong-answer categories for the current user. initView sets the
 * layout, setListener attaches a grid layout manager and an adapter that starts with no data, and
 * setOthers sets the title and sends one request tagged with request code 1. httpResponse handles
 * that tag: on a successful call whose model code is 1, it keeps only the categories with listed
 * ids, gives each a cover drawable and hands the list to the adapter; with any other model code it
 * installs an empty view instead.
 */
package com.pridatec.artworm.activity.cultural;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.AnswerErrorSortAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AnswerErrorSortInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.EmptyView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PS：错题本(文化艺考和培训考托类型练习显示的错误题目列表)
 */
public class CulturalErrorActivity extends BaseActivity {
    /**
     * 错题本块Recycler
     */
    @BindView(R.id.answer_error_sort_recycler)
    RecyclerView answerErrorSortRecycler;
    /**
     * 错题本块Adapter
     */
    AnswerErrorSortAdapter answerErrorSortAdapter;
    /**
     * 错题本列表数据
     */
    List<AnswerErrorSortInfo> answerErrorSortInfoList = new ArrayList<>();

    /**
     * Starts the screen with no extras, since this activity reads none.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CulturalErrorActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(CulturalErrorActivity.this, R.color.white,true);
        setContentView(R.layout.activity_answer_error);
    }

    @Override
    public void setListener() {
        // The recycler comes from the layout set in initView, so this step depends on that layout.
        // Three columns per row means six kept categories fill two rows.
        answerErrorSortRecycler.setLayoutManager(new GridLayoutManager(this,3));
        // The adapter starts with null data; the real list arrives later through setNewData in
        // httpResponse.
        answerErrorSortAdapter = new AnswerErrorSortAdapter(null);
        answerErrorSortRecycler.setAdapter(answerErrorSortAdapter);
    }

    @Override
    public void setOthers() {
        setTopBar("错题本");
        getAnswerErrorSort();
    }

    /**
     * 获取文化艺考和培训考托类型下的错题本类型和错误题数
     */
    private void getAnswerErrorSort() {
        // The loading shown here is dismissed in httpResponse under request code 1, whether or not
        // the call succeeds.
        showLoading();
        Map<String, Object> body = new HashMap<>();
        body.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<AnswerErrorSortInfo>>> getAnswerErrorSort = RtRxOkHttp.getApiService()
                .getAnswerErrorSort(CreateParamsUtil.createRequestBody(body));
        // The trailing 1 is the request code that httpResponse matches to route this reply, and
        // this activity is passed in to receive it.
        RtRxOkHttp.getInstance().createRtRx(getAnswerErrorSort, this, 1);
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {
        /**
         * 获取文化艺考和培训考托类型下的错题本类型和错误题数
         */
        if (requestCode == 1) {
            dismissLoading();
            // A failed call only dismisses loading and leaves the grid as it was.
            if (isSuccess) {
                // The cast relies on request code 1 being used only by the category request in
                // this activity.
                BaseModel<List<AnswerErrorSortInfo>> answerErrorBaseModel = (BaseModel<List<AnswerErrorSortInfo>>) result;
                if (answerErrorBaseModel.code == 1) {
                    // A fresh list replaces the old one, so a repeated response does not add the
                    // same categories twice.
                    answerErrorSortInfoList = new ArrayList<>();
                    // Items keep the server's order, and the id checks only filter them and choose
                    // a cover. For example, ids 4, 3, 14 give a list of 4 with answer_error_item3,
                    // then 14 with answer_error_item1, and 3 is dropped.
                    for (AnswerErrorSortInfo answerErrorSortInfo : answerErrorBaseModel.data) {
                        if (answerErrorSortInfo.id == 14) {
                            answerErrorSortInfo.coverId = R.drawable.answer_error_item1;
                            answerErrorSortInfoList.add(answerErrorSortInfo);
                        }
                        if (answerErrorSortInfo.id == 12) {
                            answerErrorSortInfo.coverId = R.drawable.answer_error_item2;
                            answerErrorSortInfoList.add(answerErrorSortInfo);
                        }
                        if (answerErrorSortInfo.id == 4) {
                            answerErrorSortInfo.coverId = R.drawable.answer_error_item3;
                            answerErrorSortInfoList.add(answerErrorSortInfo);
                        }
                        if (answerErrorSortInfo.id == 7) {
                            answerErrorSortInfo.coverId = R.drawable.answer_error_item4;
                            answerErrorSortInfoList.add(answerErrorSortInfo);
                        }
                        if (answerErrorSortInfo.id == 8) {
                            answerErrorSortInfo.coverId = R.drawable.answer_error_item5;
                            answerErrorSortInfoList.add(answerErrorSortInfo);
                        }
                        if (answerErrorSortInfo.id == 9) {
                            answerErrorSortInfo.coverId = R.drawable.answer_error_item6;
                            answerErrorSortInfoList.add(answerErrorSortInfo);
                        }
                    }
                    // Replaces the adapter's data with the filtered list, even when no id matched
                    // and the list is empty.
                    answerErrorSortAdapter.setNewData(answerErrorSortInfoList);
                } else {
                    // With a model code other than 1, the current data is kept and an EmptyView
                    // with a picture and text is handed to the adapter.
                    answerErrorSortAdapter.loadMoreComplete();
                    EmptyView emptyView = new EmptyView(this);
                    emptyView.setEmptyPic(R.drawable.bg_shop_no);
                    emptyView.setEmptyText("暂无相关数据");
                    answerErrorSortAdapter.setEmptyView(emptyView);
                }
            }
        }
    }
}
