/*
 * Binds school exam-paper entries with logo, name, a learner count and a past-paper count. A tap
 * sends users without a token to login, and everyone else to the school's paper screen with the
 * item id.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.paper.SchoolPaperActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.SchoolPapersInfo;

import java.util.List;

public class SchoolPaperAdapter extends BaseQuickAdapter<SchoolPapersInfo, BaseViewHolder> {
    public SchoolPaperAdapter(int layoutResId, @Nullable List<SchoolPapersInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolPapersInfo item) {
        ImageView view = helper.getView(R.id.iv_school_logo);
        App.setImage(mContext, item.logo, view);
        helper.setText(R.id.tv_school_name, item.name);
        helper.setText(R.id.tv_study_num, item.xuexi_num + "人在学习");
        helper.setText(R.id.tv_paper_num, item.zhenti_count + "套真题");
        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The token is checked when the row is tapped, not when it is bound, so logging in
                // while the list is shown takes effect on the next tap.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, SchoolPaperActivity.class).putExtra("id", item.id));
                }
            }
        });
    }
}
