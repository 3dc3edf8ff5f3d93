/*
 * Lets the user pick one province, target school or grade, depending on the "type" extra, and
 * returns the pick to the caller. initView reads the type, setOthers sets the title and sends the
 * matching request, and httpResponse stores the reply list and turns it into name rows for the
 * adapter. Province replies come back under request code 1, and school and grade replies under
 * code 2, sharing the grades field. The save button reads the adapter's selected row and returns
 * that element of the stored list as the "select" extra with RESULT_OK.
 */
package com.pridatec.artworm.activity.mine.info;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.OptionAdapter;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OptionInfo;
import com.pridatec.artworm.bean.ProvinceBean;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionSelectActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.recy_privince)
    RecyclerView recyPrivince;

    OptionAdapter adapter;
    int type = 0;       //0省份 1：学校 2：年级

    List<ProvinceBean> prvinces;
    List<OptionInfo> grades;
    /**
     * Counts school requests, and each keyword change takes the next number. It is volatile so the
     * filter sees the newest value whichever thread runs it.
     */
    private volatile int schoolRequestSeq = 0;


    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white,true);
        setContentView(R.layout.activity_province);
        type = getIntent().getIntExtra("type",0);
        // The list starts with no rows, and rows appear only when a reply is shown.
        adapter = new OptionAdapter(R.layout.recy_province,null);
    }

    @Override
    public void setListener() {
        recyPrivince.setLayoutManager(new LinearLayoutManager(this));
        recyPrivince.setAdapter(adapter);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the keyword sends a new school search with the whole current text.
                getSchoolData();
            }
        });
    }

    @Override
    public void setOthers() {
        // Any other type value sets no title and sends no request, so the list stays empty.
        switch (type){
            case 0:
                setTopBar("","省份","保存");
                getProvinceData();
                break;
            case 1:
                setTopBar("","目标院校","保存");
                findView(R.id.ll_keyword).setVisibility(View.VISIBLE);
                getSchoolData();
                break;
            case 2:
                setTopBar("","年级","保存");
                getGradeData();
                break;
        }
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                submit();
            }
        });
    }

    private void getSchoolData() {
        Map<String, String> params = new HashMap<>();
        params.put("key", Utils.getText(etKeyword));
        // Typing "a" then "ab" gives requests 1 and 2. If reply 1 arrives after the counter has
        // reached 2, the filter drops it, so a slow older reply cannot overwrite newer rows.
        final int seq = ++schoolRequestSeq;
        Observable<BaseModel<List<OptionInfo>>> serviceSchool = RtRxOkHttp.getApiService()
                .getSchool(CreateParamsUtil.createRequestBody(params))
                .filter(new Predicate<BaseModel<List<OptionInfo>>>() {
                    @Override
                    public boolean test(BaseModel<List<OptionInfo>> model) throws Exception {
                        // Only the reply to the newest keyword is passed on.
                        return seq == schoolRequestSeq;
                    }
                });
        // Code 2 routes the reply into the grades branch of httpResponse, since school lists have
        // the same OptionInfo shape.
        RtRxOkHttp.getInstance().createRtRx(serviceSchool, this, 2);
    }

    private void getGradeData() {
        Map<String, String> params = new HashMap<>();
        Observable<BaseModel<List<OptionInfo>>> service = RtRxOkHttp.getApiService()
                .getGradeList(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(service, this, 2);
    }

    private void getProvinceData(){
        // Only the province request shows the loading indicator, but httpResponse dismisses it for
        // every reply.
        showLoading();
        Map<String, String> params = new HashMap<>();
        Observable<BaseModel<List<ProvinceBean>>> service = RtRxOkHttp.getApiService()
                .getProvince(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(service, this, 1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void submit() {
        Integer select = adapter.getSelect();
        // A value of -1 from the adapter is taken as no row picked, and the screen stays open.
        if(select == -1){
            toastMsg("请选择内容！");
            return;
        }

        // Types 1 and 2 both keep their list in grades, so both go through gradeResult.
        if(type == 0){
            provinceResult(select);
        }else{
            gradeResult(select);
        }
    }

    private void gradeResult(Integer select) {
        Intent intent = new Intent();
        // This works by position: showGradeData adds one row per element in list order, so row 3
        // is element 3 of grades.
        intent.putExtra("select",grades.get(select));
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    private void provinceResult(int select) {
        Intent intent = new Intent();
        intent.putExtra("select",prvinces.get(select));
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void httpResponse(Object obj, boolean isSuccess, int what) {
        dismissLoading();
        // A failed request only removes the loading indicator and leaves the current rows in
        // place.
        if (isSuccess) {
            switch (what) {
                case 1:
                    BaseModel<List<ProvinceBean>> baseModel = (BaseModel<List<ProvinceBean>>) obj;
                    // Only code 1 replaces the stored list and the rows; other codes leave them as
                    // they were.
                    if(baseModel.code == 1){
                        prvinces = baseModel.data;
                        showProvinceData();
                    }
                    break;
                case 2:
                    BaseModel<List<OptionInfo>> baseModel2 = (BaseModel<List<OptionInfo>>) obj;
                    if(baseModel2.code == 1){
                        grades = baseModel2.data;
                        showGradeData();
                    }else if(baseModel2.code == 2){
                        adapter.setNewData(null);
                    }
                    break;
            }
        }
    }

    private void showGradeData() {
        List<String> data = new ArrayList<>();
        for(OptionInfo gradeInfo:grades){
            data.add(gradeInfo.name);
        }
        adapter.setNewData(data);
    }

    private void showProvinceData() {
        List<String> data = new ArrayList<>();
        for(ProvinceBean provinceBean:prvinces){
            data.add(provinceBean.province);
        }
        adapter.setNewData(data);
    }
}
