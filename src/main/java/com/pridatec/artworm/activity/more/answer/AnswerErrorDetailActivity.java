/*
 * Shows one question from a list of wrongly answered questions passed in through the intent, with
 * its options and the correct option highlighted. The user can step backward and forward through
 * the list. initView reads the start position and the list, and setOthers loads that question and
 * sets the two navigation buttons. onClick moves position and reloads, and httpResponse (request
 * code 1) fills the question text and up to four option views from the server reply. position and
 * questionID are shared by these methods.
 */
package com.pridatec.artworm.activity.more.answer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AnswerErrorListInfo;
import com.pridatec.artworm.bean.AnswerMatchInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.http.createRequestBodyUtil;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerErrorDetailActivity extends BaseActivity {

    @BindView(R.id.answer_error_detail_question)
    TextView answerErrorDetailQuestion;
    /**
     * Ids of the four option views in display order; option i of a reply is drawn on answerID[i],
     * so a question can show at most four options.
     */
    int[] answerID = {R.id.answer_error_detail_answer1,R.id.answer_error_detail_answer2,R.id.answer_error_detail_answer3,R.id.answer_error_detail_answer4};
    @BindView(R.id.answer_error_detail_answer1)
    Button answerErrorDetailAnswer1;
    @BindView(R.id.answer_error_detail_answer2)
    Button answerErrorDetailAnswer2;
    @BindView(R.id.answer_error_detail_answer3)
    TextView answerErrorDetailAnswer3;
    @BindView(R.id.answer_error_detail_answer4)
    Button answerErrorDetailAnswer4;
    @BindView(R.id.answer_error_detail_over_btn)
    Button answerErrorDetailOver_btn;
    @BindView(R.id.answer_error_detail_next_btn)
    Button answerErrorDetailNext_btn;
    /**
     * Each successful detail reply replaces this object; the empty instance only fills the field
     * until then.
     */
    AnswerMatchInfo answerMatchInfo = new AnswerMatchInfo();
    int position,questionID;
    List<AnswerErrorListInfo> answerErrorListInfoList = new ArrayList<>();

    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_answer_error_detail);

        // Defaults to 0 when the caller passes no position.
        position = getIntent().getIntExtra("position",0);
        // This can be null if the extra is absent; getAnswerErrorDetailInfo checks for null before
        // it sends a request.
        answerErrorListInfoList = getIntent().getParcelableArrayListExtra("AnswerErrorListInfoList");
    }

    @Override
    public void setListener() {
        answerErrorDetailOver_btn.setOnClickListener(this);
        answerErrorDetailNext_btn.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("");
        setTopBarBg(1);
        setTopLeftDraw(R.drawable.money_return_press_icon);
        getAnswerErrorDetailInfo(position);
        // The last item shows only the previous button. With a one-item list, position 0 equals
        // size-1, so this branch wins and next is hidden. Middle positions leave both buttons as
        // they are.
        if (position == answerErrorListInfoList.size()-1){
            answerErrorDetailNext_btn.setVisibility(View.GONE);
            answerErrorDetailOver_btn.setVisibility(View.VISIBLE);
        }else if (position ==0){
            answerErrorDetailNext_btn.setVisibility(View.VISIBLE);
            answerErrorDetailOver_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.answer_error_detail_next_btn:
                // position is advanced before the bounds check. With three items at position 1, it
                // becomes 2, question 2 is loaded, and the check below hides next because 2 equals
                // size-1.
                position++;
                if (position<answerErrorListInfoList.size()){
                    getAnswerErrorDetailInfo(position);
                    answerErrorDetailOver_btn.setVisibility(View.VISIBLE);
                    answerErrorDetailNext_btn.setVisibility(View.VISIBLE);
                }
                if (position == answerErrorListInfoList.size()-1){
                    answerErrorDetailNext_btn.setVisibility(View.GONE);
                    answerErrorDetailOver_btn.setVisibility(View.VISIBLE);
                    toastMsg("后面没有题了！");
                }
                break;
            case R.id.answer_error_detail_over_btn:
                // Stepping back is refused at 0. From position 1 it moves to 0 and loads that
                // question, then the check below hides previous and shows next only if the list
                // has more than one item.
                if (position>0){
                    position--;
                    getAnswerErrorDetailInfo(position);
                    answerErrorDetailOver_btn.setVisibility(View.VISIBLE);
                    answerErrorDetailNext_btn.setVisibility(View.VISIBLE);
                }
                if (position ==0){
                    toastMsg("前面没有题了！");
                    answerErrorDetailOver_btn.setVisibility(View.GONE);
                    answerErrorDetailNext_btn.setVisibility(answerErrorListInfoList.size()>1 ? View.VISIBLE : View.GONE);
                }

                break;
        }
    }

    private void getAnswerErrorDetailInfo(int index) {
        if (answerErrorListInfoList !=null){
            // The check uses the field position; every caller passes position as index, so both
            // name the same item. When it is out of range, questionID keeps the id of the previous
            // question.
            if (position<answerErrorListInfoList.size()){
                questionID = answerErrorListInfoList.get(index).getId();
            }
            showLoading();
            Map<String,Object> params = new HashMap<>();
            params.put("access_token", App.getInstance().getToken());
            params.put("tid",questionID);
            Observable<BaseModel<AnswerMatchInfo>> getAnswerErrorDetailsObservable = RtRxOkHttp.getApiService().getAnswerErrorDetails(createRequestBodyUtil.createRequestBody(params));
            // Request code 1 sends the reply to case 1 of httpResponse.
            RtRxOkHttp.getInstance().createRtRx(getAnswerErrorDetailsObservable, this, 1);

        }else {
            toastMsg("请稍后再试！");
        }

    }

    @Override
    public void httpResponse(Object object, boolean success, int requestCode) {
        switch (requestCode){
            case 1:
                // Loading is dismissed whatever the outcome; on a failure, or a code other than 1,
                // the previous question stays on screen.
                dismissLoading();
                if (success){
                    BaseModel<AnswerMatchInfo> baseModel = (BaseModel<AnswerMatchInfo>)object;
                    if (baseModel.code ==1){
                        answerMatchInfo = baseModel.data;
                        answerErrorDetailQuestion.setText(answerMatchInfo.content);
                        // Show each option and highlight the correct answer; options are not selectable here
                        for (int i=0;i<answerMatchInfo.option.size();i++){
                            // Options are made unclickable because this screen only reviews
                            // answers and accepts none.
                            Button button = (Button)findViewById(answerID[i]);
                            button.setClickable(false);
                            button.setVisibility(View.VISIBLE);
                            button.setText(answerMatchInfo.option.get(i).title);
                            // An option is marked correct when its id equals the reply's answer.
                            // Every other option gets the default background, which also clears a
                            // highlight left by the previous question.
                            if (answerMatchInfo.option.get(i).id == answerMatchInfo.answer){
                                button.setBackgroundResource(R.drawable.answer_match_right);
                            }else{
                                button.setBackgroundResource(R.drawable.answer_match_default);
                            }
                        }
                        // Hides the option views the reply does not use; for example, with two
                        // options answer3 and answer4 are hidden.
                        for (int i=answerMatchInfo.option.size();i<answerID.length;i++){
                            findViewById(answerID[i]).setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }
}
