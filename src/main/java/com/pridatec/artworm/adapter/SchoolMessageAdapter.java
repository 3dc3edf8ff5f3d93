/*
 * Inflates recy_school_message for each string in the list but binds nothing, so every row shows
 * only what the layout itself contains.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;

import java.util.List;

public class SchoolMessageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SchoolMessageAdapter(@Nullable List<String> data) {
        super(R.layout.recy_school_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
