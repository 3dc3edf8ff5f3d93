/*
 * Binds each MatchListInfo to a recy_match_list row with the area, fee, date range, organisers,
 * title and a cover image whose height is derived from the screen width. Tapping the whole row or
 * the details view opens WebViewActivity with the item's link and id. The order listener, its
 * setter and whereCode are stored on the adapter, but convert does not read them.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.MatchListInfo;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.views.RoundImageView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.List;

/**
 * The type arguments tell BaseQuickAdapter to hand convert one MatchListInfo and a generic
 * BaseViewHolder per row.
 */
public class MatchListAdapter extends BaseQuickAdapter<MatchListInfo, BaseViewHolder> {
    /**
     * This callback receives a match id, a type and the match's typed value. It is only stored
     * here, and other adapters reuse its interface type.
     */
    public MatchListAdapter.OnMatchItemListener onMatchItemListener;
    //进入的参数
    private int whereCode = 5000;
    private int matchType = 0;

    public void setOnMatchItemListener(MatchListAdapter.OnMatchItemListener listener) {
        this.onMatchItemListener = listener;
    }

    /**
     * MineMatchListAdapter calls this with type 1 when a Beijing-city match still needs a fee
     * order.
     */
    public interface OnMatchItemListener {
        void toCreateOrder(int id, int type, int typed);
    }

    /**
     * The constructor keeps the caller's whereCode in place of the 5000 default. The list may be
     * null, which BaseQuickAdapter accepts.
     */
    public MatchListAdapter(@Nullable List<MatchListInfo> data, int whereCode) {
        super(R.layout.recy_match_list, data);
        this.whereCode = whereCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MatchListInfo item) {
        // Rows are recycled, so the fee status view is hidden again at the start of every bind and
        // no earlier row's state carries over.
        helper.setVisible(R.id.item_match_money_status, false);
        helper.setText(R.id.item_works_area, item.area);
        // Only the exact string "0.00" counts as free. A value such as "0" would show as "0元".
        if (item.booth_fee.equals("0.00")) {
            helper.setText(R.id.item_match_money, "免费");
            helper.setVisible(R.id.item_match_money_status, false);
        } else {
            helper.setText(R.id.item_match_money, item.booth_fee + "元");
        }
        helper.setText(R.id.item_match_time, item.start_time + "-" + item.end_time);
        helper.setText(R.id.item_match_sponsor, item.organisers);
        // w is the screen width less 48, passed through px2dip. The image height is 1.6 times w
        // with integer division, converted back to pixels, so w = 312 gives 499dp.
        int w = CommonUtil.px2dip(mContext, CommonUtil.getScreenWidth(mContext) - 48);
        int h = Utils.dp2Px(mContext, w * 16 / 10);
        RoundImageView workImg = helper.getView(R.id.item_works_img);
        // These LinearLayout params replace the view's XML params, so the image's width and height
        // come only from the computed value h.
        workImg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        App.setImage(mContext, item.cover, workImg);
        helper.setText(R.id.item_works_title, item.title);
        // The whole row and the separate details view start identical intents, so either target
        // leads to the same web page for the match.
        helper.setOnClickListener(R.id.item_match, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("url", item.link)
                        .putExtra("id", item.id));
            }
        });
        helper.setOnClickListener(R.id.item_match_lock_details, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("url", item.link)
                        .putExtra("id", item.id));
            }
        });
    }
}
