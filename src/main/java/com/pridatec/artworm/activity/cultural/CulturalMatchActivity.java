/*
 * Runs a timed quiz match: it shows the players passed in the intent, fetches the questions from
 * the server, presents each one for a fixed time and counts right and wrong answers. After the
 * request succeeds, a worker thread walks the list and posts each index to handler. On the main
 * thread, handler fills the question and option buttons, shows the title for 3 seconds and then
 * starts the countdown view. The countdown listener marks unanswered questions as wrong and, after
 * the last one ends, passes type, number and errorStr to CulturalResultActivity. Background audio
 * loops from setup until the screen is left.
 */
package com.pridatec.artworm.activity.cultural;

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
import com.pridatec.artworm.http.CreateParamsUtil;
import com.pridatec.artworm.http.RtRxOkHttp;
import com.pridatec.artworm.views.CircleTextProgressbar;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CulturalMatchActivity extends BaseActivity {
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

    Thread thread;

    /**
     * Option position i is shown on the button whose id is answer1v1AnswerID[i], so the order of
     * the option list decides which button holds which answer.
     */
    int[] answer1v1AnswerID = {R.id.answer_1v1_answer1_btn, R.id.answer_1v1_answer2_btn,
            R.id.answer_1v1_answer3_btn, R.id.answer_1v1_answer4_btn};
    String[] answer1v1QuestionStr = {"大老王是哪个朝代的大老王是哪个朝代的大老王是哪个朝代的" +
            "大老王是哪个朝代的大老王是哪个朝代的大老王是哪个朝代的",
            "隔壁住的是？",};
    String[] answer1v1Title = {"第一题", "第二题", "第三题", "第四题", "第五题"};
    String[] answer1v1Type = {"播音", "主持", "编导", "常识", "综合"};
    String[] answer1v1AnswerStr = {"1万斤", "180斤", "150斤", "100斤"};
    /**
     * Match mode from the intent: 1 shows two players, any other value shows six, and the value is
     * passed on to the result screen.
     */
    int type = 1;
    /**
     * Count of questions answered right, passed on as "number".
     */
    int number = 0;
    /**
     * Ids of wrong or unanswered questions, each followed by a comma; missing ids 7 and 12 gives
     * "7,12,".
     */
    String errorStr = "";
    /**
     * Set by the worker thread just before it posts the last index; the countdown listener ends
     * the match only when this is true.
     */
    boolean isEnd = false;
    /**
     * Whether an option was clicked during the current question; cleared when each countdown
     * starts and read when the countdown reaches 5.
     */
    boolean isClick = false;
    /**
     * Number of countdowns that have reached zero; once it equals the question count with isEnd
     * set, the match ends.
     */
    int Qnumber = 0;
    /**
     * Question currently on screen, replaced by handler for each index; onCheckAnswer and the
     * countdown listener both compare against it.
     */
    AnswerMatchInfo answerMatchInfo = new AnswerMatchInfo();
    List<AnswerMatchInfo> answerMatchInfoList = new ArrayList<>();
    AnswerMatchInfo.AnswerStr answerStr = new AnswerMatchInfo.AnswerStr();
    List<AnswerMatchInfo.AnswerStr> answerStrList = new ArrayList<>();
    /**
     * Players from the intent; addView reads two entries when type is 1 and six otherwise, so the
     * list needs at least that many or get throws IndexOutOfBoundsException.
     */
    List<AnswerMatchingInfo> answerMatchingInfoList = new ArrayList<>();
    private MediaPlayer mediaPlayer;


    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_answer_match);
        // Defaults to 1, the two-player layout, when the caller sets no type.
        type = getIntent().getIntExtra("type", 1);
        answerMatchingInfoList = getIntent().getParcelableArrayListExtra("AnswerMatchingInfoList");
    }

    @Override
    public void setListener() {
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
        // getMatchInfo only sends the request and the questions start later in httpResponse, while
        // addView and the audio run right away, so players show and music plays during loading.
        getMatchInfo();
        addView();
        startVoice();
    }

    /**
     * Starts the worker that paces the questions; it has to run after answerMatchInfoList holds
     * the server list, because the thread reads that list as it loops.
     */
    public void addDate() {
        //创建子线程
        thread = new Thread(new ProgressThread());
        //启动
        thread.start();
    }


    /*
 
* 播放声音
 
*/

    public void startVoice() {
        // A player that is still playing is kept, so repeated calls do not stack sounds.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return;
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.reward_aideo);
        mediaPlayer.start();

        // The first play ends once; the listener restarts it and turns on looping, so from then on
        // it repeats without another completion callback.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // stopVoice may already have released and cleared the player; this check keeps a
                // released player from being restarted.
                if (mediaPlayer == null) {
                    return;
                }
                mediaPlayer.start();

                mediaPlayer.setLooping(true);
            }
        });

    }


    /*
 
* 停止播放声音
 
*/

    public void stopVoice() {
        // Stop, release and clear, in that order, so the native player is freed and the next
        // startVoice builds a new one; a second call sees null and does nothing.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    //ProgressThread为新声明的子线程类，实现了runnable接口
    class ProgressThread implements Runnable {
        public ProgressThread() {
        }

        /**
         * For each index the thread posts one message and, after every index but the last, sleeps
         * 13 s, which covers the handler's 3 s title pause plus the 10 s countdown; with three
         * questions it posts 0, waits, posts 1, waits, posts 2 and stops.
         */
        @Override
        public void run() {
            //每隔13秒把下一题的序号发给handler
            for (int i = 0; i < answerMatchInfoList.size() && !thread.isInterrupted(); i++) {
                Message message = new Message();
                // Only the index travels in obj; handleMessage unboxes it and reads the question
                // from the list on the main thread.
                message.obj = i;
                if (i == answerMatchInfoList.size() - 1) {
                    message.what = 1;
                    // isEnd is set before the last message is sent, so it is already true when
                    // that question's countdown reaches zero.
                    isEnd = true;
                }
                handler.sendMessage(message);
                if (i < answerMatchInfoList.size() - 1) {
                    SystemClock.sleep(13000);
                } else {
                    // The thread interrupts itself after the last post, which also makes the loop
                    // condition false.
                    thread.interrupt();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        }
    }

    /**
     * Handles a click on an option button: the button whose tag equals answerMatchInfo.answer is
     * the right one, since handleMessage tags every other button with -1.
     */
    public void onCheckAnswer(View view) {
        // Marks the question as answered so the countdown does not also record it as unanswered.
        isClick = true;
        if (view.getTag().equals(answerMatchInfo.answer)) {
            view.setBackgroundResource(R.drawable.answer_match_right);
            number++;
            // Loops over the option count rather than all four ids, so only the buttons shown for
            // this question are locked.
            for (int i = 0; i < answerMatchInfo.option.size(); i++) {
                Button button = (Button) findViewById(answer1v1AnswerID[i]);
                button.setClickable(false);
            }
        } else {
            view.setBackgroundResource(R.drawable.answer_match_error);
            // The wrong answer is recorded once here; isClick keeps the countdown from adding it
            // again.
            errorStr += answerMatchInfo.id + ",";
            for (int i = 0; i < answerMatchInfo.option.size(); i++) {
                Button button = (Button) findViewById(answer1v1AnswerID[i]);
                button.setClickable(false);
                // The right option is highlighted next to the clicked wrong one, so the player
                // sees both.
                if (button.getTag().equals(answerMatchInfo.answer)) {
                    button.setBackgroundResource(R.drawable.answer_match_right);
                }
            }
        }
    }


    /**
     * Called for each progress step of the countdown started in handleMessage; progress 37 shows
     * 37 / 10 + 1 = 4, and 0 marks the end of that question.
     */
    private CircleTextProgressbar.OnCountdownProgressListener progressListener = new CircleTextProgressbar.OnCountdownProgressListener() {

        @Override
        public void onProgress(int what, int progress) {
            if (progress != 0) {
                mTvWide.setText((progress / 10 + 1) + "");
                // Only the exact value 5 triggers the check, so each unanswered question is added
                // to errorStr once, while its countdown is still running.
                if (progress == 5) {
                    //未作答计为错题
                    if (!isClick) {
                        errorStr += answerMatchInfo.id + ",";
                    }
                }
            } else {
                // Each zero counts one finished question; with isEnd true and Qnumber equal to the
                // list size, every question has run, so the result screen opens and this activity
                // closes.
                mTvWide.setText("准备");
                Qnumber++;
                if (isEnd && progress == 0 && Qnumber == answerMatchInfoList.size()) {
                    startActivity(new Intent(CulturalMatchActivity.this, CulturalResultActivity.class)
                            .putExtra("type", type)
                            .putExtra("number", number)
                            .putExtra("errorStr", errorStr));
                    finish();
                }
            }
        }

    };
    /**
     * Created with no Looper argument, it runs on the thread that builds the activity, the main
     * thread, so the worker thread never touches views directly.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            //重新设置进度条对象的参数（进度条的宽，进度的颜色）

            mTvWide.setProgressLineWidth(15);

            // Ten seconds per countdown, which is the worker's 13 s pause minus the 3 s title
            // delay below.
            mTvWide.setTimeMillis(10000L);

            mTvWide.setProgressColor("#4456B0");
            int index = (int) msg.obj;
            // Setting the current question here is what onCheckAnswer and the countdown listener
            // compare against.
            answerMatchInfo = answerMatchInfoList.get(index);
            // The title number comes from the message index: the next question can arrive just
            // before the countdown that raises Qnumber ends.
            int time = index + 1;
            answer1v1Title_tv.setText("第" + (time) + "题");
            answer1v1Type_tv.setText(answerMatchInfo.type_title);
            answer1v1Question_tv.setText(answerMatchInfo.content);
            // answer1v1AnswerID holds four ids, so an option list longer than four would index
            // past its end. The buttons go first, so none left from a question with more options
            // shows.
            for (int id : answer1v1AnswerID) findViewById(id).setVisibility(View.GONE);
            for (int i = 0; i < answerMatchInfo.option.size(); i++) {
                Button button = (Button) findViewById(answer1v1AnswerID[i]);
                button.setVisibility(View.VISIBLE);
                // Resets the background and clickability left from the previous question's answer.
                button.setBackgroundResource(R.drawable.answer_match_default);
                button.setClickable(true);
                button.setText(answerMatchInfo.option.get(i).title);
                // Only the button for the right option gets the answer as its tag, and all others
                // get -1; onCheckAnswer relies on this.
                if (answerMatchInfo.answer == answerMatchInfo.option.get(i).id) {
                    button.setTag(answerMatchInfo.answer);
                } else {
                    button.setTag(-1);
                }
            }
            // For the first 3 s only the title panel shows, and the options and question text stay
            // hidden.
            answer1v1Answer1_lin.setVisibility(View.GONE);
            answer1v1Question_tv.setVisibility(View.GONE);
            answer1v1Title_lin.setVisibility(View.VISIBLE);
            // After 3 s the options appear, isClick is cleared for the new question, and the
            // listener is attached before the countdown restarts so its first step is seen.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isClick = false;
                    answer1v1Answer1_lin.setVisibility(View.VISIBLE);
                    answer1v1Title_lin.setVisibility(View.GONE);
                    answer1v1Question_tv.setVisibility(View.VISIBLE);
                    mTvWide.setCountdownProgressListener(1, progressListener);

                    mTvWide.reStart();
                }
            }, 3000);

        }
    };

    /**
     * Sends the access token from App to the match question endpoint; the reply comes back through
     * httpResponse with flag 1.
     */
    private void getMatchInfo() {
        showLoading();
        Map map = new HashMap<>();
        map.put("access_token", App.getInstance().getToken());
        Observable<BaseModel<List<AnswerMatchInfo>>> observable = RtRxOkHttp
                .getApiService()
                .getAnswerMatchList(CreateParamsUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @Override
    public void httpResponse(Object o, boolean success, int flag) {
        switch (flag) {
            case 1:
                dismissLoading();
                // On failure or a code other than 1, only the loading view is dismissed: no thread
                // starts and no question appears.
                if (success) {
                    BaseModel<List<AnswerMatchInfo>> baseModel = (BaseModel<List<AnswerMatchInfo>>) o;
                    if (baseModel.code == 1) {
                        // The server list replaces the empty initial list before the thread that
                        // reads it is started.
                        answerMatchInfoList = baseModel.data;
                        addDate();
                    }
                }
                break;
        }
    }

    public void addView() {
        // All six slots are hidden first, and then only the slots for this mode are filled and
        // shown.
        answer_match_user_left_lin1.setVisibility(View.GONE);
        answer_match_user_left_lin2.setVisibility(View.GONE);
        answer_match_user_left_lin3.setVisibility(View.GONE);
        answer_match_user_right_lin1.setVisibility(View.GONE);
        answer_match_user_right_lin2.setVisibility(View.GONE);
        answer_match_user_right_lin3.setVisibility(View.GONE);
        // Type 1 uses entries 0 and 1 for the first left and right slots; other types use entries
        // 0 to 2 on the left and 3 to 5 on the right.
        if (type == 1) {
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
        // Audio stops whenever the screen leaves view, and nothing here starts it again on return.
        stopVoice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopVoice does nothing if onStop already cleared the player.
        stopVoice();
        // Leaving the match ends its questions: the thread stops after its current wait, and the
        // questions and delayed tasks still queued are dropped.
        if (thread != null) {
            thread.interrupt();
        }
        // A null token removes every pending message and runnable, including a question already
        // queued by the thread and the 3 s delayed task.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops the audio and closes the screen; other keys go straight to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopVoice();
            finish();
        }
        return super.onKeyUp(keyCode, event);
    }
}
