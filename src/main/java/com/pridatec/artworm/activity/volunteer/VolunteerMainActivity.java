/*
 * Shows the volunteer entry screen with three tappable rows. Two of the rows open a dialog with
 * the same drawable, and the third only shows a toast. initView sets the status bar and the
 * layout, setListener makes the activity the click handler of all three rows, and setOthers sets
 * the title. setListener dereferences the bound rows, so it relies on the binding having run after
 * setContentView.
 */
package com.pridatec.artworm.activity.volunteer;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.dialog.DialogEventView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

/**
 * @DESC : 志愿填报选择
 */
public class VolunteerMainActivity extends BaseActivity {

    @BindView(R.id.volunteer_zhechuan_lin)
    LinearLayout volunteer_zhechuan_lin;
    @BindView(R.id.volunteer_zhongchuna_lin)
    LinearLayout volunteer_zhongchuna_lin;
    @BindView(R.id.volunteer_zhiyuantaibao_lin)
    LinearLayout volunteer_zhiyuantaibao_lin;
    DialogEventView dialogEventView;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white,true);
        setContentView(R.layout.activity_volunteer_main);
    }

    @Override
    public void setListener() {
        // All three rows share this activity's onClick, which tells them apart by view id.
        volunteer_zhiyuantaibao_lin.setOnClickListener(this);
        volunteer_zhongchuna_lin.setOnClickListener(this);
        volunteer_zhechuan_lin.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("志愿填报");
    }

    @Override
    public void httpResponse(Object bean, boolean isSuccess, int requestCode) {

    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, and then this switch handles only the three row ids; any
        // other id falls through untouched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.volunteer_zhechuan_lin:
                // Every tap builds a new dialog and stores it in the field, replacing any earlier
                // one, so the field holds only the latest dialog.
                dialogEventView = new DialogEventView(this, R.drawable.volunteer_dialog, () -> {
                });
                dialogEventView.show();
                break;
            case R.id.volunteer_zhongchuna_lin:
                dialogEventView = new DialogEventView(this, R.drawable.volunteer_dialog, () -> {
                });
                dialogEventView.show();
                break;
            case R.id.volunteer_zhiyuantaibao_lin:
                // This row opens nothing and only shows a toast.
                toastMsg("敬请期待");
                break;
        }
    }
}
