// Small working replacement of the countdown timer library (in.xiandan.countdowntimer). Ticks run on the
// main thread: the first at once with millisInFuture, then one each interval with the time left (a
// multiple of the interval), down to onTick(0), then onFinish(). stop() ends a running timer with onCancel().
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;

public class CountDownTimerSupport {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private final long millisInFuture;
    private final long interval;
    private OnCountDownTimerListener listener;
    private long left;
    private boolean running, finished;

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.interval = countDownInterval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    /** Ignored while running. */
    public void start() {
        if (running) return;
        running = true;
        finished = false;
        left = millisInFuture;
        handler.post(tick);
    }

    /** Continues a paused timer; this replacement has no pause (nothing calls one), so nothing to do. */
    public void resume() {
    }

    public void stop() {
        if (!running) return;
        handler.removeCallbacks(tick);
        running = false;
        finished = true;
        if (listener != null) listener.onCancel();
    }

    public boolean isFinish() {
        return finished;
    }

    private void tick() {
        long now = Math.max(left, 0);
        if (listener != null) listener.onTick(now);
        if (!running) return;
        if (now == 0) {
            running = false;
            finished = true;
            if (listener != null) listener.onFinish();
            return;
        }
        left -= interval;
        handler.postDelayed(tick, interval);
    }
}
