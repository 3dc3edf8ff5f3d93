/*
 * Shows a school detail screen with a header, a content list switched by a radio group, and a
 * second vertical list. initView sets the layout. setListener attaches the second list's adapter
 * and builds a two-column spacing decoration, and setOthers sets the title and shows the list mode
 * first. Each radio change calls showContent, which swaps the layout manager, adapter and
 * decoration on recyContent. The title-left view closes the activity.
 */
package com.pridatec.artworm.activity.school;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.CourseAdapter;
import com.pridatec.artworm.adapter.PaperDescAdapter;
import com.pridatec.artworm.adapter.SchoolMessageAdapter;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.RoundImageView;

public class SchoolDetailsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.iv_shcool_badge)
    RoundImageView ivShcoolBadge;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_school_batch)
    TextView tvSchoolBatch;
    @BindView(R.id.tv_student_num)
    TextView tvStudentNum;
    @BindView(R.id.rg_content)
    RadioGroup rgContent;
    @BindView(R.id.recy_content)
    RecyclerView recyContent;
    @BindView(R.id.btn_content_more)
    StateButton btnContentMore;
    @BindView(R.id.recy_school_new)
    RecyclerView recySchoolNew;

    /**
     * Replaced on every showContent call; it holds whichever adapter recyContent currently uses.
     */
    BaseQuickAdapter contentAdapter;
    /**
     * Built once in setListener and reused, so showContent adds and removes the same instance.
     */
    RecyclerView.ItemDecoration itemDecoration;
    
    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_school_details);
    }

    @Override
    public void setListener() {
        // Uses bound views, so binding must be complete first. itemDecoration is also assigned
        // here, so this must run before showContent.
        recySchoolNew.setLayoutManager(new LinearLayoutManager(this));
        recySchoolNew.setAdapter(new SchoolMessageAdapter(null));

        rgContent.setOnCheckedChangeListener(this);
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
                super.getItemOffsets(outRect, position, parent);
                // Even positions get the wider left margin and odd ones the wider right, to fit
                // two grid columns. Position 4 gets left dp(16) and right dp(7); position 3 gets
                // left dp(7) and right dp(16).
                if (position % 2 == 0) {
                    outRect.left = dp(16);
                    outRect.right = dp(7);
                } else {
                    outRect.left = dp(7);
                    outRect.right = dp(16);
                }
                outRect.top = dp(5);
                outRect.bottom = dp(5);
            }
        };
    }

    /**
     * Type 0 gives a single-column list with PaperDescAdapter and no decoration. Any other value
     * gives a two-column grid with CourseAdapter and the spacing decoration. A new adapter is
     * built each time, so earlier items are not carried over.
     */
    private void showContent(int type) {
        if (type == 0) {
            btnContentMore.setText("更多视频");
            recyContent.setLayoutManager(new LinearLayoutManager(this));
            contentAdapter = new PaperDescAdapter(null, 0);
            // Removing the decoration keeps the grid margins off the list rows after switching
            // back from the grid.
            recyContent.removeItemDecoration(itemDecoration);
            recyContent.setAdapter(contentAdapter);
        } else {
            btnContentMore.setText("更多艺考真题");
            recyContent.setLayoutManager(new GridLayoutManager(this, 2));
            // Paired with the removal on the list path, so the spacing applies only while the grid
            // is shown.
            recyContent.addItemDecoration(itemDecoration);
            contentAdapter = new CourseAdapter(null);
            recyContent.setAdapter(contentAdapter);
        }
    }

    @Override
    public void setOthers() {
        setTopBar("四川传媒学院");
        // Starts in list mode, the same mode the rb_paper handler selects.
        showContent(0);
    }

    @Override
    public void httpResponse(Object o, boolean isOK, int requestCode) {

    }

    @OnClick({R.id.iv_title_left,R.id.btn_content_more})
    public void onViewClicked(View view) {
        // The shared click handler tells the two bound views apart by id.
        if (view.getId() == R.id.iv_title_left)
            finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rb_course selects the grid mode and rb_paper the list mode; any other id leaves the
        // content unchanged.
        if(checkedId==R.id.rb_course){
            showContent(1);
        }
        if(checkedId==R.id.rb_paper){
            showContent(0);
        }
    }
}
