package com.pritania.fragment;

import android.widget.TextView;

import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.common.BallManager;
import com.pritania.event.BallStatusEvent;
import com.sw.basiclib.cache.active.SpActive;
import com.sw.basiclib.event.base.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活跃度：活跃值与签到活跃球（BallManager 第 6 个球，签到后可领取）
 */
public class ActiveBallFragment extends BaseFragment {

    public static ActiveBallFragment newInstance() {
        return new ActiveBallFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_active_ball;
    }

    @Override
    protected void initLayout() {
        // Registered here and unregistered in onDestroyView, so the subscription lasts exactly as
        // long as the view.
        EventBusHelper.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also refreshes on resume, because the stored values can change while no BallStatusEvent
        // is posted.
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBallStatusEvent(BallStatusEvent event) {
        refresh();
    }

    /**
     * Ball 6 is the sign-in ball. Status 1 shows as claimable, and every other value shows as
     * locked.
     */
    private void refresh() {
        ((TextView) rootView.findViewById(R.id.tv_active)).setText(String.valueOf(SpActive.getActive()));
        ((TextView) rootView.findViewById(R.id.tv_ball)).setText(
                BallManager.getInstance().getBallStatus(6) == 1 ? "签到活跃球：可领取" : "签到活跃球：未解锁");
    }

    @Override
    public void onDestroyView() {
        EventBusHelper.unregister(this);
        super.onDestroyView();
    }
}
