/*
 * Runs a timed quiz match for either two or six players. setOthers starts the server request for
 * questions, fills in the player slots from the intent and starts looping background music. When
 * the reply arrives, a background thread posts one question index to the handler every 13 seconds.
 * The handler shows the question heading for 3 seconds, then the question with its options and a
 * 10-second countdown. The countdown listener records missed questions and, after the last
 * countdown, opens the result screen with the score. onCheckAnswer marks the chosen option and
 * updates number, errorStr and isClick, which the listener also reads.
 */
package com.pridatec.artworm.activity.more.answer;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.bean.AnswerMatchInfo;
import com.pridatec.artworm.bean.AnswerMatchingInfo;
import com.pridatec.artworm.bean.BaseModel;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.http.createRequestBodyUtil;
import com.pridatec.artworm.views.CircleTextProgressbar;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnswerMatchActivity extends BaseActivity {

    /**
     * Null whenever no player exists; stopVoice resets it so that startVoice builds a fresh one.
     */
    private MediaPlayer mediaPlayer;
    @BindView(R.id.answer_progress1)
    CircleTextProgressbar mTvWide;
    @BindView(R.id.answer_1v1_title_lin)
    LinearLayout answer1v1Title_lin;
    @BindView(R.id.answer_1v1_title_tv)
    TextView answer1v1Title_tv;
    @BindView(R.id.answer_1v1_type_tv)
    TextView answer1v1Type_tv;
    @BindView(R.id.answer_1v1_question_tv)
    TextView answer1v1Question_tv;
    @BindView(R.id.answer_match_user_left_lin1)
    LinearLayout answer_match_user_left_lin1;
    @BindView(R.id.answer_match_photo_left_img1)
    ImageView answer_match_photo_left_img1;
    @BindView(R.id.answer_match_name_left_tv1)
    TextView answer_match_name_left_tv1;
    @BindView(R.id.answer_match_user_left_lin2)
    LinearLayout answer_match_user_left_lin2;
    @BindView(R.id.answer_match_photo_left_img2)
    ImageView answer_match_photo_left_img2;
    @BindView(R.id.answer_match_name_left_tv2)
    TextView answer_match_name_left_tv2;
    @BindView(R.id.answer_match_user_left_lin3)
    LinearLayout answer_match_user_left_lin3;
    @BindView(R.id.answer_match_photo_left_img3)
    ImageView answer_match_photo_left_img3;
    @BindView(R.id.answer_match_name_left_tv3)
    TextView answer_match_name_left_tv3;
    @BindView(R.id.answer_match_user_right_lin1)
    LinearLayout answer_match_user_right_lin1;
    @BindView(R.id.answer_match_photo_right_img1)
    ImageView answer_match_photo_right_img1;
    @BindView(R.id.answer_match_name_right_tv1)
    TextView answer_match_name_right_tv1;
    @BindView(R.id.answer_match_user_right_lin2)
    LinearLayout answer_match_user_right_lin2;
    @BindView(R.id.answer_match_photo_right_img2)
    ImageView answer_match_photo_right_img2;
    @BindView(R.id.answer_match_name_right_tv2)
    TextView answer_match_name_right_tv2;
    @BindView(R.id.answer_match_user_right_lin3)
    LinearLayout answer_match_user_right_lin3;
    @BindView(R.id.answer_match_photo_right_img3)
    ImageView answer_match_photo_right_img3;
    @BindView(R.id.answer_match_name_right_tv3)
    TextView answer_match_name_right_tv3;
    @BindView(R.id.answer_1v1_answer1_lin)
    LinearLayout answer1v1Answer1_lin;
    @BindView(R.id.answer_1v1_answer1_btn)
    Button answer_1v1_answer1_btn;
    /**
     * Ids of the four answer buttons, indexed by option position, so a question can show at most
     * four options.
     */
    int[] answer1v1AnswerID = {R.id.answer_1v1_answer1_btn, R.id.answer_1v1_answer2_btn, R.id.answer_1v1_answer3_btn, R.id.answer_1v1_answer4_btn,};
    String[] answer1v1QuestionStr = {"大老王是哪个朝代的大老王是哪个朝代的大老王是哪个朝代的大老王是哪个朝代的大老王是哪个朝代的大老王是哪个朝代的", "隔壁住的是？"};
    String[] answer1v1Title = {"第一题", "第二题", "第三题", "第四题", "第五题"};
    String[] answer1v1Type = {"播音", "主持", "编导", "常识", "综合"};
    String[] answer1v1AnswerStr = {"1万斤", "180斤", "150斤", "100斤"};
    Thread thread;
    /**
     * Match kind from the intent, default 1. A value of 3 selects the six-player layout in
     * addView, and the value is passed on to the result screen.
     */
    int type = 1;
    /**
     * Count of questions answered right; only onCheckAnswer raises it.
     */
    int number = 0;
    /**
     * Ids of missed questions, each followed by a comma, e.g. "12,15,". Both a wrong pick and a
     * timeout append to it.
     */
    String errorStr = "";
    /**
     * Set by the background thread when it posts the last question, so the listener ends the match
     * only on the final countdown.
     */
    boolean isEnd = false;
    /**
     * True once an option is picked for the current question; the delayed start of each countdown
     * resets it to false.
     */
    boolean isClick = false;
    /**
     * Counts countdowns that have reached zero. When it equals the number of questions after the
     * last question is posted, the match ends.
     */
    int Qnumber = 0;
    /**
     * Question now on screen. The handler replaces it for each new question, and onCheckAnswer
     * compares picks against its answer.
     */
    AnswerMatchInfo answerMatchInfo = new AnswerMatchInfo();
    List<AnswerMatchInfo> answerMatchInfoList = new ArrayList<>();
    AnswerMatchInfo.AnswerStr answerStr = new AnswerMatchInfo.AnswerStr();
    List<AnswerMatchInfo.AnswerStr> answerStrList = new ArrayList<>();
    List<AnswerMatchingInfo> answerMatchingInfoList = new ArrayList<>();
    private CircleTextProgressbar.OnCountdownProgressListener progressListener = new CircleTextProgressbar.OnCountdownProgressListener() {
        @Override
        public void onProgress(int what, int progress) {
            // A nonzero progress shows a number worked out as progress / 10 + 1, so 37 gives 4 and
            // 5 gives 1.
            if (progress != 0) {
                mTvWide.setText((progress / 10 + 1) + "");
                // At progress 5 with no option picked, the question counts as missed by time and
                // its id is added to errorStr.
                if (progress == 5 && !isClick) {
                    errorStr = errorStr + answerMatchInfo.id + ",";

                }
            } else {
                // Zero ends a countdown: the ring shows its fixed label and one more question
                // counts as done.
                mTvWide.setText("准备");
                Qnumber++;
                // This fires only after the thread has posted the last question and every
                // countdown has run out; with 5 questions, that is when Qnumber reaches 5. The
                // result screen receives type, the right-answer count and the missed ids.
                if (isEnd && progress == 0 && Qnumber == answerMatchInfoList.size()) {
                    startActivity(new Intent(AnswerMatchActivity.this, AnswerResultActivity.class).putExtra("type", type).putExtra("number", number).putExtra("errorStr", errorStr));
                    finish();
                }

            }
        }
    };
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The ring is set up again for every question: line width, a 10-second run and its
            // colour.
            mTvWide.setProgressLineWidth(15);
            mTvWide.setTimeMillis(10000);
            mTvWide.setProgressColor("#4456B0");

            // msg.obj carries the boxed question index that ProgressThread posted.
            int m = (int) msg.obj;
            answerMatchInfo = answerMatchInfoList.get(m);
            // The heading number comes from m: the next question can arrive just before the
            // countdown that raises Qnumber ends.
            int Qn = m + 1;
            answer1v1Title_tv.setText("第" + Qn + "题");
            answer1v1Type_tv.setText(answerMatchInfo.type_title);
            answer1v1Question_tv.setText(answerMatchInfo.content);

            // The buttons go first, so none left from a question with more options shows.
            for (int id : answer1v1AnswerID) findViewById(id).setVisibility(View.GONE);
            // Shows one button per option, so the option count must not exceed the four ids or the
            // index runs past answer1v1AnswerID. Each shown button gets the default look back and
            // becomes clickable again.
            for (int i = 0; i < answerMatchInfo.option.size(); i++) {

                Button btn = findViewById(answer1v1AnswerID[i]);
                btn.setVisibility(View.VISIBLE);
                btn.setBackgroundResource(R.drawable.answer_match_default);
                btn.setClickable(true);
                btn.setText(answerMatchInfo.option.get(i).title);
                // Tags mark the right option. The button whose option id equals the answer gets
                // the answer as its tag and every other button gets -1; e.g. answer 7 with option
                // ids 3, 7 and 9 gives tags -1, 7, -1.
                if (answerMatchInfo.answer == (answerMatchInfo.option.get(i).id)) {
                    btn.setTag(answerMatchInfo.answer);
                } else {
                    btn.setTag(-1);
                }
            }
            // For 3 seconds only the heading panel is visible, while the options and question stay
            // hidden.
            answer1v1Answer1_lin.setVisibility(View.GONE);
            answer1v1Question_tv.setVisibility(View.GONE);
            answer1v1Title_lin.setVisibility(View.VISIBLE);

            //延迟3秒播放
            handler.postDelayed(new Runnable() {
                // Runs 3 seconds after the heading appears. Together with the 10-second countdown,
                // this fills the 13 seconds ProgressThread waits between questions.
                public void run() {
                    isClick = false;
                    answer1v1Answer1_lin.setVisibility(View.VISIBLE);
                    answer1v1Title_lin.setVisibility(View.GONE);
                    answer1v1Question_tv.setVisibility(View.VISIBLE);
//                                开始动画
                    mTvWide.setCountdownProgressListener(1, progressListener);
                    mTvWide.reStart();

                }
            }, 3000);
        }

        ;
    };

    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_answer_match);
        // type defaults to 1, which takes the two-player branch of addView.
        type = getIntent().getIntExtra("type", 1);
        answerMatchingInfoList = getIntent().getParcelableArrayListExtra("AnswerMatchingInfoList");
    }

    @Override
    public void setListener() {
        // Both clicks go to onClick, which only passes them to the base class; the answer buttons
        // are not registered here.
        answer1v1Title_lin.setOnClickListener(this);
        answer1v1Question_tv.setOnClickListener(this);


    }

    @Override
    public void setOthers() {
        setTopBar("");
        setTopBarBg(1);
        setTopLeftDraw(R.drawable.money_return_press_icon);
        setTopRightColor("#FFFFFF");
        setTopBarLeftClick(new OnTopBarLeftClickListener() {
            @Override
            public void OnClickTopBar(View v) {
                stopVoice();
                finish();
            }
        });
        // The request returns later through httpResponse, so the player slots and music are
        // already set up before any question appears.
        getMatchInfo();
        addView();
        startVoice();
    }


    /**
     * The thread is kept in a field because ProgressThread checks thread.isInterrupted() and
     * onDestroy interrupts it.
     */
    public void addDate() {
        thread = new Thread(new ProgressThread());
        thread.start();
    }

    public void startVoice() {
        // A player that is still playing is kept, so repeated calls never start a second sound.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.reward_aideo);
        mediaPlayer.start();
        // The first play ends once; the completion listener then restarts it with looping on, so
        // every later play repeats.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // stopVoice may have released and cleared the player before completion fires.
                if (AnswerMatchActivity.this.mediaPlayer == null) {
                    return;
                }
                AnswerMatchActivity.this.mediaPlayer.start();
                AnswerMatchActivity.this.mediaPlayer.setLooping(true);
            }
        });
    }

    public void stopVoice() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the field lets startVoice build a fresh player and makes the completion
            // listener return without doing anything.
            mediaPlayer = null;
        }
    }

    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    public void onCheckAnswer(View v) {
        // Set first so that the countdown listener does not also count this question as missed at
        // progress 5.
        isClick = true;
        // Only the right button's tag equals the answer and every other button holds -1, so any
        // other pick takes the error branch.
        if (v.getTag().equals(answerMatchInfo.answer)) {
            v.setBackgroundResource(R.drawable.answer_match_right);
            number++;

            // All shown options are locked, so only one pick counts per question.
            for (int i = 0; i < answerMatchInfo.option.size(); i++) {
                Button btn = findViewById(answer1v1AnswerID[i]);
                btn.setClickable(false);
            }
        } else {
            v.setBackgroundResource(R.drawable.answer_match_error);
            errorStr = errorStr + answerMatchInfo.id + ",";

            for (int i = 0; i < answerMatchInfo.option.size(); i++) {
                Button btn = findViewById(answer1v1AnswerID[i]);
                btn.setClickable(false);
                // The right option is highlighted next to the wrong pick by finding the button
                // whose tag equals the answer.
                if (btn.getTag().equals(answerMatchInfo.answer)) {
                    btn.setBackgroundResource(R.drawable.answer_match_right);
                }
            }
        }
    }

    private void getMatchInfo() {
        // The loading view stays up until httpResponse handles flag 1.
        showLoading();
        Map map = new HashMap();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<AnswerMatchInfo>>> observable = RtRxOkHttp.getApiService().getAnswerMatchList(createRequestBodyUtil.createRequestBody(map));
        // Flag 1 tags this request so that httpResponse can tell its reply apart from others.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);

    }

    @Override
    public void httpResponse(Object response, boolean success, int flag) {
        if (flag == 1) {
            dismissLoading();
            if (success) {
                BaseModel<List<AnswerMatchInfo>> listBaseModel = (BaseModel<List<AnswerMatchInfo>>) response;
                // Only code 1 starts the questions; any other code, or a failed request, leaves
                // the screen showing players and no questions. An empty list starts a thread that
                // posts nothing, so isEnd is never set and the match never ends on its own.
                if (listBaseModel.code == 1) {
                    answerMatchInfoList = listBaseModel.data;
                    addDate();
                }
            }
        }

    }

    /**
     * Needs answerMatchingInfoList from the intent. It must hold at least 6 entries when type is
     * 3, with the left side taking entries 0–2 and the right side 3–5, otherwise at least 2.
     */
    public void addView() {
        // All six slots are hidden first, so only the ones the branch below fills end up visible.
        answer_match_user_left_lin1.setVisibility(View.GONE);
        answer_match_user_left_lin2.setVisibility(View.GONE);
        answer_match_user_left_lin3.setVisibility(View.GONE);
        answer_match_user_right_lin1.setVisibility(View.GONE);
        answer_match_user_right_lin2.setVisibility(View.GONE);
        answer_match_user_right_lin3.setVisibility(View.GONE);


        // Any type other than 3 uses only the first left and first right slots.
        if (type != 3) {
            answer_match_name_left_tv1.setText(answerMatchingInfoList.get(0).getUsername());
            App.setImage(this, answerMatchingInfoList.get(0).getAvatar(), answer_match_photo_left_img1);

            answer_match_name_right_tv1.setText(answerMatchingInfoList.get(1).getUsername());
            App.setImage(this, answerMatchingInfoList.get(1).getAvatar(), answer_match_photo_right_img1);

            answer_match_user_right_lin1.setVisibility(View.VISIBLE);
            answer_match_user_left_lin1.setVisibility(View.VISIBLE);

        } else {

            answer_match_name_left_tv1.setText(answerMatchingInfoList.get(0).getUsername());
            App.setImage(this, answerMatchingInfoList.get(0).getAvatar(), answer_match_photo_left_img1);

            answer_match_name_left_tv2.setText(answerMatchingInfoList.get(1).getUsername());
            App.setImage(this, answerMatchingInfoList.get(1).getAvatar(), answer_match_photo_left_img2);

            answer_match_name_left_tv3.setText(answerMatchingInfoList.get(2).getUsername());
            App.setImage(this, answerMatchingInfoList.get(2).getAvatar(), answer_match_photo_left_img3);

            answer_match_name_right_tv1.setText(answerMatchingInfoList.get(3).getUsername());
            App.setImage(this, answerMatchingInfoList.get(3).getAvatar(), answer_match_photo_right_img1);

            answer_match_name_right_tv2.setText(answerMatchingInfoList.get(4).getUsername());
            App.setImage(this, answerMatchingInfoList.get(4).getAvatar(), answer_match_photo_right_img2);

            answer_match_name_right_tv3.setText(answerMatchingInfoList.get(5).getUsername());
            App.setImage(this, answerMatchingInfoList.get(5).getAvatar(), answer_match_photo_right_img3);
            answer_match_user_left_lin1.setVisibility(View.VISIBLE);
            answer_match_user_left_lin2.setVisibility(View.VISIBLE);
            answer_match_user_left_lin3.setVisibility(View.VISIBLE);
            answer_match_user_right_lin1.setVisibility(View.VISIBLE);
            answer_match_user_right_lin2.setVisibility(View.VISIBLE);
            answer_match_user_right_lin3.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The music stops whenever the screen leaves view.
        stopVoice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopVoice();
        // Leaving the match ends its questions: the thread stops after its current wait, and the
        // questions and delayed tasks still queued are dropped.
        if (thread != null) {
            thread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stops the music before finishing, as the top-bar button does; every key
        // then goes on to the base key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopVoice();
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }

    class ProgressThread implements Runnable {
        public ProgressThread() {
        }

        @Override
        public void run() {
            // Hands each question index to the handler, 13 seconds apart
            for (int i = 0; i < answerMatchInfoList.size() && !thread.isInterrupted(); i++) {
                Message msg = new Message();
                msg.obj = i;
                // The last index marks its message and sets isEnd before sending, so isEnd is
                // already true when that question's countdown runs.
                if (i == answerMatchInfoList.size() - 1) {
                    msg.what = 1;
                    isEnd = true;
                }
                handler.sendMessage(msg);

                // Waits 13 seconds between questions, 3 for the heading plus 10 for the countdown,
                // so 5 questions are posted at 0, 13, 26, 39 and 52 seconds. After the last
                // question the thread interrupts itself, which ends the loop through its
                // condition.
                if (i < answerMatchInfoList.size() - 1) {
                    SystemClock.sleep(13000);
                } else {
                    thread.interrupt();
                }
            }
        }
    }
}
