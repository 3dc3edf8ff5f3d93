/*
 * Turns a TextView into a countdown clock that shows HH:MM:SS and ticks once a second by posting
 * itself to its own message queue. setTimes loads the time without starting it, beginRun starts
 * the tick chain and stopRun ends it, and restart reloads the last total and starts again. The run
 * flag is shared by all these methods and stops the chain. A listener can receive each formatted
 * time and the end of the countdown.
 */
package com.pridatec.mclibrary.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 定时 秒表 计数
 */
@SuppressLint("AppCompatCustomView")
public class TimerTextView extends TextView implements Runnable {

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean run = false;
    private int totalTime = 0;

    private int mhour;// 时
    private int mmin;// 分
    private int msecond;// 秒

    //秒表结束
    public interface OnTimeEndListener {

        void onTimeEnd();

        void onTimeChange(String time);
    }

    OnTimeEndListener listener;

    /**
     * 设置总时间
     *
     * @param totalTime 总时间
     */
    public void setTimes(int totalTime) {

        // One second is added because each tick decrements before it displays; setTimes(3724)
        // stores 3725, which splits into 1 h, 2 min, 5 s, and the first tick shows 01:02:04.
        totalTime = totalTime + 1;
        // Repeating the same total while running is ignored, so the countdown is not reset.
        if (totalTime == this.totalTime && run) {
            return;
        }
        // This clears the flag and removes any pending tick.
        stopRun();

        this.totalTime = totalTime;
        mhour = this.totalTime / 60 / 60;
        mmin = (this.totalTime - mhour * 60 * 60) / 60;
        msecond = (this.totalTime) % 60;
    }

    /**
     * 重新开始计数
     */
    public void restart() {
        // Stopping first keeps beginRun from returning early and avoids a second tick chain.
        stopRun();
        mhour = totalTime / 60 / 60;
        mmin = (totalTime - mhour * 60 * 60) / 60;
        msecond = (totalTime) % 60;
        beginRun();
    }

    public void setListener(OnTimeEndListener listener) {
        this.listener = listener;
    }

    /**
     * 计时
     */
    private void ComputeTime() {
        // Seconds borrow from minutes and minutes from hours; hours that go below 0 are held at 0.
        msecond--;
        if (msecond < 0) {
            mmin--;
            msecond = 59;
            if (mmin < 0) {
                mmin = 59;
                mhour--;
                if (mhour < 0) {
                    // 倒计时结束
                    mhour = 0;
                }
            }
        }

        // Ending clears run, but the tick in progress still posts once more, and that later tick
        // only removes callbacks, so 00:00:00 stays on screen.
        if (msecond == 0 && mmin == 0 && mhour == 0) {
            run = false;
            if (listener != null) {
                listener.onTimeEnd();
            }
        }
    }

    /**
     * 是否正在倒计时
     */
    public boolean isRun() {
        return run;
    }

    /**
     * 开始倒计时
     */
    public void beginRun() {
        // The guard keeps a second tick chain from starting while one is active.
        if (run)
            return;
        run = true;
        // Runs the first tick immediately on the calling thread, not one second later.
        this.run();
    }

    /**
     * 停止倒计时
     */
    public void stopRun() {
        run = false;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        if (run) {
            ComputeTime();

            // Each field below 10 gets a leading zero; hours above 99 are printed with all their
            // digits.
            String strTime = (mhour < 10 ? ("0" + mhour) : mhour) + ":" + (mmin < 10 ? ("0" + mmin) : mmin) + ":"
                    + (msecond < 10 ? ("0" + msecond) : msecond);
            if (listener != null) {
                listener.onTimeChange(strTime);
            }
            this.setText(strTime);

            // Schedules the next tick one second after this one finishes, so small delays build up
            // over time.
            this.postDelayed(this, 1000);
        } else
            removeCallbacks(this);

    }

}
