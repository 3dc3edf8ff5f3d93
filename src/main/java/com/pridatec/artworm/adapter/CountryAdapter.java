/*
 * Lists CountryInfo rows grouped by the key DigitUtil.getPinYinFirst gives each Chinese country
 * name, and shows that key as a header on the first row of each run. The constructor scans the
 * list once and records where each key's run starts, which getCityMap exposes. convert repeats the
 * same neighbour comparison for each row to decide whether its header shows. Tapping a row reports
 * it to OnSelectCountry and marks it checked.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.CountryInfo;
import com.pridatec.artworm.views.DigitUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountryAdapter extends BaseQuickAdapter<CountryInfo, BaseViewHolder> {
    private Map<String, Integer> alphaIndexer = new HashMap<String, Integer>();// 存放存在的汉语拼音首字母和与之对应的列表位置
    private String[] sections;// 存放存在的汉语拼音首字母
    public OnSelectCountry onSelectCountry;

    public Map<String, Integer> getCityMap() {
        return alphaIndexer;
    }

    public void setOnSelectCountry(OnSelectCountry onSelectCountry) {
        this.onSelectCountry = onSelectCountry;
    }

    /**
     * The index map and the headers assume rows sharing a key are adjacent. If a key appears in
     * two separate runs, the map keeps the later start index.
     */
    public CountryAdapter(@Nullable List<CountryInfo> data) {
        super(R.layout.item_country, data);
        // The list is read directly, so the constructor needs a non-null list.
        sections = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            // 当前汉语拼音首字母
            String currentAlpha = DigitUtil.getPinYinFirst(data.get(i)
                    .getCountry_chinese());
            // 上一个汉语拼音首字母，如果不存在为“ ”
            String previewAlpha = (i - 1) >= 0 ? DigitUtil
                    .getPinYinFirst(data.get(i - 1).getCountry_chinese()) : " ";
            // Example: keys A, A, B give map entries A→0 and B→2, and sections holds A at 0, null
            // at 1 and B at 2.
            if (!previewAlpha.equals(currentAlpha)) {
                String firstAlpha = DigitUtil.getPinYinFirst(data.get(i)
                        .getCountry_chinese());
                alphaIndexer.put(firstAlpha, i);
                sections[i] = firstAlpha;
            }
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, final CountryInfo item) {
        RelativeLayout rlCountryItem = helper.getView(R.id.rlv_country_item);
        // 当前汉语拼音首字母
        String currentAlpha = DigitUtil.getPinYinFirst(item.getCountry_chinese());
        // 上一个汉语拼音首字母，如果不存在为“ ”
        String previewAlpha = (helper.getAdapterPosition()-1) >= 0 ? DigitUtil
                .getPinYinFirst(mData.get(helper.getAdapterPosition() - 1).getCountry_chinese()) : " ";
        TextView tv_country_alpha = helper.getView(R.id.item_tv_country_alpha);
        helper.setText(R.id.item_tv_country_alpha, currentAlpha);
        if (!previewAlpha.equals(currentAlpha)) {
            tv_country_alpha.setVisibility(View.VISIBLE);
        } else {
            tv_country_alpha.setVisibility(View.GONE);
        }
        ImageView v_country_line = helper.getView(R.id.item_iv_country_check);
        // The check mark follows the item's is_check flag, which this adapter only ever sets to
        // true.
        if (item.isIs_check()) {
            v_country_line.setVisibility(View.VISIBLE);
        } else {
            v_country_line.setVisibility(View.GONE);
        }
        helper.setText(R.id.item_tv_country_name, item.getCountry_chinese());
        helper.setText(R.id.item_tv_country_code, item.getCountry_code()+"");
        rlCountryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is marked checked only when a listener is set, and only after the
                // listener has run. No refresh is requested here.
                if (onSelectCountry!=null){
                    onSelectCountry.countryInfo(item);
                    item.setIs_check(true);
                }
            }
        });
    }
    public interface OnSelectCountry {
        void countryInfo(CountryInfo info);
    }

}
