// Small working replacement of the countdown timer library (in.xiandan.countdowntimer): its listener.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
