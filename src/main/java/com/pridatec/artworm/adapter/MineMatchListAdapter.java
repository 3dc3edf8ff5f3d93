/*
 * Renders the user's own matches. When whereCode is 4070 it adds the work submission state and,
 * for city 110100 only, the fee payment state. The row click is routed by whereCode, pay_status,
 * cityid and works_status to one of four places: AddWorksActivity, the order callback,
 * EntryPermitActivity or WebViewActivity. The listener field and setter use
 * MatchListAdapter.OnMatchItemListener, not the interface nested here.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.activity.match.AddWorksActivity;
import com.pridatec.artworm.activity.match.EntryPermitActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.MatchListInfo;
import com.pridatec.mclibrary.views.RoundImageView;

import java.util.List;

public class MineMatchListAdapter extends BaseQuickAdapter<MatchListInfo, BaseViewHolder> {
    public MatchListAdapter.OnMatchItemListener onMatchItemListener;
    //进入的参数
    private int whereCode = 5000;
    private int matchType = 0;

    /**
     * Callers must implement MatchListAdapter.OnMatchItemListener, because that is the type this
     * setter accepts.
     */
    public void setOnMatchItemListener(MatchListAdapter.OnMatchItemListener listener) {
        this.onMatchItemListener = listener;
    }


    public MineMatchListAdapter(@Nullable List<MatchListInfo> data, int whereCode) {
        super(R.layout.recy_match_list_my, data);
        this.whereCode = whereCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MatchListInfo item) {
        // Only whereCode 4070 shows the status views. Any other code hides both and shows area
        // instead of city.
        if (whereCode == 4070) {
            // setChecked sets the checked state on item_match_submit, so works_status 1 is checked
            // and labelled submitted, and any other value is unchecked.
            if (item.works_status == 1) {
                helper.setChecked(R.id.item_match_submit, true);
                helper.setText(R.id.item_match_submit, "作品已提交");
            } else {
                helper.setChecked(R.id.item_match_submit, false);
                helper.setText(R.id.item_match_submit, "作品未提交");
            }
            // Only cityid 110100 shows the submit toggle and payment text. Other cities get empty
            // payment text and a hidden toggle.
            if (item.cityid == 110100) {
                helper.setVisible(R.id.item_match_submit, true);
                // pay_status 10 is shown as unpaid in orange, and every other value is shown as
                // paid in dark grey.
                if (item.pay_status == 10) {
                    helper.setText(R.id.item_match_money_status, "未交费");
                    helper.setTextColor(R.id.item_match_money_status, Color.parseColor("#FD5822"));
                } else {
                    helper.setText(R.id.item_match_money_status, "已交费");
                    helper.setTextColor(R.id.item_match_money_status, Color.parseColor("#333333"));
                }
            } else {
                helper.setVisible(R.id.item_match_submit, false);
                helper.setText(R.id.item_match_money_status, "");
            }

            helper.setText(R.id.item_works_area, item.city);
            // The status view is made visible here, but the fee check below runs afterwards and
            // hides it again for free matches.
            helper.setVisible(R.id.item_match_money_status, true);
        } else {
            helper.setVisible(R.id.item_match_submit, false);
            helper.setVisible(R.id.item_match_money_status, false);

            helper.setText(R.id.item_works_area, item.area);
        }
        // A free match hides the payment status in every mode, because this step overrides the
        // visibility set above.
        if (item.booth_fee.equals("0.00")) {
            helper.setText(R.id.item_match_money, "免费");
            helper.setVisible(R.id.item_match_money_status, false);
        } else {
            helper.setText(R.id.item_match_money, item.booth_fee + "元");
        }
        helper.setText(R.id.item_match_time, item.start_time + "-" + item.end_time);
        helper.setText(R.id.item_match_sponsor, item.organisers);

        RoundImageView workImg = helper.getView(R.id.item_works_img);
        App.setImage(mContext, item.cover, workImg);
        helper.setText(R.id.item_works_title, item.title);
        helper.setOnClickListener(R.id.item_work, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with whereCode 4070, pay_status 20, cityid 110100 and works_status
                // 0, the click opens AddWorksActivity. If pay_status is 20 but any of the other
                // two differ, the click does nothing.
                if (whereCode == 4070) {
                    if (item.pay_status == 20) {
                        if (item.cityid == 110100) {
                            if (item.works_status == 0) {
                                mContext.startActivity(new Intent(mContext, AddWorksActivity.class)
                                        .putExtra("cid", item.id)
                                        .putExtra("worksType", item.typed)
                                        .putExtra("worksStatus", item.works_status)
                                        .putExtra("worksUrl", item.works)
                                        .putExtra("whereCode", whereCode));
                            }
                        }
                    } else {
                        // An unpaid Beijing-city match asks the listener to create an order of
                        // type 1. Other cities go to EntryPermitActivity. With no listener set,
                        // the Beijing case does nothing.
                        if (item.cityid == 110100) {
                            if (onMatchItemListener != null) {
                                onMatchItemListener.toCreateOrder(item.id, 1, item.typed);
                            }
                        } else {
                            mContext.startActivity(new Intent(mContext, EntryPermitActivity.class)
                                    .putExtra("cid", item.id)
                                    .putExtra("whereCode", whereCode));
                        }
                    }

                } else {
                    // Outside whereCode 4070, every click opens the match's web page.
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                            .putExtra("url", item.link)
                            .putExtra("id", item.id));
                }
            }
        });
    }

    /**
     * The setter does not take this interface, because the adapter stores the MatchListAdapter
     * version.
     */
    public interface OnMatchItemListener {
        void toCreateOrder(int id, int type, int typed);
    }
}
