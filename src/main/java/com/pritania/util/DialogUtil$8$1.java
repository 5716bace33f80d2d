package com.pritania.util;

/**
 * Stands for the original reward callback of the score-tip chain, which lives on as
 * ScoreTipRewardCallBack. Only the outer type of its hit and high-price callbacks, never read.
 */
class DialogUtil$8$1 extends ScoreTipRewardCallBack {

    DialogUtil$8$1(ScoreTipListener owner) {
        super(owner);
    }
}
