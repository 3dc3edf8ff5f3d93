/*
 * Collects the user's major directions and grade after login and saves them to the server.
 * sovleView shows the app's stored majors without the first entry in a multi-select grid, and
 * getGradeData fetches grades (request code 2) into a single-select grid. Each selection replaces
 * majorBeanList or gradeBeanList with the adapter's current selection, and setSubmitState enables
 * submit only when both are non-empty. Submitting sends the token, the comma-joined ids of the
 * selected type-1 majors and the first grade id (request code 1); on success it sets RESULT_OK,
 * may open GuideVideoActivity and finishes. Cancelling through the top bar or the back key returns
 * result code 1205.
 */
package com.pridatec.artworm.activity.login;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.GuideVideoActivity;
import com.pridatec.artworm.adapter.CompleteInfoGradeAdapter;
import com.pridatec.artworm.adapter.CompleteInfoMajorAdapter;
import com.pridatec.artworm.adapter.OptionAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.MajorBean;
import com.pridatec.artworm.bean.OptionInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.mclibrary.utils.currency.SPUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompleteInfoActivity extends BaseActivity {
    @BindView(R.id.complete_info_subject)
    RecyclerView recyMajor;
    @BindView(R.id.recy_privince)
    RecyclerView recyPrivince;
    @BindView(R.id.complete_info_submit_btn)
    Button completeInfoSubmit_btn;
    CompleteInfoMajorAdapter completeInfoMajorAdapter;
    CompleteInfoGradeAdapter completeInfoGradeAdapter;
    OptionAdapter optionAdapter;
    private Boolean isSelectMore = true;
    /**
     * Both lists start empty, so setSubmitState can read their sizes before anything is picked;
     * selections replace them rather than add to them.
     */
    List<MajorBean> majorBeanList=new ArrayList<>();
    List<OptionInfo> gradeBeanList=new ArrayList<>();

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white,true);
        setContentView(R.layout.activity_complete_info);
    }

    @Override
    public void setListener() {
        // Both grids use three columns, and each item gets 12dp above and 9dp to its left, with no
        // bottom or right offset.
        recyMajor.setLayoutManager(new GridLayoutManager(this, 3));
        recyMajor.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                outRect.top = dp(12);
                outRect.bottom = dp(0);
                outRect.left = dp(9);
                outRect.right = dp(0);
            }
        });
        recyPrivince.setLayoutManager(new GridLayoutManager(this, 3));
        recyPrivince.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                outRect.top = dp(12);
                outRect.bottom = dp(0);
                outRect.left = dp(9);
                outRect.right = dp(0);
            }
        });
        // onClick below sends the submit button's clicks to saveUserInfo.
        completeInfoSubmit_btn.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("取消登录", "", "");
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                // 1205 is also returned by the back key, so the caller sees one cancel code for
                // both exits.
                setResult(1205);
                finish();
            }
        });
        sovleView();
        getGradeData();
    }

    private void sovleView() {
        // Removing from a copy leaves the App's shared major list unchanged.
        List<MajorBean> mList= new ArrayList<>(App.getInstance().getDataBasic().majorBeans);
        // Drops the first entry of a copy of the App's major list before display. An empty list
        // throws IndexOutOfBoundsException.
        mList.remove(0);
        completeInfoMajorAdapter = new CompleteInfoMajorAdapter(R.layout.recy_major, mList);
        completeInfoMajorAdapter.setSelectMore(true);
        completeInfoMajorAdapter.setListener(new CompleteInfoMajorAdapter.OnDataSelectListener() {
            @Override
            public void onDataSelect(MajorBean selectBean) {
                // The whole current selection is taken from the adapter instead of adding or
                // removing selectBean, so a deselect shrinks the list too.
                majorBeanList= completeInfoMajorAdapter.getSelect();
                setSubmitState();
            }
        });


        recyMajor.setAdapter(completeInfoMajorAdapter);
    }

    public  void setSubmitState() {

            // For example, one grade picked and zero majors keeps the button disabled until a
            // major is chosen.
            if (gradeBeanList.size()>0&&majorBeanList.size()>0){
                completeInfoSubmit_btn.setEnabled(true);
            }else{
                completeInfoSubmit_btn.setEnabled(false);
            }

    }

    private void getGradeData() {

        showLoading();
        Map params = new HashMap<>();
        Observable<BaseModel<List<OptionInfo>>> observable = RtRxOkHttp.getApiService().getGradeList(CreateParamsUtil.createRequestBody(params));
        // The 2 here routes the grade list to case 2 of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);

    }

    private void saveUserInfo() {


        String content = "";
        // Only type-1 majors contribute: ids 3 and 7 build "3,7," and the trailing comma is cut
        // below to give "3,7".
        for (MajorBean majorBean : majorBeanList) {
            if (majorBean.type == 1) {
                content += majorBean.id + ",";
            }
        }
        // If no selected major has type 1, content is empty and major stays empty.
        String major = content.isEmpty() ? "" : content.substring(0, content.length() - 1);
        LogUtil.LogE("专业方向", major);
        // get(0) relies on submit being enabled only while gradeBeanList is non-empty; grades are
        // single-select, so index 0 is the chosen grade.
        LogUtil.LogE("班级", gradeBeanList.get(0).id+"");
        showLoading();
        Map params = new HashMap<>();
        params.put("access_token",App.getInstance().getToken());
        params.put("direction",major);
        params.put("grade",gradeBeanList.get(0).id);

        Observable<BaseModel> observable = RtRxOkHttp.getApiService().saveUserInfo(CreateParamsUtil.createRequestBody(params));
        // Request code 1 sends the save result to case 1 of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);


    }


    @Override
    public void httpResponse(Object response, boolean isOK, int requestCode) {
        // Loading is dismissed first, for every response, whether or not it succeeded.
        dismissLoading();

        if (isOK) {
            switch (requestCode) {

                case 1:

                    BaseModel baseModel0 = (BaseModel) response;
                    if (baseModel0.code == 1) {
                        setResult(RESULT_OK);

                        // A missing key reads as true, so the guide video opens unless the flag
                        // has been stored as false.
                        Boolean isFirstLogin = SPUtils.getBoolean(this, "isFirstLogin", true);

                        if (isFirstLogin) {
                            Intent intent = new Intent(this, GuideVideoActivity.class);
                            startActivity(intent);
                        }
                        finish();
                    }
                    // The server message is toasted on both success and failure.
                    toastMsg(baseModel0.msg);
                    break;
                case 2:

                    BaseModel<List<OptionInfo>> baseModel = (BaseModel<List<OptionInfo>>) response;
                    // Checks code like case 1 before using data.
                    if (baseModel.code != 1) {
                        toastMsg(baseModel.msg);
                        break;
                    }
                    // The grade grid exists only after this response, so no grade can be picked,
                    // and submit cannot be enabled by a selection, before the list arrives.
                    completeInfoGradeAdapter = new CompleteInfoGradeAdapter(baseModel.data);
                    completeInfoGradeAdapter.setSelectMore(false);
                    recyPrivince.setAdapter(completeInfoGradeAdapter);

                    completeInfoGradeAdapter.setListener(new CompleteInfoGradeAdapter.OnDataSelectListener() {
                        @Override
                        public void onDataSelect(OptionInfo mSelectBeans) {

                            // As with majors, the adapter's whole selection replaces the list,
                            // then the submit state is recomputed.
                            gradeBeanList = completeInfoGradeAdapter.getSelect();
                            setSubmitState();
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.complete_info_submit_btn:
                saveUserInfo();
                break;
        }
    }

    private void submit() {
        Intent intent = new Intent();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back returns the same 1205 code as the top bar cancel.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            setResult(1205);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }
}
