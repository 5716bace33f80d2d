package com.pritania.fragment;

import android.widget.TextView;

import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.cache.score.SpScore;

/**
 * 福利：金币与活跃度（随 MyApplication.updateScore/updateActive 刷新）
 */
public class FreeFragment extends BaseFragment {

    public static FreeFragment newInstance() {
        return new FreeFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_free;
    }

    @Override
    protected void initLayout() {
        TextView tvScore = rootView.findViewById(R.id.tv_score);
        TextView tvActive = rootView.findViewById(R.id.tv_active);
        MyApplication.setFreeTakeScoreTv(tvScore);
        MyApplication.setTvActiveFreeTake(tvActive);
        tvScore.setText(SpScore.getNoZeroScoreStr());
        tvActive.setText(String.valueOf(SpActive.getActive()));
    }
}
