package com.pritania.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.core.miaosha.MiaoshaActivity;

/**
 * 碎片抽奖：碎片数、抽奖次数，用金币或看视频抽，抽奖记录
 */
public class FragmentDrawActivity extends BaseActivity {
    SVGAImageView svgaGoDraw;
    SVGAImageView svgaDrawAction;
    TextView tvFragmentCount;
    TextView tvFragmentDrawCount;
    RelativeLayout rlItem;
    TextView tvLastQueueInfo;
    RelativeLayout rlPayCoin;
    TextView tvCoinCount;
    RelativeLayout rlWatchVideo;
    TextView tvWatchTime;
    TextView tvNext;
    TextView mTvMarquee;
    FrameLayout mFlAd;
    View puzzleEntrance;
    TextView fragmentEntranceTimeTv;
    ConstraintLayout mClConfirm;

    @Override
    protected int getLayout() {
        return R.layout.activity_fragment_draw;
    }

    @Override
    protected void initLayout() {
        // Loads the info-flow ad into mFlAd when the page opens.
        InfoFlowAdHelper.initAd(this, mFlAd);
    }

    /**
     * Dispatches by view id. Any id other than tv_draw_record is ignored.
     */
    void onViewClicked(View v) {
        if (v.getId() == R.id.tv_draw_record) {
            //抽奖记录：上期抽奖结果
            toLinkPageNormal(MiaoshaActivity.class);
        }
        //金币抽、看视频抽、跑马灯、上期排队、拼图入口：点了不跳转
    }
}
