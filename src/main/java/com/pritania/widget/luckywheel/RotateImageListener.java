package com.pritania.widget.luckywheel;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * 转盘回调：每帧、超时未开奖、开始减速前、停在中奖格后
 */
public interface RotateImageListener {
    void rotating(ValueAnimator valueAnimator);

    void rotateTimeout();

    /**
     * Gets the wheel image just before the slowing spin begins.
     */
    void beforeDrawALottery(ImageView mAwardsImg);

    void rotateEnd(int nowRewardPos);
}
