/*
 * Finds opponents for a quiz match, shows their avatars, then hands them to the match screen.
 * setOthers starts a server request whose limit depends on the type passed in the intent. A
 * successful response with code 1 stores the list, fills the image views through addView, and
 * posts a one-second delayed step. That step starts CulturalMatchActivity with the type and the
 * list, then finishes this screen. The shared Handler is cleared in onDestroy so the delayed step
 * cannot run after the activity is gone.
 */
package com.pridatec.artworm.activity.cultural;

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
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 匹配
 */
public class CulturalMatchingActivity extends BaseActivity {    @BindView(R.id.answer_matching_left_img1)
    ImageView answerMatchingLeft_img1;
    @BindView(R.id.answer_matching_right_img2)
    ImageView answerMatchingRight_img2;
    @BindView(R.id.answer_matching_left_img3)
    ImageView answerMatchingLeft_img3;
    @BindView(R.id.answer_matching_right_img1)
    ImageView answerMatchingRight_img1;
    @BindView(R.id.answer_matching_left_img2)
    ImageView answerMatchingLeft_img2;
    @BindView(R.id.answer_matching_right_img3)
    ImageView answerMatchingRight_img3;

    /**
     * Game mode; defaults to 1 and is replaced by the intent's "type" extra in initView, which
     * also falls back to 1 when the extra is absent.
     */
    int type=1;
    /**
     * Replaced wholesale by the server's list in httpResponse; addView and the delayed launch both
     * read it from this field.
     */
    List<AnswerMatchingInfo> answerMatchingInfoList = new ArrayList<>();
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity; onDestroy relies on this single instance to cancel the pending launch.
     */
    private final Handler handler = new Handler();
    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_answer_matching);
        // Read after setContentView, so type is set before setOthers sends the request that
        // depends on it.
        type = getIntent().getIntExtra("type",1);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setOthers() {
        getMatchUserInfo();
    }

    /**
     * 获取对手信息
     */
    private void getMatchUserInfo() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", App.getInstance().getToken());
        // Type 3 asks for 5 opponents, every other type for 1; for example type 2 sends limit 1.
        params.put("limit",type==3?5:1);
        Observable<BaseModel<List<AnswerMatchingInfo>>> answerMatching = RtRxOkHttp.getApiService().getAnswerMatching(CreateParamsUtil.createRequestBody(params));
        // Request code 1 is the value httpResponse checks to recognize this reply.
        RtRxOkHttp.getInstance().createRtRx(answerMatching, this, 1);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int requestCode) {
        if (requestCode == 1) {
            // The loading dialog is dismissed for both success and failure, before the result is
            // examined.
            dismissLoading();
            if (isSuccess) {
                BaseModel<List<AnswerMatchingInfo>> dataInfo = (BaseModel<List<AnswerMatchingInfo>>) data;
                // Only code 1 counts as success; any other code leaves the screen as it is,
                // without a message or a navigation.
                if (dataInfo.code == 1) {
                    answerMatchingInfoList=dataInfo.data;
                    addView();
                    // The one-second delay (1000 ms) gives time to show the avatars before moving
                    // on.
                    handler.postDelayed(new Runnable(){
                        public void run() {
                            startActivity(new Intent(CulturalMatchingActivity.this, CulturalMatchActivity.class)
                            .putExtra("type",type).putParcelableArrayListExtra("AnswerMatchingInfoList", (ArrayList<? extends Parcelable>) answerMatchingInfoList));
                            // Finishing removes this screen from the back stack, so going back
                            // from the match screen skips the matching screen.
                            finish();
                        }
                    }, 1000);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed launch.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 添加图片
     */
    public void addView() {
        // Type 1 fills one left and one right avatar from entries 0 and 1; any other type fills
        // three per side from entries 0–5.
        if(type==1){
            App.setImage(CulturalMatchingActivity.this,answerMatchingInfoList.get(0).avatar,answerMatchingLeft_img1);
            App.setImage(CulturalMatchingActivity.this,answerMatchingInfoList.get(1).avatar,answerMatchingRight_img1);
            answerMatchingLeft_img1.setVisibility(View.VISIBLE);
            answerMatchingRight_img1.setVisibility(View.VISIBLE);
        }else{
            // Entries 0–2 go to the left column, top to bottom, and entries 3–5 to the right
            // column.
            App.setImage(CulturalMatchingActivity.this,answerMatchingInfoList.get(0).avatar,answerMatchingLeft_img1);
            App.setImage(CulturalMatchingActivity.this,answerMatchingInfoList.get(1).avatar,answerMatchingLeft_img2);
            App.setImage(CulturalMatchingActivity.this,answerMatchingInfoList.get(2).avatar,answerMatchingLeft_img3);

            App.setImage(CulturalMatchingActivity.this,answerMatchingInfoList.get(3).avatar,answerMatchingRight_img1);
            App.setImage(CulturalMatchingActivity.this,answerMatchingInfoList.get(4).avatar,answerMatchingRight_img2);
            App.setImage(CulturalMatchingActivity.this,answerMatchingInfoList.get(5).avatar,answerMatchingRight_img3);
            // The views become visible only after their images are assigned.
            answerMatchingLeft_img1.setVisibility(View.VISIBLE);
            answerMatchingRight_img1.setVisibility(View.VISIBLE);
            answerMatchingLeft_img2.setVisibility(View.VISIBLE);
            answerMatchingRight_img2.setVisibility(View.VISIBLE);
            answerMatchingLeft_img3.setVisibility(View.VISIBLE);
            answerMatchingRight_img3.setVisibility(View.VISIBLE);
        }

    }
}
