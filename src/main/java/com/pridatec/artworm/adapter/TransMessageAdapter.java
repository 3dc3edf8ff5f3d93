/*
 * Creates rows from a layout given by the caller for a list of strings; binding writes nothing
 * into the row, so each row shows its layout as inflated.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TransMessageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public TransMessageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
