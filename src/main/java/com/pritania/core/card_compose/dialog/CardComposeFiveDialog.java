/*
 * Shows five slots for collecting copies of one card, then combining them. The bean's count
 * decides how many slots look filled: each empty slot shows a finger button. Tapping a finger
 * either plays a reward ad or spends one local daily draw, then asks the view model to draw a
 * card. The observed draw result replaces the count, redraws the slots, plays a light on the newly
 * filled slot and posts a list-refresh event. At five, confirm asks for a compose: success plays
 * an animation with the card picture put in and then dismisses, and failure brings the buttons
 * back.
 */
package com.pritania.core.card_compose.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.silas.toast.ToastUtil;
import com.silas.umeng.statistics.StatisticsHelper;
import com.pritania.R;
import com.pritania.advertisement.AdManage;
import com.pritania.core.card_compose.bean.CardComposeBean;
import com.pritania.core.card_compose.cache.SpCardTimes;
import com.pritania.core.card_compose.event.CardComposeRefreshCardListEvent;
import com.pritania.core.card_compose.model.CardComposeViewModel;
import com.pritania.util.FastClickUtil;
import com.pritania.util.GlideRoundTransform;
import com.pritania.util.ImageUtils;
import com.pritania.util.MediaPlayerUtil;
import com.pritania.util.ThreadHelper;
import com.sw.basiclib.advertisement.callback.impl.RewardVideoAdCallBackImpls;
import com.sw.basiclib.advertisement.config.AdConfig;
import com.sw.basiclib.event.base.EventBusHelper;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

/**
 * 卡牌合成五张牌弹框
 */

public class CardComposeFiveDialog extends DialogFragment implements View.OnClickListener {

    private TextView tvName;
    /**
     * The cardX views all show the card picture. The matching cardXBg view marks a slot as empty
     * with ic_card_empty, or as filled with R.color.transparent.
     */
    private ImageView cardOne, cardTwo, cardThree, cardFour, cardFive, cardOneBg, cardTwoBg, cardThreeBg, cardFourBg, cardFiveBg;
    private ImageView ivFingerOne, ivFingerTwo, ivFingerThree, ivFingerFour, ivFingerFive, ivBack;
    /**
     * The light views cover slots two to five only; svgaImageView plays the final compose
     * animation.
     */
    private SVGAImageView svgaLightTwo, svgaLightThree, svgaLightFour, svgaLightFive, svgaImageView;
    private TextView tvConfirm, tvRate;
    /**
     * The card being collected. Its count is overwritten by each draw response, and the slot
     * layout is rebuilt from it.
     */
    private CardComposeBean bean;
    private CardComposeViewModel cardComposeViewModel;
    ConstraintLayout clMainShow;

    /**
     * The bean is also kept in the arguments, so a fragment recreated by the system through the
     * no-arg constructor reads it back in onCreate.
     */
    public CardComposeFiveDialog(CardComposeBean bean) {
        this.bean = bean;
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        setArguments(args);
    }

    /**
     * Leaves bean null, so onCreate must find it in the arguments.
     */
    public CardComposeFiveDialog() {
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built in onCreateDialog, or the DialogStyle
        // theme is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        if (bean == null) {
            bean = (CardComposeBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window background is also cleared again in onStart, after the dialog is shown.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_card_compose_five, container, false);
        cardOne = view.findViewById(R.id.iv_card_one);
        cardTwo = view.findViewById(R.id.iv_card_two);
        cardThree = view.findViewById(R.id.iv_card_three);
        cardFour = view.findViewById(R.id.iv_card_four);
        cardFive = view.findViewById(R.id.iv_card_five);
        cardOneBg = view.findViewById(R.id.iv_card_one_bg);
        cardTwoBg = view.findViewById(R.id.iv_card_two_bg);
        cardThreeBg = view.findViewById(R.id.iv_card_three_bg);
        cardFourBg = view.findViewById(R.id.iv_card_four_bg);
        cardFiveBg = view.findViewById(R.id.iv_card_five_bg);
        ivFingerOne = view.findViewById(R.id.iv_card_finger_one);
        ivFingerTwo = view.findViewById(R.id.iv_card_finger_two);
        ivFingerThree = view.findViewById(R.id.iv_card_finger_three);
        ivFingerFour = view.findViewById(R.id.iv_card_finger_four);
        ivFingerFive = view.findViewById(R.id.iv_card_finger_five);
        svgaLightTwo = view.findViewById(R.id.svga_show_light_two);
        svgaLightThree = view.findViewById(R.id.svga_show_light_three);
        svgaLightFour = view.findViewById(R.id.svga_show_light_four);
        svgaLightFive = view.findViewById(R.id.svga_show_light_five);
        tvRate = view.findViewById(R.id.tv_next_rate);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        ivBack = view.findViewById(R.id.iv_back);
        clMainShow = view.findViewById(R.id.cl_main_show);
        svgaImageView = view.findViewById(R.id.svga_compose);
        tvName = view.findViewById(R.id.tv_name);

        // Scoped to this fragment, so the view model and its LiveData go away with the dialog.
        // Each observer below uses the fragment as its lifecycle owner.
        cardComposeViewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);

        // The picture goes into all five slots whatever the count. Only the background views
        // decide which slots look empty.
        if (bean != null) {
            ImageUtils.loadImgByUrl(cardOne, bean.getPicture());
            ImageUtils.loadImgByUrl(cardTwo, bean.getPicture());
            ImageUtils.loadImgByUrl(cardThree, bean.getPicture());
            ImageUtils.loadImgByUrl(cardFour, bean.getPicture());
            ImageUtils.loadImgByUrl(cardFive, bean.getPicture());
        }
        // The rate query is sent before its observer is registered. LiveData gives the latest
        // value to an observer once it becomes active, so an early answer still reaches tvRate.
        // initView and the listeners need the views found above.
        initRateData();
        initView();
        initListener();
        initResponseListener();
        // Shows a small banner ad in the fl_ad container at the bottom of the layout.
        AdManage.getInstance().showBannerAd(getActivity(), view.findViewById(R.id.fl_ad), AdManage.BANNER_SMALL_HEIGHT, null);
        return view;
    }

    /**
     * Fetches the card's info by id, sent as a string. The answer arrives through
     * getAppointCardInfoBean and only sets the success-rate text.
     */
    private void initRateData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", String.valueOf(bean.getId()));
        cardComposeViewModel.queryCardInfoById(map);
    }

    /**
     * The first count slots are drawn as filled (transparent background, finger hidden) and the
     * rest as empty with a finger. For example, count 3 fills slots one to three and leaves
     * fingers on four and five. Only the filled state makes confirm and rate visible; lower counts
     * leave their visibility unchanged.
     */
    private void initView() {
        tvName.setText(bean.getName());
        switch (bean.getCount()) {
            case 0:
                setCardBgImageResource(R.mipmap.ic_card_empty, R.mipmap.ic_card_empty, R.mipmap.ic_card_empty, R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty);
                setIvFingerVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                break;
            case 1:
                setCardBgImageResource(R.color.transparent, R.mipmap.ic_card_empty, R.mipmap.ic_card_empty, R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty);
                setIvFingerVisible(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                break;
            case 2:
                setCardBgImageResource(R.color.transparent, R.color.transparent, R.mipmap.ic_card_empty, R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty);
                setIvFingerVisible(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
                break;
            case 3:
                setCardBgImageResource(R.color.transparent, R.color.transparent, R.color.transparent, R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty);
                setIvFingerVisible(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
                break;
            case 4:
                setCardBgImageResource(R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent,
                        R.mipmap.ic_card_empty);
                setIvFingerVisible(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                break;
            // Five and any other value, including negative counts or counts above five, show every
            // slot filled and reveal confirm and the rate text.
            case 5:
            default:
                setCardBgImageResource(R.color.transparent, R.color.transparent, R.color.transparent, R.color.transparent,
                        R.color.transparent);
                setIvFingerVisible(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvRate.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setCardBgImageResource(int resource1, int resource2, int resource3, int resource4, int resource5) {
        cardOneBg.setImageResource(resource1);
        cardTwoBg.setImageResource(resource2);
        cardThreeBg.setImageResource(resource3);
        cardFourBg.setImageResource(resource4);
        cardFiveBg.setImageResource(resource5);
    }

    private void setIvFingerVisible(int visible1, int visible2, int visible3, int visible4, int visible5) {
        ivFingerOne.setVisibility(visible1);
        ivFingerTwo.setVisibility(visible2);
        ivFingerThree.setVisibility(visible3);
        ivFingerFour.setVisibility(visible4);
        ivFingerFive.setVisibility(visible5);
    }

    /**
     * Registers the observers for the three view model results. All of them run on the fragment's
     * lifecycle.
     */
    private void initResponseListener() {
        // The lambda's bean is the card-info response and hides the field. If there is no
        // response, the rate text falls back to a fixed 80%.
        cardComposeViewModel.getAppointCardInfoBean().observe(this , bean -> {
            if (bean != null) {
                tvRate.setText("成功概率:" + bean.getNextRate() + "%");
            } else {
                tvRate.setText("成功概率:80%");
            }
        });
        // Here bean is the draw response. The server's card count replaces the local one before
        // initView redraws the slots. The light is then played on the slot matching the new count,
        // and the card list is told to refresh.
        cardComposeViewModel.getAppointCardBean().observe(this, bean -> {
            this.bean.setCount(bean.getCardCount());
            //刷新卡牌展示
            initView();
            showSvgaLight(bean.getCardCount());
            EventBusHelper.post(new CardComposeRefreshCardListEvent());
        });

        // Only the exact string 合成成功 counts as success. Any other value, null included, restores
        // the confirm and back buttons hidden in onClick and shows the string in a toast.
        cardComposeViewModel.getComposeResult().observe(this, s -> {
            if (s != null && s.equals("合成成功")) {
                // The list refresh is posted before the long animation starts, so it does not wait
                // for the dialog to close.
                EventBusHelper.post(new CardComposeRefreshCardListEvent());
                initSvgaData();
            } else {
                if (tvConfirm.getVisibility() == View.GONE){
                    tvConfirm.setVisibility(View.VISIBLE);
                }
                if (ivBack.getVisibility() == View.GONE){
                    ivBack.setVisibility(View.VISIBLE);
                }
                ToastUtil.showAtCenter("合成失败 " + s);
            }
        });
    }

    private void showSvgaLight(int count) {
        // Counts two to four map to their own slot's light. Every other count, five included,
        // plays on the fifth slot.
        switch (count){
            case 2:
                setLightSvga(svgaLightTwo);
                break;
            case 3:
                setLightSvga(svgaLightThree);
                break;
            case 4:
                setLightSvga(svgaLightFour);
                break;
            default:
                setLightSvga(svgaLightFive);
                break;
        }
    }

    /**
     * The worker thread only posts to the UI thread. There the parser is made and the passed view
     * gets the light drawable and starts it. An empty onError means a failed parse shows no light,
     * and the try only covers the posting step.
     */
    private void setLightSvga(SVGAImageView svgaImageView) {
        new Thread(() -> {
            try {
                ThreadHelper.runOnUiThread(() -> {
                    SVGAParser parser = new SVGAParser(getActivity());
                    parser.decodeFromAssets("card_compose_get_light.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                            SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                            svgaImageView.setImageDrawable(svgaDrawable);
                            svgaImageView.startAnimation();
                        }

                        @Override
                        public void onError() {
                        }
                    }, list -> {
                    });
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 加载svga资源 并把图片替换
     */
    private void initSvgaData() {
        // Glide's submit().get() blocks, so both bitmaps are fetched on a worker thread before the
        // animation is built on the UI thread. The activity is taken first: getActivity() returns
        // null once the dialog is detached while the thread runs.
        FragmentActivity activity = getActivity();
        new Thread(() -> {
            try {
                // The large image is the card picture with the rounded-corner transform (radius
                // argument 4), using Glide's automatic disk caching.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(new GlideRoundTransform(4));
                Bitmap largeBitmap = Glide.with(activity).asBitmap().load(bean.getPicture()).apply(options).submit().get();

                // The small image is scaled down to fit inside 152×203 while keeping its aspect
                // ratio. For example, a 304×406 picture becomes 152×203, and a 300×300 one becomes
                // about 152×152. centerInside does not enlarge smaller pictures.
                RequestOptions optionsML = new RequestOptions()
                        .override(152, 203)
                        .centerInside();
                Bitmap smallBitmap = Glide.with(activity).asBitmap().load(bean.getPicture()).apply(optionsML).submit().get();
                ThreadHelper.runOnUiThread(() -> {
                    SVGAParser parser = new SVGAParser(getActivity());
                    parser.decodeFromAssets("compose_five.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            // Each bitmap replaces the image stored under that key in
                            // compose_five.svga, so the keys must match those in the asset.
                            dynamicEntity.setDynamicImage(largeBitmap, "big_card");
                            dynamicEntity.setDynamicImage(smallBitmap, "small_card");
                            SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                            svgaImageView.setImageDrawable(svgaDrawable);
                            // Only onFinished acts: the dialog closes when the compose animation
                            // ends. It uses dismissAllowingStateLoss, so closing still works after
                            // the activity has saved its state.
                            svgaImageView.setCallback(new SVGACallback() {
                                @Override
                                public void onPause() {
                                }

                                @Override
                                public void onFinished() {
                                    dismissAllowingStateLoss();
                                }

                                @Override
                                public void onRepeat() {
                                }

                                @Override
                                public void onStep(int frame, double percentage) {
                                }
                            });
                            svgaImageView.startAnimation();
                        }

                        @Override
                        public void onError() {
                        }
                    }, list -> {
                    });
                });
            } catch (ExecutionException e) {
                e.printStackTrace();
                // The compose went through: close as the animation's end would.
                ThreadHelper.runOnUiThread(this::dismissAllowingStateLoss);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * This one listener serves the five fingers, back and confirm; onClick tells them apart by
     * view id.
     */
    private void initListener() {
        ivFingerOne.setOnClickListener(this);
        ivFingerTwo.setOnClickListener(this);
        ivFingerThree.setOnClickListener(this);
        ivFingerFour.setOnClickListener(this);
        ivFingerFive.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        //获取dialogWindow
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = window.getAttributes();
        //设置背景图层的灰度
        p.dimAmount = 0.8f;
        //设置dialog在屏幕中间
        p.gravity = Gravity.CENTER;
        // The dialog takes the full display width, read from the activity's display metrics; the
        // height is left as the window set it.
        p.width = dm.widthPixels;
        window.setAttributes(p);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Taps on the same view id that FastClickUtil treats as too quick are dropped before any
        // request is sent.
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                dismissAllowingStateLoss();
                break;
            case R.id.tv_confirm:
                // Confirm and back are hidden while the compose request is in flight. Only the
                // failure branch of the compose observer shows them again; on success the dialog
                // closes when the animation finishes.
                tvConfirm.setVisibility(View.GONE);
                ivBack.setVisibility(View.GONE);
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", String.valueOf(bean.getId()));
                cardComposeViewModel.composeCard(params);
                break;
            case R.id.iv_card_finger_one:
            case R.id.iv_card_finger_two:
            case R.id.iv_card_finger_three:
            case R.id.iv_card_finger_four:
            case R.id.iv_card_finger_five:
                // With ads on, the draw request is sent only from onReward, after the reward
                // video, and the local daily allowance is neither checked nor spent. The return
                // stops the allowance path from also running.
                if (AdConfig.OPEN_AD){
                    MediaPlayerUtil.showRewardVideoAd(getContext(), new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward() {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("id", String.valueOf(bean.getId()));
                            cardComposeViewModel.queryDrawCardById(params);
                            // Records the reward-ad event for card compose in the statistics
                            // helper after the draw is requested.
                            StatisticsHelper.onEvent(getContext(),"reward_ad_card_compose");
                        }
                    });
                    return;
                }
                // With ads off, a stored daily allowance below 1 blocks the draw with a toast.
                // Otherwise the allowance is reduced before the request goes out, so a draw that
                // later fails has still used it up.
                int times = SpCardTimes.getTimes();
                if (times < 1) {
                    ToastUtil.show("今天次数用完了，明天再来哈");
                    return;
                }
                SpCardTimes.reduceTimes();
                HashMap<String, Object> drawParams = new HashMap<>();
                drawParams.put("id", String.valueOf(bean.getId()));
                cardComposeViewModel.queryDrawCardById(drawParams);
                break;
        }
    }
}
