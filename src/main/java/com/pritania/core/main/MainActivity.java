package com.pritania.core.main;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.config.Constant;
import com.pritania.event.HasReplyInfoEvent;
import com.pritania.event.MainTabCoverEvent;
import com.pritania.event.RedPointEvent;
import com.pritania.util.DialogUtil;
import com.sw.basiclib.event.base.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：底部标签与页面
 */
public class MainActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private View mTabCover;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initLayout() {
        mTabLayout = findViewById(R.id.tab_layout);
        mTabCover = findViewById(R.id.v_tab_cover);
        new MainTabHelper(this).init(mTabLayout, findViewById(R.id.view_pager));
        // Paired with the unregister in onDestroy. The @Subscribe handlers below all run on the
        // main thread.
        EventBusHelper.register(this);
        AdManage.getInstance().initAutoAd(this);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. super is not called, and the quit dialog is
        // always shown instead.
        DialogUtil.showQuitDialog(this);
    }

    /**
     * 我的页遮罩（1 盖上，2 去掉）时同时盖住底部标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabCoverEvent(MainTabCoverEvent event) {
        // Any type other than 1 removes the cover with GONE.
        mTabCover.setVisibility(event.getType() == 1 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPointEvent(RedPointEvent event) {
        refreshMineTabIcon();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHasReplyInfoEvent(HasReplyInfoEvent event) {
        refreshMineTabIcon();
    }

    /**
     * “我的”是最后一个标签：有红点时用带红点的图标
     */
    private void refreshMineTabIcon() {
        // Relies on "mine" being the last tab. With no tabs, getTabAt(-1) returns null and nothing
        // changes.
        TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getTabCount() - 1);
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        // Either flag, rank or reply, selects the red variant. The icon also depends on selection,
        // so anything that switches tabs has to pick the matching one of the four icons.
        boolean red = Constant.isHasRedRank || Constant.isHasRedReply;
        ImageView img = tab.getCustomView().findViewById(R.id.tab_image);
        if (tab.isSelected()) {
            img.setImageResource(red ? R.mipmap.icon_mine_checked_red : R.mipmap.icon_mine_checked);
        } else {
            img.setImageResource(red ? R.mipmap.icon_mine_red : R.mipmap.icon_mine);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to a destroyed activity.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
