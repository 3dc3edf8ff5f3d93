/*
 * Fills each row of a layout given by the caller with a MessageInfo's title, creation time and
 * content; that layout must contain all three text view ids.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.MessageInfo;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<MessageInfo,BaseViewHolder> {
    public SystemMessageAdapter(int layoutResId, @Nullable List<MessageInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        // Each setText returns the holder, which lets the calls chain; create_time is shown as
        // stored, without formatting.
        helper.setText(R.id.tv_message_title,item.title)
                .setText(R.id.tv_message_time,item.create_time)
                .setText(R.id.tv_message_content,item.content);
    }
}
