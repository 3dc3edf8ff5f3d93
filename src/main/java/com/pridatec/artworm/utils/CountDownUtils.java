package com.pridatec.artworm.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts a number of seconds down to zero, sending the handler a message with what 1 and the
 * remaining time as "D天 HH:mm:ss" in obj once a second.
 */
public class CountDownUtils {
    private Timer timer;

    public void main(final long seconds, final Handler handler) {
        if (timer != null) {
            timer.cancel();
        }
        final Timer current = new Timer(true);
        timer = current;
        timer.schedule(new TimerTask() {
            long left = Math.max(0, seconds);

            @Override
            public void run() {
                Message msg = handler.obtainMessage(1, format(left));
                handler.sendMessage(msg);
                if (left <= 0) {
                    current.cancel();
                    return;
                }
                left--;
            }
        }, 0, 1000);
    }

    static String format(long seconds) {
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return String.format(Locale.getDefault(), "%d天 %02d:%02d:%02d", day, hour, minute, second);
    }
}
