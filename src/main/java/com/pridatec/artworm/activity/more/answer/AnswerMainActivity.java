/*
 * Quiz hub screen. It shows the stored user's name and avatar, loads a ranking and places the top
 * avatars in three honour images, and loads rule text for the top bar's right button. The two
 * requests share httpResponse and are told apart by request code: 1 for the ranking and 2 for the
 * rules. onClick sends the user to 1v1 or 3v3 matching, a web page, the full ranking or the
 * wrong-answer list; the last button only shows a toast.
 */
package com.pridatec.artworm.activity.more.answer;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.WebActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AnswerRankingInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.dialog.DialogRewardRuleView;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.http.createRequestBodyUtil;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AnswerMainActivity extends BaseActivity {

    @BindView(R.id.answer_main_photo_img)
    ImageView answerMainPhoto_img;//头像

    @BindView(R.id.answer_main_name_tv)
    TextView answerMainName_tv;//用户名称

    @BindView(R.id.answer_main_honour1)
    ImageView answer_main_honour1;

    @BindView(R.id.answer_main_honour2)
    ImageView answer_main_honour2;

    @BindView(R.id.answer_main_honour3)
    ImageView answer_main_honour3;

    @BindView(R.id.answer_main_1v1)
    ImageButton answer_main_1v1;

    @BindView(R.id.answer_main_chicken)
    ImageButton answer_main_chicken;

    @BindView(R.id.answer_main_3v3)
    ImageButton answer_main_3v3;

    @BindView(R.id.answer_main_ranking)
    ImageButton answer_main_ranking;

    @BindView(R.id.answer_main_error)
    ImageButton answer_main_error;

    @BindView(R.id.answer_main_more)
    ImageButton answer_main_more;

    UserInfo userInfo;
    AnswerRankingInfo answerRankingInfo;

    /**
     * Ids of the honour images in ranking order. httpResponse indexes this array with the ranking
     * position, so at most three leaders can be shown.
     */
    int[] answer_main_honourID = {R.id.answer_main_honour1, R.id.answer_main_honour2
            , R.id.answer_main_honour3};

    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_answer_main);
    }

    @Override
    public void setListener() {
        answer_main_1v1.setOnClickListener(this);
        answer_main_3v3.setOnClickListener(this);
        answer_main_chicken.setOnClickListener(this);
        answer_main_ranking.setOnClickListener(this);
        answer_main_error.setOnClickListener(this);
        answer_main_more.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        // The right-hand top bar text is the label of the rules button, which gets its click
        // handler only in httpResponse.
        setTopBar("", "", "规则说明");
        setTopBarBg(1);
        setTopLeftDraw(R.drawable.money_return_press_icon);
        setTopRightColor("#FFFFFF");
        // Both requests are sent back to back, and their replies may arrive in either order. Only
        // the ranking request shows the loading indicator.
        getAnswerRule();
        getMatchRanking();
        // Name and avatar come from stored user info, not from either request.
        userInfo = App.getInstance().dataBasic.getUserInfo();
        answerMainName_tv.setText(userInfo.username);
        App.setImage(this, userInfo.avatar, answerMainPhoto_img);
    }

    //获取用户排行
    private void getMatchRanking() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        // Asks for up to 50 entries, although this screen reads at most the first three.
        map.put("limit", "50");

        Observable<BaseModel<AnswerRankingInfo>> observable = RtRxOkHttp
                .getApiService()
                .getAnswerRankingList(createRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    //排行规则
    private void getAnswerRule() {
        // The rules request sends an empty body, with no access token.
        Map<String, Object> map = new HashMap<>();

        Observable<BaseModel<String>> observable = RtRxOkHttp
                .getApiService()
                .getAnswerRule(createRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object json, boolean isSuccess, int requestCode) {
        // Failed replies are ignored for both request codes.
        if (isSuccess) {
            BaseModel model;
            int limitCount;//显示排行榜人数
            switch (requestCode) {
                case 1://获取排行榜
                    dismissLoading();
                    model = (BaseModel) json;
                    if (model.code == 1) {
                        answerRankingInfo = (AnswerRankingInfo) model.data;
                        // Caps the avatars at three. With 5 entries limitCount stays 3; with 2
                        // entries it drops to 2, so get(i) stays in range; with none, nothing is
                        // drawn.
                        limitCount = 3;
                        if (answerRankingInfo.ranking.size() <= limitCount) {
                            limitCount = answerRankingInfo.ranking.size();
                        }
                        for (int i = 0; i < limitCount; i++) {
                            // Looks up honour1, honour2 and honour3 by id in that order, rather
                            // than using the bound fields.
                            ImageView image = (ImageView) findViewById(answer_main_honourID[i]);
                            App.setImage(this, answerRankingInfo.ranking.get(i).avatar
                                    , image);
                        }
                    } else {
                        toastMsg(model.msg);
                    }
                    break;
                case 2://获取规则说明
                    dismissLoading();
                    // Final so the click listener below can read the rule text later, when the
                    // button is tapped.
                    final BaseModel<String> getRuleModel;
                    if (isSuccess) {
                        getRuleModel = (BaseModel<String>) json;
                        if (getRuleModel.code == 1) {
                            // The rules dialog is attached only after the rule text has arrived
                            // with code 1. A failed or non-1 reply leaves this class's listener
                            // unset.
                            setTopBarRightClick(new OnTopBarRightClickListener() {
                                @Override
                                public void OnClickTopBar(View view) {
                                    // Each tap builds a new dialog around the same rule text.
                                    // Touching outside the dialog dismisses it.
                                    final DialogRewardRuleView ruleView = new DialogRewardRuleView(AnswerMainActivity.this, getRuleModel.data);
                                    ruleView.setCanceledOnTouchOutside(true);
                                    ruleView.show();
                                }
                            });
                        } else {

                            toastMsg(getRuleModel.msg);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then the button id picks the destination.
        super.onClick(v);
        switch (v.getId()) {
            // The type extra, 1 here and 3 for 3v3 below, tells AnswerMatchingActivity how many
            // players to request and how many avatar slots to fill.
            case R.id.answer_main_1v1://1V1匹配
                startActivity(new Intent(this, AnswerMatchingActivity.class)
                        .putExtra("type", 1));
                break;
            case R.id.answer_main_3v3://3v3匹配
                startActivity(new Intent(this, AnswerMatchingActivity.class)
                        .putExtra("type", 3));
                break;
            case R.id.answer_main_chicken://吃鸡
                // Opens the web screen with a fixed title and a fixed page address.
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("title", "开始吃鸡了")
                        .putExtra("url", "http://app.quizgame.example/huodong/chiji/index1.html"));
                break;
            case R.id.answer_main_ranking://排行榜
                startActivity(new Intent(this, AnswerRankingActivity.class));
                break;
            case R.id.answer_main_error://错题库
                startActivity(new Intent(this, AnswerErrorSortActivity.class));
                break;
            case R.id.answer_main_more://更多
                // This button has no destination and only shows a toast.
                toastMsg("敬请期待");
                break;
        }
    }
}
