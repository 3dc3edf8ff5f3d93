/*
 * Lets the user pick majors from the list in App's basic data, shown in a three-column grid, and
 * returns the choice to the caller through setResult. The launching intent's "selectMore" flag,
 * true by default, picks the mode. In single mode a tap returns that MajorBean at once, and the
 * message and submit button are hidden. In multi mode the submit button returns the selected beans
 * whose type is 1, as a list. setListener uses the adapter built in initView, so it must run after
 * initView.
 */
package com.pridatec.artworm.activity.mine.info;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.MajorSelectAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.MajorBean;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.ItemDecortion;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MajorSelectActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.recy_major)
    RecyclerView recyMajor;
    @BindView(R.id.btn_submit)
    StateButton btnSubmit;
    MajorSelectAdapter adapter;

    /**
     * Read from the intent in initView; the listener, sovleView and the adapter all branch on it.
     */
    private Boolean isSelectMore = true;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_major);
        isSelectMore = getIntent().getBooleanExtra("selectMore", true);
        // The grid shows whatever the majorBeans list in App's basic data holds when the adapter
        // is built.
        adapter = new MajorSelectAdapter(R.layout.recy_major, App.getInstance().getDataBasic().majorBeans);
        adapter.setSelectMore(isSelectMore);
    }

    @Override
    public void setListener() {
        recyMajor.setLayoutManager(new GridLayoutManager(this, 3));
        recyMajor.setAdapter(adapter);
        adapter.setListener(new MajorSelectAdapter.OnDataSelectListener() {
            @Override
            public void onDataSelect(MajorBean majorBean) {
                // In multi mode a tap only changes the selection; results leave through submit.
                if (!isSelectMore) {
                    Intent intent = new Intent();
                    intent.putExtra("select", majorBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Both gap sizes are given in dp and converted to pixels for this screen.
        recyMajor.addItemDecoration(new ItemDecortion(Utils.dp2Px(this, 22), Utils.dp2Px(this, 17)));
    }

    @Override
    public void setOthers() {
        sovleView();
    }

    private void sovleView() {
        // Single mode needs no submit step, so the hint and button are hidden and the title
        // changed. Multi mode keeps the layout as it is.
        if (!isSelectMore) {
            tvMsg.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            tvTitle.setText("全部专业");
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // With nothing selected, a toast is shown and the screen stays open.
                if (adapter.getSelect().size() < 1) {
                    toastMsg("请选择你艺考方向");
                } else {
                    submit();
                }

                break;
        }
    }

    private void submit() {
        Intent intent = new Intent();
        List<MajorBean> majorBeen = new ArrayList<>();
        for (MajorBean majorBean : adapter.getSelect()) {
            // Only beans with type 1 are kept, so the result can be shorter than the selection.
            // For example, picking three beans of which one has type 1 returns a one-item list,
            // and the list is empty if none has type 1.
            if (majorBean.type == 1) {
                majorBeen.add(majorBean);
            }
        }
        // The list goes under the same "select" key as single mode, but here the extra holds a
        // list, not one MajorBean.
        intent.putExtra("select", (Serializable) majorBeen);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int what) {

    }
}
