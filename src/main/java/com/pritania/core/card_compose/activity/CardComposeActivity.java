/*
 * Shows card-compose categories as tabs over a ViewPager2 and, while the screen is open, runs a
 * repeating countdown that posts simulated red-packet chat entries through SpRedChat. initLayout
 * registers for EventBus, requests the category list for the platform id, and fetches three chat
 * data sets into SpRedChat storage. The observer builds the tabs when the list arrives, and a
 * GetCardChoiceEvent later moves to a page of that list. The timer is created on the first
 * onResume, counts exitTime and posts an entry every five seconds while visible, then re-creates
 * itself when it finishes. exitTime also decides whether back navigation is replaced by an ad
 * dialog.
 */
package com.pritania.core.card_compose.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.silas.log.KLog;
import com.silas.toast.ToastUtil;
import com.pritania.BaseActivity;
import com.pritania.R;
import com.pritania.config.ConfigManager;
import com.pritania.core.card_compose.bean.CardComposeType;
import com.pritania.core.card_compose.helper.CardComposeTabHelper;
import com.pritania.core.card_compose.model.CardComposeTypeModel;
import com.pritania.core.card_compose.util.CardComposeDialogUtil;
import com.pritania.core.red_chat.activity.RedChatActivity;
import com.pritania.core.red_chat.bean.RedChatCardBean;
import com.pritania.core.red_chat.bean.RedChatRandomMsgBean;
import com.pritania.core.red_chat.bean.RedChatRandomStringBean;
import com.pritania.core.red_chat.model.RedChatModel;
import com.pritania.core.red_chat.util.SpRedChat;
import com.pritania.event.GetCardChoiceEvent;
import com.pritania.listener.OnFastClickListener;
import com.pritania.plugs.CommonCallBack;
import com.pritania.plugs.SimpleListener;
import com.pritania.util.DialogUtil;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.event.base.EventBusHelper;

import in.xiandan.countdowntimer.CountDownTimerSupport;
import in.xiandan.countdowntimer.OnCountDownTimerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardComposeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager2;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Empty until the category observer delivers a non-null list; switchPage uses its size as the
     * page bound, so any page request before then shows the last-page toast.
     */
    private List<CardComposeType> mTypeList = new ArrayList<>();
    private CardComposeTypeModel cardComposeTypeModel;
    /**
     * Null means no countdown exists: onFinish and onCancel clear it, and onResume or
     * npcSendRedPaper then build a new one.
     */
    private CountDownTimerSupport mTimer;
    private Random random = new Random();
    /**
     * Seconds since the back-press dialog was last shown, raised once per timer tick; starting at
     * 60 lets the very first back press be intercepted when ads are on.
     */
    private int exitTime = 60;

    /**
     * Ticks keep arriving while paused; this flag only stops them from posting chat entries.
     */
    private boolean isPause = false;

    @Override
    protected void initLayout() {
        // Paired with the unregister in onDestroy; the registration is what delivers
        // GetCardChoiceEvent to onGetCardChoiceEvent.
        EventBusHelper.register(this);
        cardComposeTypeModel = new ViewModelProvider(this).get(CardComposeTypeModel.class);
        tvTitleRight.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                CardComposeDialogUtil.showCardComposeRule(CardComposeActivity.this);
            }
        });
        mToolBar.setNavigationOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View v) {
                // checkBack returns false right after showing the dialog, so the first press keeps
                // the activity open and a later press within 60 ticks finishes it.
                if (checkBack()) {
                    finish();
                }
            }
        });
        queryType();
        initResponseListener();
        initRedChatData();
    }

    private void initResponseListener() {
        // A null emission is ignored, keeping the previous mTypeList and tabs.
        cardComposeTypeModel.getCardTypeResult().observe(this, list -> {
            if (list != null) {
                mTypeList = list;
                // Each non-null emission builds a new helper and re-initialises the tab layout and
                // pager with that list.
                CardComposeTabHelper composeTabHelper = new CardComposeTabHelper(this, list, false);
                composeTabHelper.init(tabLayout, viewPager2);
            }
        });
    }

    private void queryType() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", ConfigManager.getInstance().getPLATFORM_ID());
        cardComposeTypeModel.getCardType(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCardChoiceEvent(GetCardChoiceEvent event) {
        switchPage(event.getCardPage());
    }

    private void switchPage(int position) {
        // Valid pages are 0 to size-1: with 3 categories, position 3 shows the toast and positions
        // 0 to 2 select both the tab and the pager item.
        if (position > mTypeList.size() - 1) {
            ToastUtil.showAtCenter("已经最后一页了");
        } else {
            tabLayout.selectTab(tabLayout.getTabAt(position));
            viewPager2.setCurrentItem(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.stop();
        }
        EventBusHelper.unregister(this);
    }

    private void initRedChatData() {
        // Each of the three data sets is fetched only while its stored flag is unset, so once
        // cached it is not requested again on later visits.
        if (!SpRedChat.getIsSetNormalMsg()) {
            RedChatModel.getInstance().getRandomChatListMsg(this, new CommonCallBack<RedChatRandomMsgBean>() {
                @Override
                public void onCallBack(RedChatRandomMsgBean bean) {
                    KLog.d("mmm+有进来初始化红包聊天信息");
                    // The cache and its flag are written only for a non-empty list; a null or
                    // empty reply or an error leaves the flag unset, so the next visit retries.
                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                        SpRedChat.saveNormalMsg(bean);
                        SpRedChat.setIsSetNormalMsg();
                    }
                }

                @Override
                public void onError() {
                    KLog.d("mmm+有进来初始化红包聊天信息-出错了");
                }
            });
        }

        if (!SpRedChat.getIsRedCard()) {
            RedChatModel.getInstance().getRandomChatListCard(this, new CommonCallBack<RedChatCardBean>() {
                @Override
                public void onCallBack(RedChatCardBean bean) {
                    if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                        SpRedChat.saveRedCardInfo(bean);
                        SpRedChat.setIsRedCard();
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
        if (!SpRedChat.getIsSetRandomName()) {
            RedChatModel.getInstance().getRandomChatListName(this, new CommonCallBack<RedChatRandomStringBean>() {
                @Override
                public void onCallBack(RedChatRandomStringBean bean) {
                    // Unlike the other two checks, this one requires a non-null head list and a
                    // non-empty name list before saving.
                    if (bean != null && bean.getHeadList() != null && bean.getNameList() != null && bean.getNameList().size() > 0) {
                        SpRedChat.saveRandomRobotName(bean);
                        SpRedChat.setIsSetRandomName();
                    }
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    private boolean checkBack() {
        // With AdConfig.OPEN_AD false this always returns true, so back simply finishes.
        if (exitTime >= 60 && AdConfig.OPEN_AD) {
            // Reset before showing the dialog so the next 60 ticks let back through; tapping the
            // dialog opens RedChatActivity.
            exitTime = 0;
            DialogUtil.showSVGAClickDialog(getSupportFragmentManager(), "red_paper_entrance.svga", new SimpleListener() {
                @Override
                public void onListen() {
                    toLinkPageNormal(RedChatActivity.class);
                }
            });
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Resumes the existing countdown; when none exists (first visit, or after onCancel) a new
        // one is started.
        if (mTimer != null) {
            mTimer.resume();
        } else {
            initTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    private void initTimer() {
        if (mTimer == null) {
            // 159 seconds with a 1-second interval, so onTick fires about once per second.
            mTimer = new CountDownTimerSupport(159 * 1000L, 1000L);
            mTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    KLog.d("mmm+" + millisUntilFinished);
                    // Counts even while paused, so time spent in the background also reopens the
                    // back-press window.
                    exitTime++;
                    // every 5 seconds while visible, once all chat data is cached
                    if (!isPause && millisUntilFinished % (5 * 1000) == 0) {
                        // Posting waits until all three flags written by initRedChatData are set,
                        // i.e. every chat data set has been cached.
                        if (!isFinishing() && SpRedChat.getIsSetRandomName() && SpRedChat.getIsRedCard() && SpRedChat.getIsSetNormalMsg()) {
                            // nextInt(7) yields 0 to 6, matching the cases in npcSendRedPaper.
                            npcSendRedPaper(random.nextInt(7));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    KLog.d("mmm+时间结束了");
                    // Cleared before npcSendRedPaper so that call sees null and starts a fresh
                    // countdown, repeating the cycle for as long as the activity lives.
                    mTimer = null;
                    npcSendRedPaper(random.nextInt(7));
                }

                @Override
                public void onCancel() {
                    mTimer = null;
                }
            });
            mTimer.start();
        }
    }

    private void npcSendRedPaper(int choice) {
        KLog.d("mmm+进来了");
        // From onFinish mTimer is null here and a new timer starts; from onTick it exists and this
        // branch only logs.
        if (mTimer == null) {
            initTimer();
        } else {
            if (mTimer.isFinish()) {
                KLog.d("mmm+进来了isFinish");
            } else {
                KLog.d("mmm+另外情况");
            }
        }
        // Out of the seven equally likely choices, 0, 5 and 6 post a normal message (3 in 7), 3
        // and 4 a card packet (2 in 7), 1 a coin packet and 2 an active packet.
        switch (choice) {
            case 0:
                SpRedChat.sendNormalMsg();
                //普通聊天
                break;
            case 1:
                //金币
                SpRedChat.sendCoinRed();
                break;
            case 2:
                //活跃
                SpRedChat.sendActiveRed();
                break;
            case 3:
            case 4:
                SpRedChat.sendCardRed();
                //红包
                break;
            case 5:
                SpRedChat.sendNormalMsg();
                break;
            case 6:
                SpRedChat.sendNormalMsg();
                break;
            default:
                SpRedChat.sendNormalMsg();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_card_compose;
    }
}
