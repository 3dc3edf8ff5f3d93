/*
 * Lists papers by title and learner count and decides which screen opens when a row is tapped.
 * Login opens when no token is stored, and the member screen opens when the user's vipStatus is
 * not "1". Otherwise PaperDetailsActivity opens with the paper id and the schoolID given at
 * construction.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.login.LoginActivity;
import com.pridatec.artworm.activity.mine.MemberActivity;
import com.pridatec.artworm.activity.paper.PaperDetailsActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.PaperInfo;

import java.util.List;

public class PaperDescAdapter extends BaseQuickAdapter<PaperInfo, BaseViewHolder> {
    /**
     * Passed unchanged to every details screen this adapter opens.
     */
    int schoolID = 0;
    public PaperDescAdapter(List<PaperInfo> data, int schoolID) {
        super(R.layout.recy_paper_desc, data);
        this.schoolID=schoolID;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PaperInfo item) {
        helper.setText(R.id.tv_paper_name, item.title);
        helper.setText(R.id.tv_num, item.xuexi_num + "人已学习");
        helper.setOnClickListener(R.id.ll_view, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else if (!"1".equals(App.getInstance().dataBasic.vipStatus)) {
                    mContext.startActivity(new Intent(mContext, MemberActivity.class).putExtra("url", "http://wwww.baidu.com"));
                } else {
                    mContext.startActivity(new Intent(mContext, PaperDetailsActivity.class).putExtra("id", item.id).putExtra("schoolID",schoolID));
                }
            }
        });
    }
}
