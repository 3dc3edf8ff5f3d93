/*
 * Fills each address row with the name, the area plus the address, the phone number and a default
 * checkbox. It also registers child clicks on the checkbox, edit and delete views, so the list's
 * child-click listener can tell which of them was tapped.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressAdapter(@Nullable List<AddressBean> data) {
        super(R.layout.item_list_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        // The area and the address are joined directly, with no separator between them.
        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_address, item.area_hz + item.address)
                .setText(R.id.tv_phone, item.phone);
        // The box is checked only when is_default is exactly 1; any other value leaves it
        // unchecked.
        helper.setChecked(R.id.cb_default, item.is_default == 1);
        helper.addOnClickListener(R.id.cb_default)
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete);
    }
}
