/*
 * Binds reviewer remark rows (avatar, name, profile, profession, score) and plays at most one
 * remark clip at a time through one shared MediaPlayer. A tap on a row's audio icon goes through
 * convert's click listener to playerPrepare. On start, playerPrepare resets the player, loads the
 * clip asynchronously and starts a MonitorThread; on stop, it resets the player and joins that
 * thread. The thread posts a message each interval to the main-thread Handler, which copies the
 * playback position into the seek bar and time label last handed over. The isPlaying flag, shared
 * by the listeners, the handler and the thread, gates those updates and ends the thread's loop.
 */
package com.pridatec.artworm.adapter;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.ExamPassInfo;
import com.pridatec.artworm.utils.LogUtil;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.IOException;
import java.util.List;

public class ExamPassAdapter extends BaseQuickAdapter<ExamPassInfo, BaseViewHolder> {
    // 录音播放器线程的监听句柄
    private final int MONITOR_MSG_ID = 0;
    /**
     * Views of the row whose clip was last started; playerPrepare reassigns them on each start, so
     * the handler writes to the most recent row.
     */
    SeekBar seekBar;
    TextView tvPlayerTime;
    /**
     * Kept so the next start can turn the previous row's icon back to play before this field is
     * taken over.
     */
    ImageView ivPlayerStatus;
    /**
     * True from a start tap until completion, an error, a stop tap or adapterDestroy; the
     * MonitorThread loop reads it on its own thread.
     */
    boolean isPlaying = false;
    private Thread monitor = null;
    /**
     * The item whose clip was last tapped, compared by reference in the click listener to choose
     * between stop and start.
     */
    private ExamPassInfo playingItem;
    public String shareUrl;
    String username;
    int lastTime = 0;
    int levelId = 0;
    int matchId = 0;

    public void setOnLoadAudioListener(OnLoadAudioListener onLoadAudioListener) {
        this.onLoadAudioListener = onLoadAudioListener;
    }

    OnLoadAudioListener onLoadAudioListener;

    /**
     * onShow fires when a clip starts loading; onDismiss fires when buffering reaches 100 percent,
     * on a player error, or when setting the source throws.
     */
    public interface OnLoadAudioListener {
        void onShow();

        void onDismiss();
    }

    /**
     * A single MediaPlayer is created per adapter and reused for every row.
     */
    public ExamPassAdapter(@Nullable List<ExamPassInfo> data) {
        super(R.layout.exam_item_pass, data);
        mediaPlayer = new MediaPlayer();
    }

    MediaPlayer mediaPlayer;

    //定义Handler对象
    private Handler handler = new Handler() {
        //当有消息发送出来的时候就执行Handler的这个方法
        @Override
        public void handleMessage(Message msg) {
            // The bar's max is set to the duration in milliseconds in onPrepared, so the label and
            // the bar both take milliseconds; a position of 65000 becomes progress 65000 and a
            // time string from stringForTime.
            if (isPlaying && msg.what == MONITOR_MSG_ID) {
                tvPlayerTime.setText(CommonUtil.stringForTime(mediaPlayer.getCurrentPosition()));
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
            } else {
                super.handleMessage(msg);
            }
        }
    };

    @Override
    protected void convert(BaseViewHolder helper, ExamPassInfo item) {
        // The row views are held as locals so the click listener below passes this row's own seek
        // bar, icon and label to playerPrepare.
        ImageView iv_test_remark_audio = (ImageView) helper.getView(R.id.iv_pass_remark_audio);
        RelativeLayout view1 = (RelativeLayout) helper.getView(R.id.rl_view_audio);
        SeekBar sb_mine_remark_audio = (SeekBar) helper.getView(R.id.sb_seek_remark);
        TextView tv_test_remark_time = (TextView) helper.getView(R.id.tv_seek_audio_time);
        ImageView view4 = (ImageView) helper.getView(R.id.iv_pass_teacher_photo);
        App.setImage(mContext, item.getAvatar(), view4);
        helper.setText(R.id.tv_pass_teacher_name, item.getName())
                .setText(R.id.tv_pass_teacher_unit, item.getPersonalProfile())
                .setText(R.id.tv_pass_teacher_post, item.getProfession())
                .setText(R.id.tv_pass_teacher_score, item.getScore() + "分");

        LogUtil.LogI("点评语音", item.getAudio());
        // A row without an audio URL hides the whole audio block and gets no click listener.
        if (TextUtils.isEmpty(item.getAudio())) {
            view1.setVisibility(View.GONE);
        } else {
            view1.setVisibility(View.VISIBLE);
            // Before any playback the label shows the clip's stored length, item.getTime()
            // truncated to int and formatted by stringForTime.
            tv_test_remark_time.setText(CommonUtil.stringForTime((int) item.getTime()));
            iv_test_remark_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap stops this clip only while it is the one playing; otherwise it
                    // starts this clip.
                    boolean start = !(item == playingItem && isPlaying);
                    // Clearing the previous item's flag keeps at most one item marked as playing;
                    // when the same item is tapped again, the next line overwrites the flag
                    // anyway.
                    if (playingItem != null)
                        playingItem.setPlay(false);
                    item.setPlay(start);
                    playingItem = item;
                    // Example: tapping row A while row B plays gives start true, so the shared
                    // player is reset and loads A; tapping A again while it plays gives start
                    // false and stops it.
                    playerPrepare(item.isPlay(), item.getAudio(), (int) item.getTime(),
                            sb_mine_remark_audio, iv_test_remark_audio, tv_test_remark_time);
                }
            });
        }
        TextView view5 = (TextView) helper.getView(R.id.tv_pass_share);
        // Only the last row shows the share text; its click goes to the adapter's item-child click
        // listener by view id.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            view5.setVisibility(View.VISIBLE);
        } else {
            view5.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_pass_share);
    }

    /**
     * With isPlaying true it takes over the row's views, resets the player and prepares the source
     * asynchronously; with false it resets the player and waits for the monitor thread to end.
     */
    private void playerPrepare(boolean isPlaying, String audio, int time,
                               SeekBar sb_mine_remark_audio,
                               ImageView iv_test_remark_audio,
                               TextView tv_test_remark_time) {
        // Set before any listener is installed, because the handler, the thread and the completion
        // listener all read this field.
        this.isPlaying = isPlaying;
        if (this.isPlaying) {
            if (onLoadAudioListener != null)
                onLoadAudioListener.onShow();
            // A Java Thread can be started only once, so each start builds a new one; it is
            // started in onPrepared.
            monitor = new MonitorThread(1000);
            seekBar = sb_mine_remark_audio;
            tvPlayerTime = tv_test_remark_time;
            // Turns the previously playing row's icon back to play before this row becomes the
            // current one.
            if (ivPlayerStatus != null)
                ivPlayerStatus.setImageResource(R.drawable.exam_icon_audio_play);
            ivPlayerStatus = iv_test_remark_audio;
            iv_test_remark_audio.setImageResource(R.drawable.exam_icon_audio_stop);
            // reset puts the player back in the idle state, the only state in which setDataSource
            // is allowed, whatever the previous clip was doing.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(audio);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        // Started only after start() succeeds. If preparing fails the thread
                        // never runs, and a later join on it returns at once.
                        monitor.start();
                        // The bar's range becomes the clip's duration in milliseconds, matching
                        // the positions the handler writes.
                        seekBar.setMax(mp.getDuration());
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call the completion listener for it.
                        ExamPassAdapter.this.isPlaying = false;
                        iv_test_remark_audio.setImageResource(R.drawable.exam_icon_audio_play);
                        if (onLoadAudioListener != null)
                            onLoadAudioListener.onDismiss();
                        return true;
                    }
                });
                // prepareAsync() returns at once; playback begins in onPrepared when the source
                // can be played.
                mediaPlayer.prepareAsync();
            } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                // Any failure to set the source puts the row back in its idle look and hides the
                // loading indicator.
                e.printStackTrace();
                this.isPlaying = false;
                iv_test_remark_audio.setImageResource(R.drawable.exam_icon_audio_play);
                if (onLoadAudioListener != null)
                    onLoadAudioListener.onDismiss();
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // stop is called only while still flagged as playing.
                    if (ExamPassAdapter.this.isPlaying) {
                        ExamPassAdapter.this.mediaPlayer.stop();
                    }
                    // 结束监听线程的循环，否则下面的join会一直阻塞
                    ExamPassAdapter.this.isPlaying = false;
                    iv_test_remark_audio.setImageResource(R.drawable.exam_icon_audio_play);
                    seekBar.setProgress(0);
                    try {
                        // The interrupt cuts the sleep short, so the loop sees the cleared flag
                        // without a long wait.
                        monitor.interrupt();
                        monitor.join();
                    } catch (InterruptedException ie) {
                        Log.e(TAG, "start thread failed.", ie);
                    }
                }
            });
            // The listener goes on the current row's bar; a drag seeks only while playing, and
            // because progress is in milliseconds the drop point passes straight to seekTo.
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {//seekbar完成移动时
                    if (ExamPassAdapter.this.isPlaying)
                        mediaPlayer.seekTo(seekBar.getProgress());
                }
            });
            //该方法当缓冲发生改变时触发
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                    // The percent reaches 100 once the whole source is buffered, which is when the
                    // loading indicator is hidden.
                    if (i == 100) {
                        if (onLoadAudioListener != null)
                            onLoadAudioListener.onDismiss();
                    }
                }
            });
        } else {
            // isPlaying is already false here, and the interrupt below cuts the sleep short, so
            // the monitor loop exits and the join returns promptly.
            // reset() stops a playing clip and also cancels a source that is still preparing.
            mediaPlayer.reset();
            iv_test_remark_audio.setImageResource(R.drawable.exam_icon_audio_play);
            try {
                monitor.interrupt();
                monitor.join();
            } catch (InterruptedException ie) {
                Log.d(TAG, "stop click error", ie);
            }
        }
    }

    /**
     * Wakes every interval milliseconds (1000 from playerPrepare) and posts MONITOR_MSG_ID so the
     * views are updated on the main thread, where the handler runs.
     */
    private class MonitorThread extends Thread {
        private int interval;

        public MonitorThread(int i) {
            super();
            this.interval = i;
        }

        // 播放期间定时通知刷新进度
        public void run() {
            Log.d(TAG, "MonitorThread::run()");
            // The flag is checked only after each sleep and send, so one more message can follow a
            // stop; the handler skips it because isPlaying is then false.
            while (isPlaying) {
                try {
                    sleep(interval);
                } catch (InterruptedException e) {
                    // An interrupt only ends the sleep early; the loop then checks isPlaying
                    // again.
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(MONITOR_MSG_ID);
            }
        }
    }

    /**
     * Stores the share values in fields for later reading.
     */
    public void setShareDate(String shareUrl, String username, int levelId, int matchId) {
        this.shareUrl = shareUrl;
        this.username = username;
        this.levelId = levelId;
        this.matchId = matchId;
    }

    /**
     * Stops a clip that is playing, ends the progress loop and releases the player.
     */
    public void adapterDestroy() {
        // Clearing the flag first makes the handler skip late messages and lets the monitor loop
        // end on its next check; after release this adapter's player cannot play again.
        isPlaying = false;
        mediaPlayer.release();
    }
}
