package com.pritania.widget.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pritania.R;

/**
 * 幸运转盘：转盘图分 8 格，第 pos 格（1~8）的中线在顶部指针顺时针 (pos-1)*45° 处。
 * startRotate 匀速空转；startDrawALottery(pos) 减速停在第 pos 格再回调 rotateEnd(pos)；
 * 空转 ROTATE_TIMEOUT 内没开奖就停下回调 rotateTimeout。布局里的子控件（开始按钮）盖在转盘图上
 */
public class LuckyWheelLayout extends FrameLayout {
    private static final int SECTOR_COUNT = 8;
    private static final long ROTATE_TIMEOUT = 10000;
    private final ImageView mWheelImg;
    private RotateImageListener mListener;
    private ValueAnimator mAnimator;
    private boolean isFreeRotating;
    /**
     * After the timeout, isFreeRotating is false, so a late startDrawALottery is ignored.
     */
    private final Runnable mTimeout = () -> {
        stop();
        if (mListener != null) {
            mListener.rotateTimeout();
        }
    };

    public LuckyWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWheelImg = new ImageView(context);
        mWheelImg.setImageResource(R.mipmap.ic_lucky_wheel);
        addView(mWheelImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRotateListener(RotateImageListener listener) {
        mListener = listener;
    }

    public void startRotate() {
        // Cancels any running spin and the pending timeout before a new one starts.
        stop();
        // Keeps the angle within one turn, so the values do not keep growing.
        float start = mWheelImg.getRotation() % 360;
        prepare(ValueAnimator.ofFloat(start, start + 360), 600, new LinearInterpolator());
        // One turn every 600 ms, repeated until stop.
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.start();
        isFreeRotating = true;
        postDelayed(mTimeout, ROTATE_TIMEOUT);
    }

    /**
     * 多转两圈后减速停在第 pos 格；超时停下后再来的开奖不处理
     */
    public void startDrawALottery(int pos) {
        // Only works during free spinning; otherwise the call is dropped.
        if (!isFreeRotating) {
            return;
        }
        stop();
        float start = mWheelImg.getRotation() % 360;
        // Java % keeps the sign of the dividend, so offset lies between -360 and 360, and
        // (offset+360)%360 brings it to 0..360. Example: pos 3, start 100 gives offset -190 and an
        // end of 100+720+170 = 990, which is 270 mod 360, so the wheel ends -90°, with sector 3
        // under the pointer.
        float offset = (-(pos - 1) * 360f / SECTOR_COUNT - start) % 360;
        prepare(ValueAnimator.ofFloat(start, start + 720 + (offset + 360) % 360), 3000, new DecelerateInterpolator());
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mListener != null) {
                    mListener.rotateEnd(pos);
                }
            }
        });
        // Called before start, so the listener sees the image before the first frame.
        if (mListener != null) {
            mListener.beforeDrawALottery(mWheelImg);
        }
        mAnimator.start();
    }

    private void prepare(ValueAnimator animator, long duration, TimeInterpolator interpolator) {
        // mAnimator must be assigned here; the callers use it right after.
        mAnimator = animator;
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            mWheelImg.setRotation((float) animation.getAnimatedValue());
            if (mListener != null) {
                mListener.rotating(animation);
            }
        });
    }

    /**
     * 停下当前动画，不触发结束回调
     */
    private void stop() {
        isFreeRotating = false;
        removeCallbacks(mTimeout);
        if (mAnimator != null) {
            // Listeners are removed before cancel, because cancel also fires onAnimationEnd, which
            // would report rotateEnd.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops frames and the timeout from reaching the listener after the view leaves the
        // window.
        stop();
        super.onDetachedFromWindow();
    }
}
