/*
 * Shows one course teacher's avatar, name, upload time and a list of content items, all read from
 * a CourseDescInfo passed in the "details" argument. initView inflates the layout, reads that
 * argument and builds the content adapter. setListener attaches the adapter to the bound
 * RecyclerView, so it depends on initView having run first. setOthers fills the header views, and
 * no HTTP replies are handled.
 */
package com.pridatec.artworm.fragment.course;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.adapter.DetailsContentAdapter;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseFragment;
import com.pridatec.artworm.bean.CourseDescInfo;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.views.RoundImageView;

public class CourseTeacherFragment extends BaseFragment {

    @BindView(R.id.iv_teacher)
    RoundImageView ivTeacher;

    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.recy_content)
    RecyclerView recyContent;

    DetailsContentAdapter adapter;

    CourseDescInfo descInfo;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_course_teacher, null);
        // Precondition: the arguments must hold a Serializable CourseDescInfo under "details" with
        // a non-null teacher, since the next line dereferences it unchecked.
        descInfo = (CourseDescInfo) getArguments().getSerializable("details");
        // The adapter gets the display width minus dp(42); if the width is 1080 and dp(42) returns
        // 126, it receives 954.
        adapter = new DetailsContentAdapter(descInfo.teacher.content, Utils.getDisplayWidth(getActivity()) - dp(42));
    }

    @Override
    public void setListener() {
        recyContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyContent.setAdapter(adapter);
    }

    @Override
    public void setOthers() {
        if (descInfo != null) {
            App.setImage(getActivity(), descInfo.teacher.avatar, ivTeacher);
            tvTeacherName.setText(descInfo.teacher.name);
            // The upload time is shown after a fixed label, with create_time appended as is.
            tvTime.setText("上传时间：" + descInfo.teacher.create_time);
        }
    }

    @Override
    public void httpResponse(Object result, boolean success, int requestCode) {

    }
}
