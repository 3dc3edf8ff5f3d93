/*
 * Classic ListView-style adapter that shows a row of 70dp thumbnails built from drawable resource
 * ids and marks one position as selected. The adapter holds the id array, and each getView call
 * decodes the drawable for that position into a bitmap and crops it to thumbnail size. Selection
 * is kept as an index that is applied through the row view's selected state.
 */
package com.pridatec.artworm.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.utils.BitmapUtil;
import com.pridatec.mclibrary.views.RoundImageView;

public class HorizontalViewImgAdapter extends BaseAdapter {

    private Context mContext = null;
    private LayoutInflater mInflater;
    /**
     * Drawable resource ids; the array length is the item count, so it must not be null by the
     * time the list asks for its count.
     */
    private int mIconIDs[] = null;
    /**
     * Holds only the most recently created thumbnail; each getView call overwrites it.
     */
    Bitmap iconBitmap;

    /**
     * -1 means no row is selected, since real positions start at 0.
     */
    private int selectIndex = -1;

    public HorizontalViewImgAdapter(Context c, int[] ids) {
        mContext = c;
        mIconIDs = ids;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mIconIDs.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is simply its position; the resource id is not exposed through getItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.horizontal_list_item, null);
            holder.mImage = (RoundImageView) convertView.findViewById(R.id.img_list_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the state because convertView may be a recycled row that was selected
        // before.
        if(position == selectIndex){
            convertView.setSelected(true);
        }else{
            convertView.setSelected(false);
        }
            // A fresh thumbnail is built on every bind, including rebinds of recycled rows.
            iconBitmap = getPropThumnail(mIconIDs[position]);
            holder.mImage.setImageBitmap(iconBitmap);
        return convertView;
    }

    private Bitmap getPropThumnail(int resid) {
        // The drawable is converted to a bitmap and center-cropped to the 70dp dimension in both
        // width and height.
        return ThumbnailUtils.extractThumbnail(BitmapUtil.drawableToBitmap(mContext.getResources()
                .getDrawable(resid)), mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_70dp),
                mContext.getResources().getDimensionPixelSize(R.dimen.dimen_70dp));
    }

    /**
     * Only stores the index, so the highlight appears after the next getView pass, for example
     * after the caller calls notifyDataSetChanged.
     */
    public void setSelectIndex(int i) {
        selectIndex = i;
    }

    private static class ViewHolder {
        private ImageView mImage;
    }
}
