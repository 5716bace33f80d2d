package com.pritania.widget.countdown;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 倒计时：按秒显示剩余 时:分:秒，到 0 停止
 */
public class CountdownView extends AppCompatTextView {
    private final Runnable tick = this::tick;
    private long endTime;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts against elapsedRealtime, so changing the wall clock does not shift the end.
     */
    public void start(long millis) {
        endTime = SystemClock.elapsedRealtime() + millis;
        // Drops a pending tick, so a restart never runs two loops.
        removeCallbacks(tick);
        tick();
    }

    public void stop() {
        removeCallbacks(tick);
        show(0);
    }

    private void tick() {
        long left = Math.max(endTime - SystemClock.elapsedRealtime(), 0);
        show(left);
        if (left > 0) {
            // Waits at most one second, so the last tick lands right at 0.
            postDelayed(tick, Math.min(left, 1000));
        }
    }

    private void show(long millis) {
        // Rounds up. Example: 1500 ms shows 00:00:02, 0 ms shows 00:00:00. Hours are not capped,
        // so 100 hours shows 100:00:00.
        long seconds = (millis + 999) / 1000;
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
