package com.pritania.fragment;

import android.widget.TextView;

import com.pritania.BaseFragment;
import com.pritania.MyApplication;
import com.pritania.R;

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
        // Each text view is handed to MyApplication before its update call, so the update has a
        // view to write into.
        MyApplication.setFreeTakeScoreTv(tvScore);
        MyApplication.updateScore();
        MyApplication.setTvActiveFreeTake(tvActive);
        MyApplication.updateActive();
    }
}
