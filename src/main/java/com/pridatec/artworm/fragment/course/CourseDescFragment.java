/*
 * Shows a course's description from a CourseDescInfo passed in the arguments under "details". It
 * fills the title, price, member price and buyer count, adds one tag chip per label and shows a
 * content list. A button opens the membership screen. initView reads the info and builds the
 * content adapter from descInfo.content and the display width less dp(42). setListener attaches
 * that adapter, and setOthers fills the views through setData. No requests are issued, so
 * httpResponse has nothing to handle.
 */
package com.pridatec.artworm.fragment.course;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.mine.MemberActivity;
import com.pridatec.artworm.adapter.DetailsContentAdapter;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.CourseDescInfo;
import com.pridatec.mclibrary.utils.currency.Utils;

public class CourseDescFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_vip)
    TextView tvPriceVip;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;

    DetailsContentAdapter adapter;
    CourseDescInfo descInfo;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_course_desc, null);
        descInfo = (CourseDescInfo) getArguments().getSerializable("details");
        // The adapter receives the content list and a width value equal to the display width minus
        // dp(42).
        adapter=new DetailsContentAdapter(descInfo.content, Utils.getDisplayWidth(getActivity())-dp(42));
    }

    @Override
    public void setListener() {
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(adapter);
    }

    @Override
    public void setOthers() {
        setData();
    }

    /**
     * The binder's debouncing listener calls this method with the clicked view, so the id switch
     * is the only dispatch.
     */
    @OnClick(R.id.tv_buy_vip)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_vip://会员
                startActivity(new Intent(getActivity(), MemberActivity.class));
                break;
        }
    }

    private void setData() {
        tvTitle.setText(descInfo.title);
        // Any is_pay value other than 1 counts as free: the free label is shown and the member
        // price row is hidden.
        if (descInfo.is_pay!=1) {
            tvPrice.setText("免费");
            tvPriceVip.setVisibility(View.GONE);
        } else {
            tvPrice.setText(descInfo.gold + "虫币");
            tvPriceVip.setVisibility(View.VISIBLE);
            // The comparison is on text, so only the exact string "0.00" shows the member-free
            // label; any other text, such as "0", is printed as a member price.
            if (descInfo.vip_gold.equals("0.00")) {
                tvPriceVip.setText("会员免费");
            } else {
                tvPriceVip.setText("会员价" + descInfo.vip_gold + "虫币");
            }
        }
        tvNum.setText(descInfo.buy_num + "人");

        // Clearing first keeps repeated calls to setData from duplicating the tag chips.
        llTag.removeAllViews();
        // Each label becomes a grey 12sp TextView with the bg_61 drawable to its left and a right
        // margin of dp(15), appended in label order.
        for (String tag : descInfo.label) {
            TextView tagTv=new TextView(getActivity());
            tagTv.setTextColor(getResources().getColor(R.color.gray_666666));

            Drawable drawable = getResources().getDrawable(R.drawable.bg_61);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // here from its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tagTv.setCompoundDrawables(drawable, null, null, null);
            tagTv.setCompoundDrawablePadding(dp(8));
            tagTv.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0, dp(15),0);
            tagTv.setLayoutParams(params);
            tagTv.setTextSize(12f);
            tagTv.setText(tag);
            llTag.addView(tagTv);
        }

        // With no labels the row is hidden rather than left as empty space.
        if (llTag.getChildCount()>0) {
            llTag.setVisibility(View.VISIBLE);
        } else {
            llTag.setVisibility(View.GONE);
        }
    }

    /**
     * This fragment issues no requests, so there is never a reply to handle.
     */
    @Override
    public void httpResponse(Object model, boolean isOk, int requestCode) {

    }
}
