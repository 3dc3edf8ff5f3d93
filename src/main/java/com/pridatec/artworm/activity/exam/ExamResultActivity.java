/*
 * Shows the outcome page after an exam step, either a material review (isExamCheck) or a work
 * submission, each in a success or failure variant (isCheckFail). actionStart packs the two flags
 * and the ExamInfo into the Intent, and initView reads them back. setListener then chooses which
 * of the note text and the failure image is visible, and with which icon and string. The top-bar
 * back, the confirm button and the hardware back key all go through onBackConfirm. Only a failed
 * material review sends stopExamJoin; its response in httpResponse shows a toast on a non-1 code
 * and closes the page 1.5 s later.
 */
package com.pridatec.artworm.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ExamInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.RoundImageView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ExamResultActivity extends BaseActivity {
    private ExamInfo examInfo;
    /**
     * Defaults of true and false apply when the Intent carries no such extras, because initView
     * passes the current values as the fallbacks.
     */
    private boolean isExamCheck = true;
    private boolean isCheckFail = false;

    public static void actionStart(Context context, ExamInfo examInfo, boolean isExamCheck, boolean isCheckFail) {
        Intent intent = new Intent(context, ExamResultActivity.class);
        intent.putExtra("isExamCheck", isExamCheck);
        intent.putExtra("isCheckFail", isCheckFail);
        intent.putExtra("examInfo", examInfo);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_result_notes)
    TextView tvResultNotes;
    @BindView(R.id.tv_result_confirm)
    TextView tvResultConfirm;
    @BindView(R.id.riv_result_exam_fail)
    RoundImageView rivResultExamFail;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.exam_activity_result);
        isExamCheck = getIntent().getBooleanExtra("isExamCheck", isExamCheck);
        isCheckFail = getIntent().getBooleanExtra("isCheckFail", isCheckFail);
        // examInfo is read only by stopExamJoin, which means only on the failed material-review
        // path.
        examInfo = getIntent().getParcelableExtra("examInfo");
    }

    @Override
    public void setListener() {
        setTopBar("我的考级");
        setTopBarLeftClick(new BaseActivity.OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                onBackConfirm();
            }
        });
        // In material-review mode the image is always hidden and the note is shown with an icon
        // above its text; only the icon and the string differ between failure and success.
        if (isExamCheck) {
            rivResultExamFail.setVisibility(View.GONE);
            tvResultNotes.setVisibility(View.VISIBLE);
            if (isCheckFail) {
                //材料审核失败（一个图片一个文字）
                Drawable drawable = getResources().getDrawable(R.drawable.exam_icon_check_fail);
                // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are
                // set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvResultNotes.setCompoundDrawablePadding(5);
                tvResultNotes.setCompoundDrawables(null, drawable, null, null);
                tvResultNotes.setText(getString(R.string.exam_commit_material_fail));
            } else {
                //材料提交成功（一个图片一个文字）
                Drawable drawable_succeed = getResources().getDrawable(R.drawable.icon_toast_succeed);
                drawable_succeed.setBounds(0, 0, drawable_succeed.getMinimumWidth(), drawable_succeed.getMinimumHeight());
                tvResultNotes.setCompoundDrawablePadding(5);
                tvResultNotes.setCompoundDrawables(null, drawable_succeed, null, null);
                tvResultNotes.setText(getResources().getString(R.string.exam_commit_material_fail));
                tvResultNotes.setText(getResources().getString(R.string.exam_commit_material));
            }
        } else {
            // In work mode both branches set the same text; a failure shows only the image, and a
            // success shows only the text.
            if (isCheckFail) {
                tvResultNotes.setText(getResources().getString(R.string.exam_commit_works));
                rivResultExamFail.setVisibility(View.VISIBLE);
                tvResultNotes.setVisibility(View.GONE);
            } else {
                tvResultNotes.setText(getResources().getString(R.string.exam_commit_works));
                rivResultExamFail.setVisibility(View.GONE);
                tvResultNotes.setVisibility(View.VISIBLE);
            }
        }
        tvResultConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackConfirm();
            }
        });
    }

    @Override
    public void setOthers() {

    }

    public void stopExamJoin() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        // The server identifies the participation by testing_user_id, together with the session
        // token.
        map.put("testing_user_id", examInfo.getTesting_user_id());

        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().stopExamJoin(CreateParamsUtil.createRequestBody(map));
        // This is the only request here, sent with request code 0; httpResponse therefore does not
        // branch on the code.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 0);
    }

    @Override
    public void httpResponse(Object mBaseModel, boolean isSucess, int requestCode) {
        dismissLoading();
        BaseModel baseModel = (BaseModel) mBaseModel;
        // Any code other than 1 shows the server msg as a toast, but the page still closes
        // afterwards.
        if (!(baseModel.code == 1)) {
            toastMsg(baseModel.msg, 0);
        }
        // The page finishes 1.5 s after the response, whatever the outcome.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    /**
     * Only a failed material review (true, true) goes through the server first, and the finish
     * then happens in httpResponse. Every other combination finishes at once.
     */
    public void onBackConfirm() {
        if (isExamCheck) {
            if (isCheckFail) {
                stopExamJoin();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackConfirm();
            // Returning true consumes the key, so the default back handling never finishes the
            // page before onBackConfirm has decided.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
