/*
 * Matching screen that runs between the quiz hub and the match itself. initView reads the mode
 * from the intent, and setOthers asks the server for players with a limit chosen by that mode. On
 * a code 1 reply, httpResponse fills the avatar slots through addView. After one second it starts
 * AnswerMatchActivity with the same mode and player list and closes this screen. setListener is
 * empty, so the screen takes no clicks.
 */
package com.pridatec.artworm.activity.more.answer;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AnswerMatchingInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.http.createRequestBodyUtil;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerMatchingActivity extends BaseActivity {

    @BindView(R.id.answer_matching_left_img1)
    ImageView answerMatchingLeft_img1;
    @BindView(R.id.answer_matching_left_img2)
    ImageView answerMatchingLeft_img2;
    @BindView(R.id.answer_matching_left_img3)
    ImageView answerMatchingLeft_img3;

    @BindView(R.id.answer_matching_right_img1)
    ImageView answerMatchingRight_img1;
    @BindView(R.id.answer_matching_right_img2)
    ImageView answerMatchingRight_img2;
    @BindView(R.id.answer_matching_right_img3)
    ImageView answerMatchingRight_img3;

    /**
     * Stays 1 when the intent carries no type extra. Only the value 3 switches to the six-slot
     * layout.
     */
    int type = 1;
    List<AnswerMatchingInfo> answerMatchingInfoList = new ArrayList<>();

    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_answer_matching);
        // Read during initView, before setOthers sends the request, because the request's limit
        // depends on it.
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        getMatchUserInfo();
    }

    private void getMatchUserInfo() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        // Type 3 sends a limit of 5 and any other type sends 1. addView then reads six entries for
        // type 3 and two otherwise, one more than the limit sent.
        map.put("limit", (type == 3) ? 5 : 1);

        Observable<BaseModel<List<AnswerMatchingInfo>>> observable = RtRxOkHttp
                .getApiService()
                .getAnswerMatching(createRequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object json, boolean isSuccess, int requestCode) {
        switch (requestCode) {
            case 1:
                // Dismissed for every reply. A failed call or a code other than 1 leaves the user
                // on this screen with no avatars and no onward start.
                dismissLoading();
                if (isSuccess) {
                    BaseModel<List<AnswerMatchingInfo>> model = (BaseModel<List<AnswerMatchingInfo>>) json;
                    if (model.code == 1) {
                        // The same list object is later passed to the match screen, so the avatars
                        // shown and the players handed over always match.
                        answerMatchingInfoList = model.data;
                        // Avatars are filled first. The match screen starts after a 1000 ms delay
                        // so the filled slots stay visible for about a second.
                        addView();
                        /**
                         * 延时开始答题
                         */
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The list is cast to ArrayList of Parcelable, which
                                // putParcelableArrayListExtra needs. The parsed list must be an
                                // ArrayList whose elements are Parcelable.
                                startActivity(new Intent(AnswerMatchingActivity.this, AnswerMatchActivity.class)
                                        .putExtra("type", type)
                                        .putParcelableArrayListExtra("AnswerMatchingInfoList"
                                                , (ArrayList<? extends Parcelable>) answerMatchingInfoList));
                                // Finishing here removes the matching screen from the back stack,
                                // so leaving the match does not return to it.
                                finish();
                            }
                        }, 1000);
                    }
                }
                break;
        }
    }

    /**
     * Fills avatars in list order, left slots first and then right. Type 3 reads entries 0 to 5,
     * other types entries 0 and 1, so the list must hold at least that many.
     */
    public void addView() {
        // Any type other than 3, including the default 1, uses the one-against-one layout with one
        // left slot and one right slot.
        if (type != 3) {
            App.setImage(this, answerMatchingInfoList.get(0).avatar, answerMatchingLeft_img1);
            App.setImage(this, answerMatchingInfoList.get(1).avatar, answerMatchingRight_img1);
            // Only the slots that received an avatar are made visible. The remaining slots keep
            // the visibility set in the layout.
            answerMatchingLeft_img1.setVisibility(View.VISIBLE);
            answerMatchingRight_img1.setVisibility(View.VISIBLE);
        } else {
            App.setImage(this, answerMatchingInfoList.get(0).avatar, answerMatchingLeft_img1);
            App.setImage(this, answerMatchingInfoList.get(1).avatar, answerMatchingLeft_img2);
            App.setImage(this, answerMatchingInfoList.get(2).avatar, answerMatchingLeft_img3);
            App.setImage(this, answerMatchingInfoList.get(3).avatar, answerMatchingRight_img1);
            App.setImage(this, answerMatchingInfoList.get(4).avatar, answerMatchingRight_img2);
            App.setImage(this, answerMatchingInfoList.get(5).avatar, answerMatchingRight_img3);
            answerMatchingLeft_img1.setVisibility(View.VISIBLE);
            answerMatchingRight_img1.setVisibility(View.VISIBLE);
            answerMatchingLeft_img2.setVisibility(View.VISIBLE);
            answerMatchingRight_img2.setVisibility(View.VISIBLE);
            answerMatchingLeft_img3.setVisibility(View.VISIBLE);
            answerMatchingRight_img3.setVisibility(View.VISIBLE);
        }
    }
}
