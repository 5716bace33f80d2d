package com.pritania.util;

import com.pritania.BaseActivity;
import com.pritania.entity.HighPriceBean;
import com.pritania.entity.ScoreBean;
import com.pritania.plugs.CommonCallBack;

class DialogUtil$8$1$3$1$2 implements CommonCallBack<HighPriceBean> {
    final DialogUtil$8$1$3$1 outer;
    final BaseActivity activity;
    final ScoreBean scoreBean;

    DialogUtil$8$1$3$1$2(DialogUtil$8$1$3$1 outer, BaseActivity activity, ScoreBean scoreBean) {
        this.outer = outer;
        this.activity = activity;
        this.scoreBean = scoreBean;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onCallBack(HighPriceBean highPriceBean) {
        // Shows the 30th-critical prize dialog for the fetched product. Confirming it opens an
        // exchange page.
        DialogUtil.showCritical30PrizeNewDialog(activity, highPriceBean.getProduct(), scoreBean, new DialogUtil$8$1$3$1$2$1(this));
    }
}
