/*
 * Volunteer-application menu screen with three tappable rows. The layout is set in initView and
 * the rows are wired to this activity's own onClick in setListener. Two rows open the same image
 * prompt dialog, and the third shows a "coming soon" toast. The screen makes no requests of its
 * own, so httpResponse is left empty.
 */
package com.pridatec.artworm.activity.more.volunteer;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.dialog.DialogEventView;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

public class VolunteerMainActivity extends BaseActivity {

    @BindView(R.id.volunteer_zhechuan_lin)
    LinearLayout volunteer_zhechuan_lin;
    @BindView(R.id.volunteer_zhongchuna_lin)
    LinearLayout volunteer_zhongchuna_lin;
    @BindView(R.id.volunteer_zhiyuantaibao_lin)
    LinearLayout volunteer_zhiyuantaibao_lin;
    /**
     * Holds the most recently created prompt dialog. Each tap on either of the first two rows
     * replaces it.
     */
    DialogEventView dialogEventView;

    @Override
    public void initView() {
        // Uses a white status bar with the light flag set, before the content view is inflated.
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_volunteer_main);
    }

    @Override
    public void setListener() {
        // All three rows use the activity itself as listener, so the bound views must be non-null
        // by the time this runs.
        volunteer_zhiyuantaibao_lin.setOnClickListener(this);
        volunteer_zhongchuna_lin.setOnClickListener(this);
        volunteer_zhechuan_lin.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("志愿填报");
    }


    @Override
    public void onClick(View v) {
        // The base handling runs first, and then this switch acts on the row's id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.volunteer_zhechuan_lin:
                // The confirm callback is empty, so confirming only does whatever DialogEventView
                // itself does. The second row below shows the identical dialog.
                dialogEventView = new DialogEventView(VolunteerMainActivity.this, R.drawable.volunteer_dialog, new DialogEventView.PromptClickSureListener() {
                    @Override
                    public void onSure() {
                    }
                });
                dialogEventView.show();
                break;
            case R.id.volunteer_zhongchuna_lin:
                dialogEventView = new DialogEventView(VolunteerMainActivity.this, R.drawable.volunteer_dialog, new DialogEventView.PromptClickSureListener() {
                    @Override
                    public void onSure() {
                    }
                });
                dialogEventView.show();
                break;
            case R.id.volunteer_zhiyuantaibao_lin:
                // This row has no screen yet and only shows a toast.
                toastMsg("敬请期待");
                break;
           default:
                break;
        }
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int requestCode) {

    }

}
