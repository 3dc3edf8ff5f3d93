/*
 * Shows the outcome of a quiz match. It reads a mode, an answer count and a topic string from the
 * launching Intent and posts the count and topics to the server. From the reply it fills either
 * one player per side (type 1) or three per side. A second request fetches share data and shows or
 * hides the share button. Both replies return through httpResponse, told apart by tag 1 and 2. The
 * buttons either start a new match in the same mode or share the result.
 */
package com.pridatec.artworm.activity.cultural;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AnswerResultInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.ShareInfo;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 文化答题结果
 */

public class CulturalResultActivity extends BaseActivity {
    /**
     * All view fields are assigned by the generated binder and set to null by its unbinder, so
     * they are valid only while bound.
     */
    @BindView(R.id.answer_result_title_img)
    ImageView answer_result_title_img;
    @BindView(R.id.answer_result_title_left_img)
    ImageView answer_result_title_left_img;
    @BindView(R.id.answer_result_title_right_img)
    ImageView answer_result_title_right_img;

    /**
     * Per-side totals. In type 1 each equals that side's single player number; otherwise each is
     * the sum over three players.
     */
    @BindView(R.id.answer_result_score_left_tv)
    TextView answer_result_score_left_tv;
    @BindView(R.id.answer_result_score_right_tv)
    TextView answer_result_score_right_tv;

    @BindView(R.id.answer_result_again_itn)
    ImageButton answer_result_again_itn;
    @BindView(R.id.answer_result_share_itn)
    ImageButton answer_result_share_itn;

    /**
     * addView makes a slot container visible when it fills it. Slots 2 and 3 on each side are only
     * made visible when type is not 1.
     */
    @BindView(R.id.answer_result_left_1)
    RelativeLayout answer_result_left_1;
    @BindView(R.id.answer_result_name_left_1)
    TextView answer_result_name_left_1;
    @BindView(R.id.answer_result_number_left_1)
    TextView answer_result_number_left_1;
    @BindView(R.id.answer_result_photo_left_1)
    ImageView answer_result_photo_left_1;


    @BindView(R.id.answer_result_left_2)
    RelativeLayout answer_result_left_2;
    @BindView(R.id.answer_result_name_left_2)
    TextView answer_result_name_left_2;
    @BindView(R.id.answer_result_number_left_2)
    TextView answer_result_number_left_2;
    @BindView(R.id.answer_result_photo_left_2)
    ImageView answer_result_photo_left_2;
    @BindView(R.id.answer_result_left_3)
    RelativeLayout answer_result_left_3;
    @BindView(R.id.answer_result_name_left_3)
    TextView answer_result_name_left_3;
    @BindView(R.id.answer_result_number_left_3)
    TextView answer_result_number_left_3;
    @BindView(R.id.answer_result_photo_left_3)
    ImageView answer_result_photo_left_3;
    @BindView(R.id.answer_result_right_1)
    RelativeLayout answer_result_right_1;
    @BindView(R.id.answer_result_name_right_1)
    TextView answer_result_name_right_1;
    @BindView(R.id.answer_result_number_right_1)
    TextView answer_result_number_right_1;
    @BindView(R.id.answer_result_photo_right_1)
    ImageView answer_result_photo_right_1;
    @BindView(R.id.answer_result_right_2)
    RelativeLayout  answer_result_right_2;
    @BindView(R.id.answer_result_name_right_2)
    TextView answer_result_name_right_2;
    @BindView(R.id.answer_result_number_right_2)
    TextView answer_result_number_right_2;
    @BindView(R.id.answer_result_photo_right_2)
    ImageView answer_result_photo_right_2;
    @BindView(R.id.answer_result_right_3)
    RelativeLayout answer_result_right_3;
    @BindView(R.id.answer_result_name_right_3)
    TextView answer_result_name_right_3;
    @BindView(R.id.answer_result_number_right_3)
    TextView answer_result_number_right_3;
    @BindView(R.id.answer_result_photo_right_3)
    ImageView answer_result_photo_right_3;



    /**
     * Set only by a tag 1 reply with code 1, immediately before addView reads it.
     */
    AnswerResultInfo answerResultInfo;

    /**
     * Set only by a tag 2 reply with code 1. The share click reads its four fields.
     */
    ShareInfo shareInfo;
    /**
     * 1 selects the one-player-per-side layout, and any other value selects three per side. The
     * value is forwarded unchanged when restarting a match.
     */
    int type = 1;

    /**
     * Sent to the server under the "answer" key.
     */
    int number=0;
    /**
     * Sent to the server under the "topic" key after its last character is removed.
     */
    String errorStr="";

    /**
     * The status bar is made transparent before the layout is set. Missing extras fall back to
     * type 1 and number 0.
     */
    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_answer_result);
        type = getIntent().getIntExtra("type", 1);
        number = getIntent().getIntExtra("number", 0);
        errorStr = getIntent().getStringExtra("errorStr");
        // drop the trailing separator
        if(!errorStr.equals("")) {
            // The empty check keeps substring(0, -1) from being reached, which would throw. A
            // 6-character string becomes its first 5 characters.
            errorStr=errorStr.substring(0,errorStr.length() - 1);
        }
    }

    /**
     * The activity is the listener for both buttons, and onClick dispatches by view id.
     */
    @Override
    public void setListener() {
        answer_result_again_itn.setOnClickListener(this);
        answer_result_share_itn.setOnClickListener(this);
    }

    /**
     * The share request (tag 2) is issued before the result request (tag 1). Each reply is handled
     * independently in httpResponse, so neither depends on the other having arrived.
     */
    @Override
    public void setOthers() {
        setTopBar("");
        setTopBarBg(1);
        setTopLeftDraw(R.drawable.money_return_press_icon);
        getAnswerShareInfo();

        getMatchResult();

    }

    /**
     * Shows the loading indicator, then posts the token, answer count and topic string as the
     * request body. Tag 1 routes the reply to the result branch, which is the only branch that
     * dismisses the indicator.
     */
    private void getMatchResult() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("answer",number);
        map.put("topic",errorStr);
        Observable<BaseModel<AnswerResultInfo>> modelObservable = RtRxOkHttp.getApiService().getAnswerResultInfo
                (CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(modelObservable, this,1);
    }

    /**
     * Requests share data for the fixed id "3", sent as a string. No loading indicator is shown,
     * and tag 2 routes the reply.
     */
    public void getAnswerShareInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        map.put("id","3");
        Observable<BaseModel<ShareInfo>> modelAnswer = RtRxOkHttp.getApiService().getShareInfo
                (CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(modelAnswer, this, 2);
    }

    /**
     * A reply is used only when both the transport succeeds and the body code is 1. The unchecked
     * casts rely on each tag matching the Observable type used when the request was issued.
     */
    @Override
    public void httpResponse(Object tData, boolean success, int tag) {
        switch (tag) {
            case 1:
                if (success) {
                    BaseModel<AnswerResultInfo> baseModel = (BaseModel<AnswerResultInfo>) tData;
                    if (baseModel.code == 1) {
                        answerResultInfo= baseModel.data;
                        addView();
                    }
                }

                break;
            case 2:
                // A successful reply with a code other than 1 leaves the button state unchanged.
                // Only a failed request hides and disables it.
                if (success) {
                    BaseModel<ShareInfo> baseModel = (BaseModel<ShareInfo>) tData;
                    if (baseModel.code == 1) {
                        shareInfo = baseModel.data;
                        answer_result_share_itn.setEnabled(true);
                        answer_result_share_itn.setVisibility(View.VISIBLE);
                    }
                } else {
                    answer_result_share_itn.setEnabled(false);
                    answer_result_share_itn.setVisibility(View.GONE);
                }
                break;
        }
        // Only the result reply hides the loading indicator, since only that request shows it.
        if (tag == 1) {
            dismissLoading();
        }
    }

    /**
     * The base class handles the click first, and then this switch acts on the two result buttons.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.answer_result_again_itn:
                // Passing type keeps the same match mode. finish removes this screen, so going
                // back from the new match skips the old result.
                startActivity(new Intent(this,CulturalMatchingActivity.class).putExtra("type",type));
                finish();
                break;
            case R.id.answer_result_share_itn:
                // The arguments are passed in the order url, title, image, content.
                showShare(this, shareInfo.share_url,
                        shareInfo.title,
                        shareInfo.share_img,shareInfo.content);
                break;

        }
    }

    /**
     * Fills the screen from answerResultInfo. Winner 0 selects one set of three title drawables
     * and any other value selects the other set. Type 1 reads content entries 0 (left) and 1
     * (right). Other types read entries 0–2 for the left and 3–5 for the right, so the list must
     * hold at least six entries.
     */
    public void addView(){
        if (answerResultInfo.winner==0){
            answer_result_title_img.setImageDrawable(getResources().getDrawable(R.drawable.shibi));
            answer_result_title_left_img.setImageDrawable(getResources().getDrawable(R.drawable.shibi_zuoxia));
            answer_result_title_right_img.setImageDrawable(getResources().getDrawable(R.drawable.shibi_youxia));
        }else {
            answer_result_title_img.setImageDrawable(getResources().getDrawable(R.drawable.shengli));
            answer_result_title_left_img.setImageDrawable(getResources().getDrawable(R.drawable.shegnli_zuoxia));
            answer_result_title_right_img.setImageDrawable(getResources().getDrawable(R.drawable.shegnli_youxia));
        }
        if (type==1) {
            // Prefixing "" turns the int into a String, so setText shows the number and does not
            // treat it as a resource id.
            answer_result_score_left_tv.setText("" + answerResultInfo.content.get(0).number);
            answer_result_score_right_tv.setText("" + answerResultInfo.content.get(1).number);
            answer_result_number_left_1.setText(""+answerResultInfo.content.get(0).number);
            answer_result_number_right_1.setText(""+answerResultInfo.content.get(1).number);
            App.setImage(this, answerResultInfo.content.get(0).avatar, answer_result_photo_left_1);
            App.setImage(this, answerResultInfo.content.get(1).avatar, answer_result_photo_right_1);

            answer_result_name_left_1.setText(answerResultInfo.content.get(0).username);
            answer_result_name_right_1.setText(answerResultInfo.content.get(1).username);
            answer_result_left_1.setVisibility(View.VISIBLE);
            answer_result_right_1.setVisibility(View.VISIBLE);
        }else {
            // A side's score is the sum of its three players. For example, numbers 3, 5 and 2 give
            // a left score of "10". The parentheses make the addition happen before the string
            // concatenation.
            answer_result_score_left_tv.setText("" + (answerResultInfo.content.get(0).number+answerResultInfo.content.get(1).number+answerResultInfo.content.get(2).number));
            answer_result_score_right_tv.setText("" + (answerResultInfo.content.get(3).number+answerResultInfo.content.get(4).number+answerResultInfo.content.get(5).number));

            // Each slot shows its own player's number. Slots map to list positions left 1–3 = 0–2
            // and right 1–3 = 3–5.
            answer_result_number_left_1.setText(""+answerResultInfo.content.get(0).number);
            answer_result_number_left_2.setText(""+answerResultInfo.content.get(1).number);
            answer_result_number_left_3.setText(""+answerResultInfo.content.get(2).number);
            answer_result_number_right_1.setText(""+answerResultInfo.content.get(3).number);
            answer_result_number_right_2.setText(""+answerResultInfo.content.get(4).number);
            answer_result_number_right_3.setText(""+answerResultInfo.content.get(5).number);
            App.setImage(this, answerResultInfo.content.get(0).avatar, answer_result_photo_left_1);
            App.setImage(this, answerResultInfo.content.get(1).avatar, answer_result_photo_left_2);
            App.setImage(this, answerResultInfo.content.get(2).avatar, answer_result_photo_left_3);
            App.setImage(this, answerResultInfo.content.get(3).avatar, answer_result_photo_right_1);
            App.setImage(this, answerResultInfo.content.get(4).avatar, answer_result_photo_right_2);
            App.setImage(this, answerResultInfo.content.get(5).avatar, answer_result_photo_right_3);

            answer_result_name_left_1.setText(answerResultInfo.content.get(0).username);
            answer_result_name_left_2.setText(answerResultInfo.content.get(1).username);
            answer_result_name_left_3.setText(answerResultInfo.content.get(2).username);
            answer_result_name_right_1.setText(answerResultInfo.content.get(3).username);
            answer_result_name_right_2.setText(answerResultInfo.content.get(4).username);
            answer_result_name_right_3.setText(answerResultInfo.content.get(5).username);
            // All six containers are made visible only after their contents are set.
            answer_result_left_1.setVisibility(View.VISIBLE);
            answer_result_left_2.setVisibility(View.VISIBLE);
            answer_result_left_3.setVisibility(View.VISIBLE);
            answer_result_right_1.setVisibility(View.VISIBLE);
            answer_result_right_2.setVisibility(View.VISIBLE);
            answer_result_right_3.setVisibility(View.VISIBLE);
        }
    }

}
