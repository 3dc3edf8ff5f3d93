/*
 * Binds a list of place names sorted into pinyin first-letter groups, with a letter header and a
 * check mark per row. A row shows its header only when its first letter differs from the previous
 * row's letter, so each run of equal letters gets one header. setAlphaIndexer walks the current
 * data and records the first index of each letter run. A side index or scroller can then jump to a
 * group. It must be called after the data is set, because the index stays null until then.
 */
package com.pridatec.artworm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.bean.LinkageChooseInfo;
import com.pridatec.artworm.views.DigitUtil;

import io.reactivex.annotations.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkageChooseAdapter extends BaseQuickAdapter<LinkageChooseInfo, BaseViewHolder> {

    /*标题组*/
    private String[] sections;

    /*首字母索引*/
    private Map<String, Integer> alphaIndexer;

    public Map<String, Integer> getAlphaIndexer() {
        return alphaIndexer;
    }

    public LinkageChooseAdapter(@Nullable List<LinkageChooseInfo> data) {
        super(R.layout.dialog_linkage_item_point, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, LinkageChooseInfo linkageChooseInfo) {

        TextView tv_item_address_indexer = viewHolder.getView(R.id.tv_item_address_indexer);//标题
        ImageView iv_item_address_status = viewHolder.getView(R.id.iv_item_address_status);//选中状态
        TextView tv_item_address = viewHolder.getView(R.id.tv_item_address);//地名

        /*获取当前标题的首字母*/
        String currentStr = DigitUtil.getPinYinFirst(linkageChooseInfo.getName());
        /*获取上一项的首字母*/
        String previousStr = (viewHolder.getAdapterPosition() - 1) >= 0 ? DigitUtil.getPinYinFirst(mData.get(viewHolder.getAdapterPosition() - 1).getName()) : " ";
        /*首字母对应地名*/
        tv_item_address_indexer.setText(currentStr);
        tv_item_address.setText(linkageChooseInfo.getName());
        // For position 0 the previous letter is a single space, so the first row shows its header
        // unless its own letter is also a space.
        if (!previousStr.equals(currentStr)) {
            tv_item_address_indexer.setVisibility(View.VISIBLE);
        } else {
            tv_item_address_indexer.setVisibility(View.GONE);
        }
        // The check mark reflects only the item's checked flag; this adapter does not change that
        // flag.
        if (linkageChooseInfo.isChecked()) {
            iv_item_address_status.setVisibility(View.VISIBLE);
        } else {
            iv_item_address_status.setVisibility(View.GONE);
        }

    }

    /**
     * 建立首字母到位置的索引
     */
    public void setAlphaIndexer() {
        // Rebuilds the map from scratch, so it always matches the data at the time of the call and
        // does not follow later list changes.
        alphaIndexer = new HashMap<String, Integer>();
        sections = new String[getData().size()];
        for (int i = 0; i < getData().size(); i++) {
            // 当前汉语拼音首字母
            String currentStr = DigitUtil.getPinYinFirst(getData().get(i).getName());
            // 上一个
            String previousStr = (i - 1) >= 0 ? DigitUtil.getPinYinFirst(getData().get(i - 1).getName()) : " ";
            // Only the first row of each run is recorded. For letters A, A, B, C the map becomes
            // {A:0, B:2, C:3}, and sections becomes [A, null, B, C]. If a letter reappears after
            // another letter, put replaces its index with the later run.
            if (!previousStr.equals(currentStr)) {
                String name = DigitUtil.getPinYinFirst(getData().get(i).getName());
                alphaIndexer.put(name, i);
                sections[i] = name;
            }
        }
    }
}
