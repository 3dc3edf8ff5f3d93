/*
 * Lists entries that match the keyword field and fetches them again on every text change. When an
 * entry is picked, it opens MajorAndPointSelectActivity for that entry's id. The picked entry
 * fills slot 0 of the parallel ids and names arrays. When the child screen returns RESULT_OK, its
 * major and point fill slots 1 and 2, and both arrays go back to this screen's caller before it
 * finishes. If the child screen is closed without that result, nothing is returned and the list
 * stays open.
 */
package com.pridatec.artworm.activity.mine.trip;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.SchoolListAdapter;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.OptionInfo;
import com.pridatec.artworm.bean.OptionTwoBean;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择报考院校
 */

public class SchoolListActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText etKeyword;

    @BindView(R.id.recy_privince)
    RecyclerView recyPrivince;
    SchoolListAdapter adapter;
    List<OptionInfo> schools;

    /**
     * These arrays are parallel: index 0 holds the picked entry, 1 the major and 2 the point. Each
     * id is stored as a string.
     */
    String[] ids = new String[3];
    String[] names = new String[3];

    @Override
    public void initView() {

        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_province);

        adapter = new SchoolListAdapter(R.layout.recy_province, null);
    }

    @Override
    public void setListener() {

        recyPrivince.setLayoutManager(new LinearLayoutManager(this));
        recyPrivince.setAdapter(adapter);
        adapter.setCallBack(new SchoolListAdapter.SchoolCallBack() {
            @Override
            public void select(OptionInfo info) {
                // Slot 0 is written before the child screen opens, so it is already set when the
                // result arrives. A later pick overwrites it.
                ids[0] = "" + info.id;
                names[0] = info.name;

                // onActivityResult matches this request code 1000.
                startActivityForResult(new Intent(SchoolListActivity.this, MajorAndPointSelectActivity.class)
                                .putExtra("id", "" + info.id),
                        1000);
            }
        });
        etKeyword.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {

                // Each edit sends a new search with the whole current text. Every response uses
                // request code 2, so the list shows the response that arrives last.
                getSchoolData();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }
        });
    }

    @Override
    public void setOthers() {
        setTopBar("选择报考院校");
        findView(R.id.ll_keyword).setVisibility(View.VISIBLE);
        // Loads the list once before any typing, using the field's current text.
        getSchoolData();
    }


    private void getSchoolData() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", Utils.getText(etKeyword));
        Observable<BaseModel<List<OptionInfo>>> observable = RtRxOkHttp.getApiService()
                .getSchool(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    //--------------HTTP返回值---------------------------------------------------------------------------------

    @Override
    public void httpResponse(Object data, boolean sucess, int requestCode) {
        dismissLoading();
        BaseModel<List<OptionInfo>> model;
        // Body code 1 replaces the list and code 2 empties it. Any other code, or a failed
        // request, leaves the previous results.
        if (sucess && requestCode == 2) {

            model = (BaseModel<List<OptionInfo>>) data;
            if (model.code == 1) {
                schools = model.data;
                adapter.setNewData(schools);

            } else if (model.code == 2) {
                adapter.setNewData(null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match. Any other result leaves the arrays
        // unchanged.
        if (requestCode == 1000 && resultCode == RESULT_OK) {

            OptionTwoBean m = (OptionTwoBean) data.getSerializableExtra("major");
            OptionTwoBean p = (OptionTwoBean) data.getSerializableExtra("point");
            // The ids are turned into strings, so all three slots hold the same type for the
            // String[] extras.
            ids[1] = "" + m.id;
            ids[2] = "" + p.id;
            names[1] = m.name;
            names[2] = p.name;

            Intent it = new Intent();
            it.putExtra("ids", ids);
            it.putExtra("names", names);

            // The caller receives the three ids and three names as two arrays, in the same index
            // order.
            setResult(RESULT_OK, it);


            finish();
        }
    }
}
