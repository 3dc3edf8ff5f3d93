/*
 * Shows a grid of locally picked images for a comment, with the last list entry reserved as an add
 * placeholder. convert draws the last position as the add button and every other position as a
 * cropped local image with a delete icon. Tapping delete removes that item from the adapter's data
 * list. Tapping the placeholder asks the CallBack for a new image, which the caller hands back
 * through addImg. getList returns the picked images without the placeholder.
 */
package com.pridatec.artworm.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.ImgInfo;

import java.util.ArrayList;
import java.util.List;

public class CommentPublishImageAdapter extends BaseQuickAdapter<ImgInfo, BaseViewHolder> {
    CallBack callBack;

    public CommentPublishImageAdapter(List<ImgInfo> data) {
        super(R.layout.recy_choose_img, data);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgInfo item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        // The last item is the "add" placeholder
        if (helper.getAdapterPosition() == mData.size() - 1) {
            ivImg.setImageResource(R.drawable.bg_add);
            ivImg.setScaleType(ImageView.ScaleType.FIT_XY);
            helper.setVisible(R.id.iv_delete, false);
        } else {
            ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            App.setLocalImage(mContext, item.path, ivImg);
            helper.setVisible(R.id.iv_delete, true);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_delete:
                        // Removes the first element equal to item. The placeholder never shows the
                        // delete icon, so it is not removed this way.
                        mData.remove(item);
                        notifyDataSetChanged();
                        break;
                    case R.id.iv_img:
                        // Position is read again at click time, so only the row that is currently
                        // last triggers the callback.
                        if (helper.getAdapterPosition() == mData.size() - 1) {
                            if (callBack != null) {
                                callBack.add();

                            }
                        }
                        break;
                }
            }
        };

        ivImg.setOnClickListener(onClickListener);
        helper.setOnClickListener(R.id.iv_delete, onClickListener);
    }

    public List<ImgInfo> getList() {
        ArrayList<ImgInfo> list = new ArrayList<>();
        list.addAll(mData);
        // Drops the last element, the placeholder. The list must hold at least that entry, because
        // on an empty list remove(-1) throws.
        list.remove(list.size() - 1);
        return list;
    }

    public void addImg(ImgInfo item) {
        if (mData == null) {
            // With no list yet, creates one that holds a fresh placeholder, so the insert below
            // still lands before it.
            mData = new ArrayList<>();
            mData.add(new ImgInfo());
        }
        // Inserting at size - 1 keeps the placeholder last: with [a, placeholder], adding b gives
        // [a, b, placeholder].
        mData.add(mData.size() - 1, item);
        notifyDataSetChanged();
    }

    public interface CallBack {
        void add();
    }
}
