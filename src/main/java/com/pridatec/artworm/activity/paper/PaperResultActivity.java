/*
 * Shows the outcome of a finished exercise. The question list, paper id and name arrive through
 * the Intent extras set in actionStart. setListener joins the question ids into a bracketed list
 * and sends it through uploadErrorIds. On success, the result line shows the question count with
 * part of it colored red. Either button leaves this screen: one reopens the paper through
 * PaperCulturalDetailsActivity, the other opens CulturalErrorActivity.
 */
package com.pridatec.artworm.activity.paper;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.cultural.CulturalErrorActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.QuestionInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaperResultActivity extends BaseActivity {

    @BindView(R.id.tv_paper_result)
    TextView tvPaperResult;
    @BindView(R.id.tv_paper_again)
    TextView tvPaperAgain;
    @BindView(R.id.tv_paper_look_error)
    TextView tvPaperLookError;
    List<QuestionInfo> questionInfoList;
    String answerIdStr;
    int paperId;//考试编号
    String paperName;

    /**
     * The list must be Serializable at runtime, since it is cast for putExtra. nature_id is stored
     * as the "paperId" extra.
     */
    public static void actionStart(Context context, List<QuestionInfo> questionInfoList, int nature_id,String name) {
        Intent intent = new Intent(context, PaperResultActivity.class);
        intent.putExtra("questionInfoList", (Serializable) questionInfoList);
        intent.putExtra("paperId", nature_id);
        intent.putExtra("paperName", name);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.paper_activity_result);
        questionInfoList = (List<QuestionInfo>) getIntent().getSerializableExtra("questionInfoList");
        // Falls back to the field's current value, 0, when no "paperId" extra was given.
        paperId = getIntent().getIntExtra("paperId", paperId);
        paperName=getIntent().getStringExtra("paperName");
    }

    @Override
    public void setListener() {
        setTopBar("章节练习");
        if (null != questionInfoList) {
            // Ids 3, 7 and 9 build "3,7,9,". The trailing comma is then trimmed and the result
            // wrapped as "[3,7,9]". An empty list gives "[]".
            answerIdStr = "";
            for (QuestionInfo info : questionInfoList) {
                answerIdStr += info.id + ",";
            }
            if (answerIdStr.endsWith(",")) {
                answerIdStr = answerIdStr.substring(0, answerIdStr.length() - 1);
            }
            answerIdStr = "[" + answerIdStr + "]";
        }
        // Runs after the string is built, because the request sends answerIdStr as "id".
        getMatchResult();
    }

    @Override
    public void setOthers() {
        tvPaperLookError.setOnClickListener(this);
        tvPaperAgain.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_paper_again:
                PaperCulturalDetailsActivity.actionStart(this,paperId,paperName);
                break;
            case R.id.tv_paper_look_error:
                CulturalErrorActivity.actionStart(this);
                break;
            default:
                break;
        }
        // finish runs after every click that reaches this method, so the screen closes whichever
        // button was tapped.
        finish();
    }

    private void getMatchResult() {
        showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("access_token", App.getInstance().getToken());
        param.put("id", answerIdStr);
        Observable<BaseModel<String>> oj = RtRxOkHttp.getApiService().uploadErrorIds(CreateParamsUtil.createRequestBody(param));
        RtRxOkHttp.getInstance().createRtRx(oj, this, 1);
    }

    @Override
    public void httpResponse(Object obj, boolean isOk, int callType) {
        dismissLoading();
        if (!isOk) {
            return;
        }
        BaseModel baseModel = (BaseModel) obj;
        if (baseModel.code == 1) {
            // The format string gets the number of questions as its argument. changeColor then
            // restyles the formatted text.
            tvPaperResult.setText(String.format(getString(R.string.paper_commit_result), questionInfoList.size()));
            changeColor(tvPaperResult);
        }
    }

    //textView字体变色
    public void changeColor(TextView textView) {
        String numStr = textView.getText().toString();
        // Colors the part between the first and last space, with the end index exclusive. In "a 12
        // b", pos1 is 1 and pos2 is 4, so " 12" turns red.
        int pos1 = numStr.indexOf(" ");
        int pos2 = numStr.lastIndexOf(" ");
        SpannableStringBuilder stylebuilder = new SpannableStringBuilder(numStr);
        if (pos2 > stylebuilder.length()) {
            return;
        }
        stylebuilder.setSpan(new ForegroundColorSpan(0xffff0000), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(0xff2b343d);
        textView.setText(stylebuilder);
    }

}
