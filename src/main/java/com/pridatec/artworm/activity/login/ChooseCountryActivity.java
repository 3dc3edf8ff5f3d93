/*
 * Lets the user pick a country or region from a server-fetched list and returns it to the calling
 * screen. initView sets the layout, setListener prepares the letter bar and both lists, and
 * setOthers starts the request (request code 1) and wires the search box. httpResponse sorts the
 * received list into mCityNames and gives it to the main adapter; the letter bar scrolls that
 * list, and typing filters it by Chinese name into a second list shown in place of it. A pick in
 * either list puts the CountryInfo under INTENT_RESULT_CODE_VAULE, sets result code 100 and
 * finishes. Until the response arrives, mCityNames is empty and countryAdapter is null, which the
 * search filter and the letter listener both tolerate.
 */
package com.pridatec.artworm.activity.login;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.CountryAdapter;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.CountryInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.QuickLocationBar;
import com.pridatec.mclibrary.utils.function.ItemDecortion;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseCountryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.city_list)
    public RecyclerView mCityLit;
    @BindView(R.id.city_list_search)
    public RecyclerView city_list_search;
    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.ll_city_search_list)
    public LinearLayout ll_city_search_list;

    @BindView(R.id.city_dialog)
    public TextView overlay;
    @BindView(R.id.city_loactionbar)
    public QuickLocationBar mQuicLocationBar;

    /**
     * Kept as a field because the letter listener scrolls through it, so setListener must have run
     * before a letter is touched.
     */
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Starts empty and is replaced, not filled, by the server list in httpResponse, so a search
     * typed before the response matches nothing.
     */
    public List<CountryInfo> mCityNames = new ArrayList<>();
    /**
     * Backing list of adapterSearch: the filter clears and refills this same instance, so
     * reassigning it would disconnect the search adapter.
     */
    public List<CountryInfo> mCityNamesSearch;

    private CountryAdapter countryAdapter;
    private CountryAdapter adapterSearch;
/**
 * Used as the result code in setResult when a country is chosen, so callers compare it against
 * resultCode, not requestCode.
 */
public final static int INTENT_REQUEST_CODE=100;
    public final static String INTENT_RESULT_CODE_VAULE="intent_result_code_value";
    @Override
    public void initView() {

        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_choose_country);
    }

    @Override
    public void setListener() {
        mQuicLocationBar.setOnTouchLitterChangedListener(new LetterListViewListener());
        mQuicLocationBar.setTextDialog(overlay);

        mLinearLayoutManager = new LinearLayoutManager(this);
        mCityLit.setLayoutManager(mLinearLayoutManager);
        mCityLit.addItemDecoration(new ItemDecortion(dp(1),0));

        city_list_search.setLayoutManager(new LinearLayoutManager(this));
        city_list_search.addItemDecoration(new ItemDecortion(dp(1),0));


    }

    @Override
    public void setOthers() {
        setTopBar("选择国家或地区");
        // The request is asynchronous: the search box is wired immediately and works on whatever
        // mCityNames holds when the text changes.
        getCityList();
        listenerSearchEdit();

    }
    private void listenerSearchEdit(){
        mCityNamesSearch=new ArrayList<>();
        adapterSearch = new CountryAdapter(mCityNamesSearch);
        city_list_search.setAdapter(adapterSearch);
        // Search results return the pick exactly as the main list does in httpResponse.
        adapterSearch.setOnSelectCountry(new CountryAdapter.OnSelectCountry() {
            @Override
            public void countryInfo(CountryInfo countryInfo) {

                Intent intent=new Intent();
                intent.putExtra(INTENT_RESULT_CODE_VAULE,countryInfo);
                setResult(INTENT_REQUEST_CODE,intent);
                finish();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text restores the full list and the letter bar and hides the search panel,
                // leaving the last search results in place.
                if (TextUtils.isEmpty(et_search.getText().toString())){
                    ll_city_search_list.setVisibility(View.GONE);
                    mCityLit.setVisibility(View.VISIBLE);
                    mQuicLocationBar.setVisibility(View.VISIBLE);
                }else{
                    ll_city_search_list.setVisibility(View.VISIBLE);
                    mCityLit.setVisibility(View.GONE);
                    mQuicLocationBar.setVisibility(View.GONE);
                    // Substring match on the Chinese name, kept in the sorted order of mCityNames:
                    // with two countries whose names both contain the typed text, both appear,
                    // first one first.
                    mCityNamesSearch.clear();
                    for (int i=0;i<mCityNames.size();i++){
                        if (mCityNames.get(i).getCountry_chinese().contains(et_search.getText().toString())){
                            mCityNamesSearch.add(mCityNames.get(i));
                        }
                    }

                    // The adapter was built on mCityNamesSearch itself, so notifying after
                    // refilling it in place is enough.
                    adapterSearch.notifyDataSetChanged();
                }


            }
        });
    }

    private void getCityList() {
        showLoading();

        // The request sends an empty parameter map; the 1 passed below matches case 1 in
        // httpResponse.
        Map params = new HashMap<>();
        Observable<BaseModel<List<CountryInfo>>> observable = RtRxOkHttp.getApiService().getCountrys(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }


    private class LetterListViewListener implements QuickLocationBar.OnTouchLetterChangedListener {

        @Override
        public void touchLetterChanged(String s) {

            // the country list may not have loaded yet
            if (countryAdapter == null) {
                return;
            }
            // A touched letter with no entry in this map is ignored; otherwise its position is
            // scrolled to.
            Map<String, Integer> map = countryAdapter.getCityMap();
            if (map.get(s) != null) {
                int position = map.get(s);
                // An offset of 0 puts the first item for that letter at the top of the list.
                mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
            }

        }

    }

    @Override
    public void httpResponse(Object response, boolean isOK, int requestCode) {

        if (isOK) {

            switch (requestCode) {
                case 1:

                    BaseModel<List<CountryInfo>> baseModel = (BaseModel<List<CountryInfo>>) response;
                    if (baseModel.code == 1) {

                        // Replacing the reference means later searches read the server list; the
                        // sort is in place and follows CountryInfo's own ordering.
                        mCityNames = baseModel.data;
                        Collections.sort(mCityNames);
                        countryAdapter = new CountryAdapter(mCityNames);
                        mCityLit.setAdapter(countryAdapter);
                        countryAdapter.setOnSelectCountry(new CountryAdapter.OnSelectCountry() {
                            @Override
                            public void countryInfo(CountryInfo countryInfo) {

                                Intent intent=new Intent();
                                intent.putExtra(INTENT_RESULT_CODE_VAULE,countryInfo);
                                setResult(INTENT_REQUEST_CODE,intent);
                                finish();
                            }
                        });

                    } else {
                        // On a non-1 code the server message is shown and the list stays empty.
                        toastMsg(baseModel.msg);
                    }

                    break;


            }

        }

        // Loading is dismissed for every response, successful or not and whatever its request
        // code.
        dismissLoading();
    }
}
