package com.pritania.util;

/**
 * Stands for the original reward callback of the score-tip double step, which lives on as
 * ScoreTipDoubleRewardCallBack. Only the outer type of its hit and high-price callbacks, never
 * read.
 */
class DialogUtil$8$1$3$1 extends ScoreTipDoubleRewardCallBack {

    DialogUtil$8$1$3$1(ScoreTipDoubleListener owner) {
        super(owner);
    }
}
