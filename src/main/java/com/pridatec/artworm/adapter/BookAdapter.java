/*
 * Binds one row in a user's picture-book list: cover, title, and the activation button and lock
 * icon, which show only when is_unlock is 0. A single click listener is shared by three views and
 * switches on the view id. It opens the book's details, its activation screen, or the goods page
 * for buying it.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.book.ActivationActivity;
import com.pridatec.artworm.activity.book.BookDetailsActivity;
import com.pridatec.artworm.activity.shop.GoodDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.BookInfo;
import com.pridatec.mclibrary.views.RoundImageView;

import java.util.List;

/**
 * 我的绘本
 */
public class BookAdapter extends BaseQuickAdapter<BookInfo,BaseViewHolder> {

    public BookAdapter(List<BookInfo> data) {
        super(R.layout.recy_book,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final BookInfo item) {
        RoundImageView iv_cover = baseViewHolder.getView(R.id.iv_cover);
        App.setImage(mContext,item.thumb,iv_cover);
        // is_unlock equal to 0 shows both the activation button and the lock icon; any other value
        // hides both.
        baseViewHolder.setText(R.id.tv_title,item.title)
                .setVisible(R.id.tv_activation,item.is_unlock==0)
                .setVisible(R.id.iv_lock,item.is_unlock==0);
        // One listener is created per bind and captures this row's item, so each row opens its own
        // book.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.ll_view:
                        mContext.startActivity(new Intent(mContext,BookDetailsActivity.class).putExtra("id",item.id));
                        break;
                    case R.id.tv_activation:
                        // The whole BookInfo goes into the Intent alongside its id, which needs
                        // BookInfo to match a Serializable or Parcelable putExtra overload.
                        mContext.startActivity(new Intent(mContext,ActivationActivity.class).putExtra("BookInfo",item).putExtra("id",item.id));
                        break;
                    case R.id.tv_buy:
                        // Buying opens the goods page by goods_id, not by the book id.
                        mContext.startActivity(new Intent(mContext,GoodDetailsActivity.class).putExtra("id",item.goods_id));
                        break;
                }
            }
        };
        baseViewHolder.setOnClickListener(R.id.ll_view,onClickListener);
        baseViewHolder.setOnClickListener(R.id.tv_activation,onClickListener);
        baseViewHolder.setOnClickListener(R.id.tv_buy,onClickListener);
    }
}
