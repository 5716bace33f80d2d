package com.pritania.fragment;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.activity.LuckyWheelActivity;

/**
 * 活动（无广告时）：转盘入口
 */
public class RotateTurkeyFragment extends BaseFragment {

    @Override
    protected int getLayout() {
        // Inflated as this fragment's root view, which must contain iv_rotate_entrance.
        return R.layout.fragment_rotate_turkey;
    }

    @Override
    protected void initLayout() {
        // Tapping the entrance image opens the lucky wheel page.
        rootView.findViewById(R.id.iv_rotate_entrance).setOnClickListener(v -> toLinkPageNormal(LuckyWheelActivity.class));
    }
}
