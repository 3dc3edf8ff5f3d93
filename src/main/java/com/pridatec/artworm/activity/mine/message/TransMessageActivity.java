/*
 * Shows the trade-message screen as a list with its own back icon and title; the adapter starts
 * with no rows. initView sets the layout, setListener wires up the list, and setOthers fills in
 * the title bar. Tapping the back icon finishes the activity through the click binding.
 */
package com.pridatec.artworm.activity.mine.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.TransMessageAdapter;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.mclibrary.utils.function.ItemDecortion;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

/**
 * 个人中心---消息中心---交易消息
 */
public class TransMessageActivity extends BaseActivity {
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy_message)
    RecyclerView recyMessage;
    TransMessageAdapter adapter;
    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_message);
        // The adapter is created here with no data, and setListener attaches it to the list.
        adapter = new TransMessageAdapter(R.layout.recy_message_trans,null);
    }

    @Override
    public void setListener() {
        recyMessage.setLayoutManager(new LinearLayoutManager(this));
        recyMessage.addItemDecoration(new ItemDecortion(dp(12),0));
        recyMessage.setAdapter(adapter);
    }

    @Override
    public void setOthers() {
        // This screen sets its own back icon image and title text; it does not call setTopBar as
        // the other message screens do.
        ivTitleLeft.setImageResource(R.drawable.bg_22);
        tvTitle.setText("交易消息");
    }



    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {

    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked() {
        // Closing the activity is the back icon's only action.
        finish();
    }
}
