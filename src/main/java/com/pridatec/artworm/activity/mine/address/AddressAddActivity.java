/*
 * Lets the user enter a delivery address, or edit an existing one, and sends it to the server. An
 * AddressBean passed in the intent under "bean" switches to edit mode: the fields are prefilled
 * and submit sends an edit with the address id; without it, submit adds a new address. The area
 * comes from a city tree that is fetched on first use and kept in citys. Both network calls report
 * back through httpResponse, told apart by request code 1 for the tree and 2 for saving.
 */
package com.pridatec.artworm.activity.mine.address;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AddressBean;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CityInfo;
import com.pridatec.artworm.dialog.CityPickerDialog;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressAddActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_submit)
    StateButton tvSubmit;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;
    @BindView(R.id.tv_desc_num)
    TextView tvDescNum;

    /**
     * Null means adding a new address; non-null means editing, which picks both the request sent
     * and the success message shown.
     */
    private AddressBean addressBean;
    //保存3个ID
    String[] cityIds = new String[3];
    /**
     * Three-level area tree from the server, null until the first successful fetch; once set,
     * later taps open the picker without a request.
     */
    List<CityInfo> citys;
    @Override
    public void initView() {
        setContentView(R.layout.activity_address_add);
        StatusbarUtil.setBgColorLight(this, R.color.white, true);

        addressBean = (AddressBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void setListener() {
        tvCity.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200, e.g. 37 characters gives "37/200"; the text
                // itself is not cut here.
                tvDescNum.setText(etDesc.getText().toString().length() + "/200");
            }
        });

    }

    @Override
    public void setOthers() {
        setTopBar("新增收货地址");
        tvSubmit.setText("保存");
        // In edit mode the saved ids are split from area_code, so a submit without a new pick
        // sends them back unchanged, e.g. "a-b-c" becomes {"a","b","c"}.
        if (addressBean != null) {
            setTopBar("修改收货地址");
            cityIds = addressBean.area_code.split("-");
            etName.setText(addressBean.name);
            etPhone.setText(addressBean.phone);
            tvCity.setText(addressBean.area_hz);
            etDesc.setText(addressBean.address);
            // Only an is_default of 1 checks the box; any other value leaves it unchecked.
            cbDefault.setChecked(addressBean.is_default == 1);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_city:
                showCity();
                break;
        }
    }

    private void showCity() {
        // First tap: request the tree with an empty parameter map; httpResponse caches the result
        // and calls showCity again, which then takes the else branch.
        if (citys == null) {
            showLoading();
            Observable<BaseModel<List<CityInfo>>> observable = RtRxOkHttp.getApiService().getCitys(CreateParamsUtil.createRequestBody(new HashMap<String, Object>()));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
        } else {
            new CityPickerDialog.Builder(this).setData(citys)
                    .setOnDateSelectedListener(new CityPickerDialog.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(int index1, int index2, int index3) {
                            CityInfo cityInfo1 = citys.get(index1);
                            CityInfo cityInfo2 = cityInfo1.children.get(index2);
                            CityInfo cityInfo3 = cityInfo2.children.get(index3);
                            tvCity.setText(cityInfo1.name + cityInfo2.name + cityInfo3.name);
                            cityIds[0] = cityInfo1.id;
                            cityIds[1] = cityInfo2.id;
                            cityIds[2] = cityInfo3.id;
                        }
                    })
                    .create().show();
        }
    }

    private void submit() {
        // Checks run in order and stop at the first failure with a toast, so one message shows per
        // tap and nothing is sent until all pass.
        if (EmptyUtil.isEmpty(etName)) {
            toastMsg("请输入收货人");
            return;
        }
        if (EmptyUtil.isEmpty(etPhone)) {
            toastMsg("请输入联系电话");
            return;
        }
        // The phone must also pass Utils.isMobileNO, not just be non-empty.
        if (!Utils.isMobileNO(Utils.getText(etPhone))) {
            toastMsg("请输入正确的手机号码");
            return;
        }
        if (EmptyUtil.isEmpty(tvCity)) {
            toastMsg("请选择所在地区");
            return;
        }
        if (EmptyUtil.isEmpty(etDesc)) {
            toastMsg("请输入详细地址");
            return;
        }
        showLoading();
        Map<String, Object> parms = new HashMap<>();
        parms.put("access_token", App.getInstance().getToken());
        parms.put("name", Utils.getText(etName));
        parms.put("phone", Utils.getText(etPhone));
        parms.put("area_hz", Utils.getText(tvCity));
        // Joins the three ids with dashes, the same form setOthers splits, e.g. {"a","b","c"}
        // gives "a-b-c".
        parms.put("area_code", cityIds[0] + "-" + cityIds[1] + "-" + cityIds[2]);
        parms.put("address", Utils.getText(etDesc));
        parms.put("is_default", cbDefault.isChecked() ? "1" : "0");
        // Editing adds dzid with the existing id and calls editAddress; adding calls addAddress.
        // Both use request code 2, so one branch of httpResponse handles either result.
        if (addressBean != null) {
            parms.put("dzid", addressBean.id);
            Observable<BaseModel> observable = RtRxOkHttp.getApiService().editAddress(CreateParamsUtil.createRequestBody(parms));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
        } else {
            Observable<BaseModel<Integer>> observable = RtRxOkHttp.getApiService().addAddress(CreateParamsUtil.createRequestBody(parms));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
        }
    }

    @Override
    public void httpResponse(Object result, boolean isOk, int requestCode) {
        // Loading is dismissed for every response; when isOk is false nothing else happens.
        dismissLoading();
        if (isOk) {
            switch (requestCode) {
                case 1:
                    BaseModel<List<CityInfo>> baseModel1 = (BaseModel<List<CityInfo>>) result;
                    // code 1 means success; otherwise msg is shown and citys stays null, so the
                    // next tap fetches again.
                    if (baseModel1.code == 1) {
                        citys = baseModel1.data;
                        showCity();
                    } else {
                        toastMsg(baseModel1.msg);
                    }
                    break;
                case 2:
                    BaseModel baseModel2 = (BaseModel) result;
                    if (baseModel2.code == 1) {
                        toastMsg(addressBean != null ? "修改成功" : "保存成功");
                        // RESULT_OK tells the calling screen an address was saved before this one
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        toastMsg(baseModel2.msg);
                    }
                    break;
            }
        }
    }
}
