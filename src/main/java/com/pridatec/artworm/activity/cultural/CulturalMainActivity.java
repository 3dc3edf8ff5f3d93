/*
 * Cultural quiz home screen: it shows the player's name and avatar, the top three of a ranking,
 * and six tiles that lead to chapter practice, matching, a web page, the full ranking and the
 * error questions. setOthers sends the rule request (code 2) and the ranking request (code 1), and
 * the chapter tile sends a book details request (code 3). All three answers arrive in
 * httpResponse, keyed by those codes. The rule button appears in the top bar only after the rule
 * text comes back with server code 1. The chapter screen opens only when the book reports it is
 * unlocked.
 */
package com.pridatec.artworm.activity.cultural;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.WebViewActivity;
import com.pridatec.artworm.activity.paper.PaperCulturalActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AnswerRankingInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.bean.BookInfo;
import com.pridatec.artworm.bean.UserInfo;
import com.pridatec.artworm.dialog.DialogRewardRuleView;
import com.pridatec.artworm.dialog.PaperNoEntryDialog;
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CulturalMainActivity extends BaseActivity {

    @BindView(R.id.civ_match_my_cover)
    CircleImageView civMatchMyCover;
    @BindView(R.id.tv_match_my_name)
    TextView tvMatchMyName;
    @BindView(R.id.riv_match_chapter)
    RoundImageView rivMatchChapter;
    @BindView(R.id.riv_match_1v1)
    RoundImageView rivMatch1v1;
    @BindView(R.id.riv_match_chicken)
    RoundImageView rivMatchChicken;
    @BindView(R.id.riv_match_team)
    RoundImageView rivMatchTeam;
    @BindView(R.id.riv_match_rank)
    RoundImageView rivMatchRank;
    @BindView(R.id.riv_match_error)
    RoundImageView rivMatchError;

    /**
     * These two arrays are parallel: index i holds the avatar view id and the name view id for
     * rank i+1. Both must keep the same order and must have at least three entries, the most that
     * are filled.
     */
    int[] rankCoverTop3 = {R.id.iv_rank_cover_1, R.id.iv_rank_cover_2, R.id.iv_rank_cover_3};
    int[] rankNameTop3 = {R.id.tv_rank_name_1, R.id.tv_rank_name_2, R.id.tv_rank_name_3};

    /**
     * Set from the latest ranking response with code 1.
     */
    AnswerRankingInfo answerRankingInfo;
    UserInfo userInfo;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_answer_main);
    }

    @Override
    public void setListener() {
        // Title only at first; case 2 of httpResponse adds the right-hand rule button later.
        setTopBar("文常吃鸡");

        rivMatchChapter.setOnClickListener(this);
        rivMatch1v1.setOnClickListener(this);
        rivMatchTeam.setOnClickListener(this);
        rivMatchChicken.setOnClickListener(this);
        rivMatchRank.setOnClickListener(this);
        rivMatchError.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        getAnswerRule();
        // Only the ranking request shows the loading indicator, and httpResponse dismisses it on
        // whichever response arrives.
        getMatchRanking();

        // Name and avatar come from the locally stored user info, without waiting for the network.
        userInfo = App.getInstance().dataBasic.getUserInfo();
        tvMatchMyName.setText(userInfo.username);
        App.setImage(this, userInfo.avatar, civMatchMyCover);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.riv_match_chapter:
                getBookInfo();
                break;
            case R.id.riv_match_1v1:
                // Both match tiles open the same screen and differ only by the "type" extra: 1 for
                // the 1v1 tile and 3 for the team tile.
                startActivity(new Intent(this, CulturalMatchingActivity.class).putExtra("type", 1));
                break;
            case R.id.riv_match_team:
                startActivity(new Intent(this, CulturalMatchingActivity.class).putExtra("type", 3));
                break;
            case R.id.riv_match_chicken:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("title", "开始吃鸡了").putExtra("url", "http://app.example/huodong/chiji/index1.html"));
                break;
            case R.id.riv_match_rank:
                startActivity(new Intent(this, CulturalRankingActivity.class));
                break;
            case R.id.riv_match_error:
                // The error tile goes through the target activity's own actionStart instead of
                // building an Intent here.
                CulturalErrorActivity.actionStart(this);
                break;
        }
    }

    /**
     * 获取排行榜
     */
    private void getMatchRanking() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // Up to 50 entries are requested, but case 1 of httpResponse displays only the first
        // three.
        params.put("limit", "50");
        Observable<BaseModel<AnswerRankingInfo>> observable = RtRxOkHttp.getApiService().getAnswerRankingList(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * 获取规则说明
     */
    private void getAnswerRule() {
        HashMap<String, Object> params = new HashMap<>();
        Observable<BaseModel<String>> observable = RtRxOkHttp.getApiService().getAnswerRule(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    /**
     * 获取题本详情
     */
    private void getBookInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // The book id is fixed, so the chapter tile always asks about the same book.
        params.put("bookid", 38);
        Observable<BaseModel<BookInfo>> observable = RtRxOkHttp.getApiService().getBookDetails(CreateParamsUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    @Override
    public void httpResponse(Object response, boolean success, int requestCode) {
        dismissLoading();
        // Failed requests show a message only for the book details (code 3). The inner success
        // checks below repeat this one.
        if (success) {
            switch (requestCode) {
                case 1:
                    BaseModel<AnswerRankingInfo> answerRankingInfoBase = (BaseModel<AnswerRankingInfo>) response;
                    if (answerRankingInfoBase.code == 1) {
                        answerRankingInfo = answerRankingInfoBase.data;
                        // Uses the smaller of the list size and 3. For example, 2 entries fill
                        // only the first two slots and leave the third as laid out, while 7
                        // entries fill all three.
                        int rankLength = answerRankingInfo.ranking.size() > 3 ? 3 : answerRankingInfo.ranking.size();
                        for (int i = 0; i < rankLength; i++) {
                            // Views are looked up by the ids in the two arrays, so rank i uses the
                            // i-th avatar and name ids.
                            RoundImageView riv_rank = (RoundImageView) findViewById(rankCoverTop3[i]);
                            App.setImage(this, answerRankingInfo.ranking.get(i).avatar, riv_rank);
                            TextView tv_rank = (TextView) findViewById(rankNameTop3[i]);
                            tv_rank.setText(answerRankingInfo.ranking.get(i).username);
                        }
                    } else {
                        toastMsg(answerRankingInfoBase.msg);
                    }
                    break;
                case 2:
                    if (success) {
                        BaseModel<String> getRuleModel = (BaseModel<String>) response;
                        if (getRuleModel.code == 1) {
                            // The top bar is set again, this time with a right-hand label; the
                            // click listener is attached only on this path.
                            setTopBar("", "文常吃鸡", "规则说明");
                            setTopBarRightClick(new OnTopBarRightClickListener() {
                                @Override
                                public void OnClickTopBar(View v) {
                                    // The listener keeps this response's rule text and builds a
                                    // new dialog on each tap.
                                    DialogRewardRuleView dialog = new DialogRewardRuleView(CulturalMainActivity.this, getRuleModel.data);
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.show();
                                }
                            });
                        }
                    }
                    break;
                case 3:
                    if (success) {
                        BaseModel<BookInfo> baseModel = (BaseModel<BookInfo>) response;
                        if (baseModel.code == 1) {
                            // is_unlock must be exactly 1 to open the chapter screen; any other
                            // value shows the no-entry dialog.
                            if (baseModel.data.is_unlock == 1) {
                                startActivity(new Intent(this, PaperCulturalActivity.class));
                            } else {
                                // The confirm callback is empty, so confirming starts no further
                                // action from this screen.
                                PaperNoEntryDialog dialog = new PaperNoEntryDialog(this, new PaperNoEntryDialog.OnConfirmListener() {
                                    @Override
                                    public void onSure() {
                                    }
                                });
                                dialog.show();
                            }
                        } else {
                            toastMsg(baseModel.msg);
                        }
                    }
                    break;
            }
        } else if (requestCode == 3) {
            toastMsg("获取题本详情失败");
        }
    }
}
