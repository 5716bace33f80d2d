package com.pritania.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.config.Constant;
import com.pritania.event.RedPointEvent;
import com.pritania.util.DialogUtil;
import com.pritania.widget.barrage.BarrageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sw.basiclib.event.base.EventBusHelper;

/**
 * 排行榜：前三名、榜单、我的排名、底部冲榜栏。进来就算看过了，排行红点消掉
 */
public class RankingActivity extends BaseActivity {
    TextView mTvTitleName;
    TextView mExchangeName;
    TextView tvMyNum;
    ShapeableImageView ivMyIcon;
    TextView tvMyCount;
    ImageView mFirstIcon;
    TextView tvFirstName;
    TextView tvFirstCount;
    ImageView mSecondIcon;
    TextView tvSecondName;
    TextView tvSecondCount;
    ImageView mThirdIcon;
    TextView tvThirdName;
    TextView tvThirdCount;
    RecyclerView rvRanking;
    TextView tvRankTime;
    RelativeLayout rlBottomRush;
    TextView tvRankTakeCount;
    TextView tvOnclickRush;
    TextView tvOnclickHelp;
    SmartRefreshLayout mRefreshLayout;
    NestedScrollView scrollViewMain;
    ImageView ivRankRush;
    SVGAImageView svgaGoDraw;
    SVGAImageView svgaPuzzlePiece;
    TextView tvDrawFragment;
    SVGAImageView ivRushFinger;
    ImageView ivRushCard;
    ImageView tvHelpList;
    TextView tvOrder;
    ConstraintLayout clRankingSecond;
    ConstraintLayout clRankingFirst;
    ConstraintLayout clRankingThird;
    SVGAImageView svgaFirst;
    SVGAImageView svgaSecond;
    SVGAImageView svgaThird;
    SVGAImageView ivOnlineFirst;
    SVGAImageView ivOnlineSecond;
    SVGAImageView ivOnlineThird;
    ConstraintLayout clRankRush;
    ConstraintLayout clGuide;
    ConstraintLayout clGuide0;
    ConstraintLayout clGuide1;
    ConstraintLayout clGuide2;
    TextView tvGuideRankingTakeCount;
    TextView tvGuideOnclickHelp;
    BarrageView barrageView;
    SVGAImageView svgaPrize;
    TextView tvPrizeNum;
    ImageView ivPrizeGot;

    @Override
    protected int getLayout() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initLayout() {
        initToolBar("排行榜", "", null);
        // The flag is cleared and RedPointEvent(false) is posted on every open, so the ranking red
        // dot goes away once the page is seen.
        Constant.isHasRedRank = false;
        EventBusHelper.post(new RedPointEvent(false));
    }

    void onViewClicked(View v) {
        // The help text and the help-list icon both open the same rule dialog. Ids not listed do
        // nothing.
        switch (v.getId()) {
            case R.id.tv_onclick_help:
            case R.id.iv_ranking_help_list:
                // Shown through the support fragment manager with the ranking rule text.
                DialogUtil.showRuleDialog(getSupportFragmentManager(), getString(R.string.ranking_rule));
                break;
            case R.id.svga_go_draw:
                // The draw SVGA view leads to the fragment draw page.
                toLinkPageNormal(FragmentDrawActivity.class);
                break;
            default:
                //冲榜、拼图、奖品、排序、引导：点了不跳转
                break;
        }
    }
}
