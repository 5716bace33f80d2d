/*
 * Runs a dialog where the user gathers three copies of one card and then composes them. The card's
 * count decides which slots look empty and which show a finger to tap. Tapping a finger, after a
 * reward ad or by spending one of the day's local tries, asks CardComposeViewModel for a draw. The
 * draw result raises the count, redraws the slots and plays a light animation. At any count other
 * than 0, 1 or 2 the confirm button and success rate appear; confirming asks the view model to
 * compose, and success loads the card image on a worker thread, plays a compose animation with it
 * and then dismisses the dialog.
 */
package com.pritania.core.card_compose.dialog;

import android.annotation.SuppressLint;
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
import com.pritania.advertisement.InfoFlowAdHelper;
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

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Serves as its own click listener, so the three fingers, back and confirm all route through
 * onClick.
 */
public class CardComposeThreeDialog extends DialogFragment implements View.OnClickListener {

    private ImageView cardOne;
    private ImageView cardTwo;
    private ImageView cardThree;
    private ImageView cardOneBg;
    private ImageView cardTwoBg;
    private ImageView cardThreeBg;
    private ImageView ivFingerOne;
    private ImageView ivFingerTwo;
    private ImageView ivFingerThree;
    private SVGAImageView svgaLightTwo;
    private SVGAImageView svgaLightThree;
    private TextView tvRate;
    private TextView tvConfirm;
    private TextView tvName;
    private ImageView ivBack;
    /**
     * Hidden as soon as the compose animation starts, leaving svgaImageView showing in its place.
     */
    ConstraintLayout clMainShow;
    /**
     * Plays compose_three.svga after a successful compose; its onFinished callback dismisses the
     * dialog.
     */
    SVGAImageView svgaImageView;
    private CardComposeViewModel cardComposeViewModel;

    /**
     * The card being composed. Its count is overwritten by each draw result, so initView and later
     * requests read the latest count together with the same id.
     */
    private CardComposeBean bean;

    /**
     * This constructor also keeps bean in the arguments, so an instance the system recreates
     * through the no-arg constructor reads it back in onCreate.
     */
    public CardComposeThreeDialog(CardComposeBean bean) {
        this.bean = bean;
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        setArguments(args);
    }

    public CardComposeThreeDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, for DialogStyle to apply to it.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
        if (bean == null) {
            bean = (CardComposeBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background so only the layout's own drawing shows; onStart sets it
        // again.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View inflate = inflater.inflate(R.layout.dialog_card_compose_three, container, false);

        cardOne = inflate.findViewById(R.id.iv_card_one);
        cardTwo = inflate.findViewById(R.id.iv_card_two);
        cardThree = inflate.findViewById(R.id.iv_card_three);

        cardOneBg = inflate.findViewById(R.id.iv_card_one_bg);
        cardTwoBg = inflate.findViewById(R.id.iv_card_two_bg);
        cardThreeBg = inflate.findViewById(R.id.iv_card_three_bg);

        ivFingerOne = inflate.findViewById(R.id.iv_card_finger_one);
        ivFingerTwo = inflate.findViewById(R.id.iv_card_finger_two);
        ivFingerThree = inflate.findViewById(R.id.iv_card_finger_three);

        svgaLightTwo = inflate.findViewById(R.id.svga_show_light_two);
        svgaLightThree = inflate.findViewById(R.id.svga_show_light_three);


        tvRate = inflate.findViewById(R.id.tv_next_rate);
        tvConfirm = inflate.findViewById(R.id.tv_confirm);
        ivBack = inflate.findViewById(R.id.iv_back);

        clMainShow = inflate.findViewById(R.id.cl_main_show);

        svgaImageView = inflate.findViewById(R.id.svga_compose);
        tvName = inflate.findViewById(R.id.tv_name);

        // Scoped to this fragment, so the view model and its LiveData live as long as this dialog
        // and are not shared with the activity.
        cardComposeViewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);

        // All three slots load the same picture; the count, not the images, decides which slots
        // look filled.
        if (bean != null) {
            ImageUtils.loadImgByUrl(cardOne, bean.getPicture());
            ImageUtils.loadImgByUrl(cardTwo, bean.getPicture());
            ImageUtils.loadImgByUrl(cardThree, bean.getPicture());
        }
        // Order matters: initView and initRateData read bean, and initRateData and
        // initResponseListener need the cardComposeViewModel created above.
        initView();
        initRateData();
        initListener();
        initResponseListener();

        InfoFlowAdHelper.initAd(getActivity(), inflate.findViewById(R.id.fl_ad));
        return inflate;
    }

    /**
     * 初始化概率相关请求
     */
    private void initRateData() {
        HashMap<String, Object> map = new HashMap<>();
        // The id is sent as a string. The answer arrives through getAppointCardInfoBean in
        // initResponseListener and fills tvRate.
        map.put("id", String.valueOf(bean.getId()));
        cardComposeViewModel.queryCardInfoById(map);
    }

    /**
     * 初始化视图
     */
    private void initView() {

        tvName.setText(bean.getName());

        int count = bean.getCount();
        // Counts 0, 1 and 2 mark that many leading slots as filled (transparent background) and
        // show the empty image and a finger on the rest. For example, count 1 clears slot one and
        // shows fingers two and three.
        switch (count) {
            case 2:
                cardOneBg.setImageResource(R.color.transparent);
                cardTwoBg.setImageResource(R.color.transparent);
                cardThreeBg.setImageResource(R.mipmap.ic_card_empty);
                ivFingerOne.setVisibility(View.GONE);
                ivFingerTwo.setVisibility(View.GONE);
                ivFingerThree.setVisibility(View.VISIBLE);
                break;
            case 1:
                cardOneBg.setImageResource(R.color.transparent);
                cardTwoBg.setImageResource(R.mipmap.ic_card_empty);
                cardThreeBg.setImageResource(R.mipmap.ic_card_empty);
                ivFingerOne.setVisibility(View.GONE);
                ivFingerTwo.setVisibility(View.VISIBLE);
                ivFingerThree.setVisibility(View.VISIBLE);
                break;
            case 0:
                cardOneBg.setImageResource(R.mipmap.ic_card_empty);
                cardTwoBg.setImageResource(R.mipmap.ic_card_empty);
                cardThreeBg.setImageResource(R.mipmap.ic_card_empty);
                ivFingerOne.setVisibility(View.VISIBLE);
                ivFingerTwo.setVisibility(View.VISIBLE);
                ivFingerThree.setVisibility(View.VISIBLE);
                break;
            // Reached for 3 or more and for negative counts. It is the only branch that makes
            // tvConfirm and tvRate visible, and no branch hides them again.
            default:
                cardOneBg.setImageResource(R.color.transparent);
                cardTwoBg.setImageResource(R.color.transparent);
                cardThreeBg.setImageResource(R.color.transparent);
                ivFingerOne.setVisibility(View.GONE);
                ivFingerTwo.setVisibility(View.GONE);
                ivFingerThree.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvRate.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * 结果请求监听
     */
    private void initResponseListener() {
        // The lambda parameter shadows the field bean, so here it is the info result; a null
        // result falls back to a fixed 80% text.
        cardComposeViewModel.getAppointCardInfoBean().observe(this, bean -> {
            if (bean != null) {
                tvRate.setText("成功概率:" + bean.getNextRate() + "%");
            } else {
                tvRate.setText("成功概率:80%");
            }
        });

        // Fires after a successful draw. It copies the server's card count into the field
        // (this.bean), redraws the slots, plays a light and posts an event so card lists elsewhere
        // refresh.
        cardComposeViewModel.getAppointCardBean().observe(this, bean -> {
            this.bean.setCount(bean.getCardCount());
            initView();
            showSvgaLight(bean.getCardCount());
            EventBusHelper.post(new CardComposeRefreshCardListEvent());
        });

        cardComposeViewModel.getComposeResult().observe(this, s -> {
            // Only the exact string "合成成功" counts as success; any other value, null included,
            // takes the failure branch.
            if (null != s && s.equals("合成成功")) {
                EventBusHelper.post(new CardComposeRefreshCardListEvent());
                initSvgaData();
            } else {
                // Brings back the confirm and back buttons that onClick hid before the request, so
                // the user can retry or leave.
                if (tvConfirm.getVisibility() == View.GONE) {
                    tvConfirm.setVisibility(View.VISIBLE);
                }
                if (ivBack.getVisibility() == View.GONE){
                    ivBack.setVisibility(View.VISIBLE);
                }
                ToastUtil.showAtCenter("合成失败 " + s);
            }
        });
    }

    /**
     * 展示具体的 svga 光效
     */
    private void showSvgaLight(int count) {
        SVGAImageView svga;
        // Count 2 lights slot two; every other count, such as 1 or 3, lights slot three.
        if (count == 2) {
            svga = svgaLightTwo;
        }else {
            svga = svgaLightThree;
        }
        setLightSvga(svga);
    }

    private void setLightSvga(SVGAImageView view){
        // The thread only hands the block to ThreadHelper.runOnUiThread, and the parser callbacks
        // touch views from inside that block. The catch sees only exceptions thrown while handing
        // it over.
        new Thread(() -> {
            try {
                ThreadHelper.runOnUiThread(() -> {
                    SVGAParser parser = new SVGAParser(getActivity());
                    // The error callback is empty, so a failed parse just leaves the slot without
                    // a light.
                    parser.decodeFromAssets("card_compose_get_light.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            view.setImageDrawable(drawable);
                            view.startAnimation();
                        }

                        @Override
                        public void onError() {

                        }
                    }, new SVGAParser.PlayCallback() {
                        @Override
                        public void onPlay(List<? extends File> list) {

                        }
                    });
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * svga加载最终图片
     */
    private void initSvgaData() {
        // Taken before the thread starts: getActivity() returns null once the dialog is detached
        // while this thread runs.
        FragmentActivity activity = getActivity();
        new Thread(() -> {
            try {

                // The large bitmap keeps its full size and takes the GlideRoundTransform(4)
                // transform. The small one is scaled to fit within 152 by 203 pixels without
                // cropping.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .transform(new GlideRoundTransform(4));
                // submit().get() blocks until Glide delivers, which is why both loads run on this
                // worker thread; a failed load throws ExecutionException.
                Bitmap largeBitmap = Glide.with(activity).asBitmap().load(bean.getPicture()).apply(options).submit().get();
                Bitmap smallBitmap = Glide.with(activity).asBitmap().load(bean.getPicture()).apply(new RequestOptions().override(152, 203).centerInside()).submit().get();

                // The view work goes inside this block because the surrounding code runs on the
                // worker thread.
                ThreadHelper.runOnUiThread(() -> {
                    SVGAParser parser = new SVGAParser(getActivity());
                    parser.decodeFromAssets("compose_three.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            // Layers img_1 to img_3 get the small image and img_dati the large
                            // one. Each key replaces an image only if it matches an image name
                            // inside compose_three.svga.
                            dynamicEntity.setDynamicImage(smallBitmap, "img_1");
                            dynamicEntity.setDynamicImage(smallBitmap, "img_2");
                            dynamicEntity.setDynamicImage(smallBitmap, "img_3");
                            dynamicEntity.setDynamicImage(largeBitmap, "img_dati");

                            SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                            svgaImageView.setImageDrawable(drawable);

                            // Only onFinished does anything: the dialog closes when the animation
                            // ends, with state loss allowed because this may run after the host
                            // has saved its state.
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
                            // Hiding the main layout right after starting leaves the compose
                            // animation in place of the card slots.
                            clMainShow.setVisibility(View.GONE);
                        }

                        // On a parse error nothing here dismisses the dialog, so the main layout
                        // stays showing.
                        @Override
                        public void onError() {

                        }
                    }, new SVGAParser.PlayCallback() {
                        @Override
                        public void onPlay(List<? extends File> list) {

                        }
                    });
                });
            } catch (ExecutionException e) {
                e.printStackTrace();
                // The compose went through: close as the animation's end would.
                ThreadHelper.runOnUiThread(this::dismissAllowingStateLoss);
            } catch (InterruptedException e) {
                // An interrupt only logs, and the dialog stays open.
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 点击事件
     */
    private void initListener() {
        // A finger that initView set to GONE takes no taps, so filled slots cannot be drawn into
        // again.
        ivFingerOne.setOnClickListener(this);
        ivFingerTwo.setOnClickListener(this);
        ivFingerThree.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the dialog becomes visible, after the dialog exists, so this window is
        // the dialog's own.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display's size so the width below matches the screen in pixels; the
        // height stays as the window already had it.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        //窗口居中
        params.dimAmount = 0.8f;
        // dimAmount, on a 0 to 1 scale, sets how strongly the screen behind the dialog is
        // darkened.
        params.gravity = Gravity.CENTER;
        //设置窗口宽度为充满全屏
        params.width = dm.widthPixels;
        window.setAttributes(params);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        // FastClickUtil decides, per view id, whether a tap came too soon after the last one; such
        // taps are dropped, so a double tap cannot send two draw or compose requests.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_card_finger_three:
            case R.id.iv_card_finger_two:
            case R.id.iv_card_finger_one:
                // With ads on, the draw request goes out only from onReward, so leaving the ad
                // without a reward draws nothing, and daily tries are not counted on this path.
                if (AdConfig.OPEN_AD) {
                    MediaPlayerUtil.showRewardVideoAd(getContext(), new RewardVideoAdCallBackImpls() {
                        @Override
                        public void onReward() {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("id", String.valueOf(bean.getId()));
                            cardComposeViewModel.queryDrawCardById(map);
                            StatisticsHelper.onEvent(getContext(), "reward_ad_card_compose");
                        }
                    });
                } else {
                    // Without ads each draw spends one local try, and with none left the tap only
                    // shows a toast. The try is spent before the request is sent, so a request
                    // that fails still uses it up.
                    if (SpCardTimes.getTimes() < 1) {
                        ToastUtil.show("今天次数用完了，明天再来哈");
                        return;
                    }
                    SpCardTimes.reduceTimes();
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("id", String.valueOf(bean.getId()));
                    cardComposeViewModel.queryDrawCardById(map);
                }

                break;
            case R.id.iv_back:
                // Dismisses with state loss allowed, the same way the end of the compose animation
                // closes the dialog.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_confirm:
                // Both buttons hide before the request, so it cannot be sent twice or the dialog
                // closed mid-compose; the failure branch in initResponseListener shows them again.
                tvConfirm.setVisibility(View.GONE);
                ivBack.setVisibility(View.GONE);
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", String.valueOf(bean.getId()));
                cardComposeViewModel.composeCard(map);
                break;
            default:
                break;
        }
    }
}
