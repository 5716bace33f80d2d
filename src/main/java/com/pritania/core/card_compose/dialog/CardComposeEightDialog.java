/*
 * Shows one card's eight fragment slots, lets the user fill empty slots one at a time, and
 * composes the card once the count passes seven. The bean's count drives initView, which marks the
 * first count slots as filled and gives each remaining slot an empty picture and a tappable
 * finger. A finger tap asks the view model for a draw, either after a reward video pays out or by
 * spending the locally stored daily counter. The draw result arrives in an observer that stores
 * the new count, redraws the slots, lights one slot and posts a list refresh event. With a count
 * above seven, the confirm button sends the compose request; on success an SVGA animation reveals
 * the card images frame by frame and then closes the dialog, and on failure the buttons come back
 * with a toast.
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
import com.pritania.core.card_compose.bean.CardComposeAppointCardInfoBean;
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
 * Implements OnClickListener so one onClick serves the eight finger views, the back button and the
 * confirm button; initListener registers it after onCreateView has looked up the views.
 */
public class CardComposeEightDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The slot views come in three parallel sets that share the suffix one to eight: the card
     * picture, its background (empty art or transparent), and the finger the user taps to draw a
     * fragment for that slot.
     */
    private ImageView ivBack, cardOne, cardTwo, cardThree, cardFour, cardFive, cardSix, cardSeven, cardEight,
            cardOneBg, cardTwoBg, cardThreeBg, cardFourBg, cardFiveBg, cardSixBg, cardSevenBg, cardEightBg,
            ivFingerOne, ivFingerTwo, ivFingerThree, ivFingerFour, ivFingerFive, ivFingerSix, ivFingerSeven, ivFingerEight;
    /**
     * Lights exist only for slots two to eight; showSvgaLight picks one of them from the card
     * count returned by a draw.
     */
    private SVGAImageView svgaLightTwo, svgaLightThree, svgaLightFour, svgaLightFive, svgaLightSix, svgaLightSeven, svgaLightEight;
    private TextView tvName, tvConfirm, tvRate;
    ConstraintLayout clMainShow;
    /**
     * Hosts the full compose animation played by initSvgaData; its onStep callback reveals the
     * slot pictures.
     */
    SVGAImageView svgaImageView;
    /**
     * Holds the card being composed. Its count changes after each successful draw, so initView
     * always redraws from the latest value rather than the value passed in.
     */
    private CardComposeBean bean;

    /**
     * bean supplies the picture, name, id and collected count. It is also kept in the arguments,
     * so an instance recreated through the no-argument constructor reads it back in onCreate.
     */
    public CardComposeEightDialog(CardComposeBean bean) {
        super();
        this.bean = bean;
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        setArguments(args);
    }

    /**
     * The framework uses this constructor when it recreates the dialog; bean stays null until
     * onCreate reads it from the arguments.
     */
    public CardComposeEightDialog() {
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so each dialog instance has its own
     * LiveData and observers.
     */
    private CardComposeViewModel cardComposeViewModel;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, and onCreate runs before
        // onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
        if (bean == null) {
            bean = (CardComposeBean) getArguments().getSerializable("bean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shape show; onStart sets it again
        // together with the window size.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_card_compose_eight, container, false);

        cardOne = view.findViewById(R.id.iv_card_one);
        cardTwo = view.findViewById(R.id.iv_card_two);
        cardThree = view.findViewById(R.id.iv_card_three);
        cardFour = view.findViewById(R.id.iv_card_four);
        cardFive = view.findViewById(R.id.iv_card_five);
        cardSix = view.findViewById(R.id.iv_card_six);
        cardSeven = view.findViewById(R.id.iv_card_seven);
        cardEight = view.findViewById(R.id.iv_card_eight);

        cardOneBg = view.findViewById(R.id.iv_card_one_bg);
        cardTwoBg = view.findViewById(R.id.iv_card_two_bg);
        cardThreeBg = view.findViewById(R.id.iv_card_three_bg);
        cardFourBg = view.findViewById(R.id.iv_card_four_bg);
        cardFiveBg = view.findViewById(R.id.iv_card_five_bg);
        cardSixBg = view.findViewById(R.id.iv_card_six_bg);
        cardSevenBg = view.findViewById(R.id.iv_card_seven_bg);
        cardEightBg = view.findViewById(R.id.iv_card_eight_bg);

        ivFingerOne = view.findViewById(R.id.iv_card_finger_one);
        ivFingerTwo = view.findViewById(R.id.iv_card_finger_two);
        ivFingerThree = view.findViewById(R.id.iv_card_finger_three);
        ivFingerFour = view.findViewById(R.id.iv_card_finger_four);
        ivFingerFive = view.findViewById(R.id.iv_card_finger_five);
        ivFingerSix = view.findViewById(R.id.iv_card_finger_six);
        ivFingerSeven = view.findViewById(R.id.iv_card_finger_seven);
        ivFingerEight = view.findViewById(R.id.iv_card_finger_eight);

        svgaLightTwo = view.findViewById(R.id.svga_show_light_two);
        svgaLightThree = view.findViewById(R.id.svga_show_light_three);
        svgaLightFour = view.findViewById(R.id.svga_show_light_four);
        svgaLightFive = view.findViewById(R.id.svga_show_light_five);
        svgaLightSix = view.findViewById(R.id.svga_show_light_six);
        svgaLightSeven = view.findViewById(R.id.svga_show_light_seven);
        svgaLightEight = view.findViewById(R.id.svga_show_light_eight);
        tvRate = view.findViewById(R.id.tv_next_rate);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        ivBack = view.findViewById(R.id.iv_back);
        clMainShow = view.findViewById(R.id.cl_main_show);
        svgaImageView = view.findViewById(R.id.svga_compose);
        tvName = view.findViewById(R.id.tv_name);

        // Created before initRateData and initResponseListener, which both call into it.
        cardComposeViewModel = new ViewModelProvider(this).get(CardComposeViewModel.class);

        // All eight card views load the same picture. initSvgaData later replaces the bitmap only
        // in slots that are still INVISIBLE when their frame arrives.
        if (bean != null) {
            //传入的 单卡图片
            ImageUtils.loadImgByUrl(cardOne, bean.getPicture());
            ImageUtils.loadImgByUrl(cardTwo, bean.getPicture());
            ImageUtils.loadImgByUrl(cardThree, bean.getPicture());
            ImageUtils.loadImgByUrl(cardFour, bean.getPicture());
            ImageUtils.loadImgByUrl(cardFive, bean.getPicture());
            ImageUtils.loadImgByUrl(cardSix, bean.getPicture());
            ImageUtils.loadImgByUrl(cardSeven, bean.getPicture());
            ImageUtils.loadImgByUrl(cardEight, bean.getPicture());
        }

        // initView must come after the views are looked up, and initListener needs the finger
        // views. The observers are registered after the rate query has been sent; LiveData still
        // delivers the latest value once the dialog is started.
        initView();
        initRateData();
        initListener();
        initResponseListener();

        // Places a small banner ad in the fl_ad container of this layout.
        AdManage.getInstance().showBannerAd(getActivity(), view.findViewById(R.id.fl_ad), AdManage.BANNER_SMALL_HEIGHT, null);

        return view;
    }

    /**
     * Sends the card id as a string under the key "id"; the answer comes back through
     * getAppointCardInfoBean and is written into tvRate.
     */
    private void initRateData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", String.valueOf(bean.getId()));
        cardComposeViewModel.queryCardInfoById(params);
    }

    /**
     * Maps the collected count to slot states: the first count slots get a transparent background
     * and no finger, and the rest get the empty picture with a visible finger. For a count of 3,
     * slots one to three look filled and slots four to eight wait for a tap.
     */
    private void initView() {
        if (bean != null) {
            tvName.setText(bean.getName());
        }
        // A count of 0 to 7 picks one of the eight cases below; any other value, such as 8, a
        // larger number or a negative, falls to default.
        switch (bean.getCount()) {
            case 0:
                setCardBgImageResource(
                        R.mipmap.ic_card_empty, R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty, R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty, R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty, R.mipmap.ic_card_empty
                );
                setIvFingerVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                        View.VISIBLE, View.VISIBLE);
                break;
            case 1:
                setCardBgImageResource(R.color.transparent,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty);
                setIvFingerVisible(View.GONE,
                        View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                        View.VISIBLE, View.VISIBLE, View.VISIBLE);
                break;
            case 2:
                setCardBgImageResource(R.color.transparent,
                        R.color.transparent,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty);
                setIvFingerVisible(View.GONE,
                        View.GONE,
                        View.VISIBLE, View.VISIBLE, View.VISIBLE,
                        View.VISIBLE, View.VISIBLE, View.VISIBLE);
                break;
            case 3:
                setCardBgImageResource(R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty);
                setIvFingerVisible(View.GONE,
                        View.GONE,
                        View.GONE,
                        View.VISIBLE, View.VISIBLE,
                        View.VISIBLE, View.VISIBLE,
                        View.VISIBLE);
                break;
            case 4:
                setCardBgImageResource(R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty);
                setIvFingerVisible(View.GONE,
                        View.GONE,
                        View.GONE,
                        View.GONE,
                        View.VISIBLE, View.VISIBLE,
                        View.VISIBLE, View.VISIBLE);
                break;

            case 5:
                setCardBgImageResource(R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty);
                setIvFingerVisible(View.GONE,
                        View.GONE,
                        View.GONE,
                        View.GONE,
                        View.GONE,
                        View.VISIBLE, View.VISIBLE,
                        View.VISIBLE);
                break;
            case 6:
                setCardBgImageResource(R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.mipmap.ic_card_empty,
                        R.mipmap.ic_card_empty);
                setIvFingerVisible(View.GONE,
                        View.GONE,
                        View.GONE,
                        View.GONE,
                        View.GONE,
                        View.GONE,
                        View.VISIBLE,
                        View.VISIBLE);
                break;
            case 7:
                setCardBgImageResource(R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.mipmap.ic_card_empty
                );
                setIvFingerVisible(View.GONE,
                        View.GONE,
                        View.GONE,
                        View.GONE,
                        View.GONE,
                        View.GONE,
                        View.GONE,
                        View.VISIBLE
                );
                break;
            // Every slot is filled. This is the only branch that shows the confirm button and the
            // rate text, so composing becomes possible only here.
            default:
                setCardBgImageResource(R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent,
                        R.color.transparent
                );
                setIvFingerVisible(View.GONE,
                        View.GONE,
                        View.GONE,
                        View.GONE,
                        View.GONE,
                        View.GONE,
                        View.GONE,
                        View.GONE
                );
                // The cases for 0 to 7 never change these two views, so they keep whatever
                // visibility they already had.
                tvConfirm.setVisibility(View.VISIBLE);
                tvRate.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The arguments are resource ids for the eight background views in slot order.
     * R.color.transparent is passed through setImageResource like the mipmap art.
     */
    private void setCardBgImageResource(
            int src_card_one, int src_card_two, int src_card_three, int src_card_four,
            int src_card_five, int src_card_six, int src_card_seven, int src_card_eight
    ) {
        cardOneBg.setImageResource(src_card_one);
        cardTwoBg.setImageResource(src_card_two);
        cardThreeBg.setImageResource(src_card_three);
        cardFourBg.setImageResource(src_card_four);
        cardFiveBg.setImageResource(src_card_five);
        cardSixBg.setImageResource(src_card_six);
        cardSevenBg.setImageResource(src_card_seven);
        cardEightBg.setImageResource(src_card_eight);
    }

    /**
     * The arguments are View visibility constants for the eight finger views, in slot order.
     */
    private void setIvFingerVisible(int one, int two, int three, int four,
                                    int five, int six, int seven, int eight) {
        ivFingerOne.setVisibility(one);
        ivFingerTwo.setVisibility(two);
        ivFingerThree.setVisibility(three);
        ivFingerFour.setVisibility(four);
        ivFingerFive.setVisibility(five);
        ivFingerSix.setVisibility(six);
        ivFingerSeven.setVisibility(seven);
        ivFingerEight.setVisibility(eight);
    }

    /**
     * Registers three observers with this fragment as lifecycle owner: the success rate, the draw
     * result and the compose result.
     */
    private void initResponseListener() {

        //查询升级概率
        cardComposeViewModel.getAppointCardInfoBean().observe(this, (CardComposeAppointCardInfoBean bean) -> {
            if (bean != null) {
                // Shows the rate returned for the card id. A null result shows a fixed 80 instead.
                tvRate.setText("成功概率:" + bean.getNextRate() + "%");
            } else {
                tvRate.setText("成功概率:" + "80" + "%");
            }
        });

        //点击按钮后 回调
        cardComposeViewModel.getAppointCardBean().observe(this, (CardComposeBean bean) -> {
            //刷新碎片
            if (this.bean != null) {
                // The lambda parameter named bean shadows the field, so this.bean is needed to
                // store the new count on the dialog's own card. For example, a returned count of 4
                // makes initView mark slot four as filled.
                this.bean.setCount(bean.getCardCount());
            }
            initView();
            // Counts 2 to 7 light the slot with the same number; any other count, including 1 and
            // 8, lights the eighth slot.
            showSvgaLight(bean.getCardCount());
            // Posted after every draw result so that screens listening for the event can reload
            // their card list.
            EventBusHelper.post(new CardComposeRefreshCardListEvent());
        });


        //合成按钮后 回调
        cardComposeViewModel.getComposeResult().observe(this, message -> {
            // Success is recognised only by an exact match against the view model's message text.
            // Any other message, including null, counts as a failure.
            if (message != null && message.equals("合成成功")) {
                EventBusHelper.post(new CardComposeRefreshCardListEvent());
                initSvgaData();
            } else {
                // Undoes the hiding done by the confirm click so the user can retry or close; the
                // toast appends the message it received.
                if (tvConfirm.getVisibility() == View.GONE) {
                    tvConfirm.setVisibility(View.VISIBLE);
                }
                if (ivBack.getVisibility() == View.GONE) {
                    ivBack.setVisibility(View.VISIBLE);
                }
                ToastUtil.showAtCenter("合成失败 " + message);
            }
        });
    }

    /**
     * Turns the card count returned by a draw into the light animation of one slot.
     */
    private void showSvgaLight(int count) {
        switch (count) {
            case 2:
                setLightSvga(svgaLightTwo);
                break;
            case 3:
                setLightSvga(svgaLightThree);
                break;
            case 4:
                setLightSvga(svgaLightFour);
                break;
            case 5:
                setLightSvga(svgaLightFive);
                break;
            case 6:
                setLightSvga(svgaLightSix);
                break;
            case 7:
                setLightSvga(svgaLightSeven);
                break;
            default:
                setLightSvga(svgaLightEight);
                break;
        }
    }

    /**
     * Plays card_compose_get_light.svga once on the given view. The new thread only posts the
     * parser call to the main thread, where decoding and playback happen. Parse errors are
     * ignored, so a failed decode shows no light.
     */
    private void setLightSvga(SVGAImageView svgaLight) {
        new Thread(() -> {
            try {
                ThreadHelper.runOnUiThread(() -> new SVGAParser(getActivity()).decodeFromAssets("card_compose_get_light.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, new SVGADynamicEntity());
                        svgaLight.setImageDrawable(drawable);
                        svgaLight.setLoops(1);
                        svgaLight.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                }, s -> {
                }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Runs after a successful compose. It loads the card picture twice as bitmaps off the main
     * thread, then plays compose_eight.svga once and reveals card images frame by frame. A failed
     * load closes the dialog as the animation's end would. The activity is taken before the thread
     * starts: getActivity() returns null once the dialog is detached while the thread runs.
     */
    private void initSvgaData() {
        FragmentActivity activity = getActivity();
        // Runs on a worker thread because the two Glide get() calls block until each bitmap is
        // ready, and a blocking wait does not belong on the main thread.
        new Thread(() -> {
            try {

                // The rounded transform with radius 4 applies only to largeBitmap, the image revealed
                // first at frame 45.
                RequestOptions roundOption = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(new GlideRoundTransform(4));
                Bitmap largeBitmap = Glide.with(activity).asBitmap().load(bean.getPicture()).apply(roundOption).submit().get();

                // smallBitmap is sized to 152x203 with centerInside and no rounding. It is the bitmap
                // shown in the slots revealed later in the animation.
                Bitmap smallBitmap = Glide.with(activity).asBitmap().load(bean.getPicture()).apply(new RequestOptions().override(152, 203).centerInside()).submit().get();

                // Parsing and playback are posted to the main thread because they touch views.
                // This call reads getActivity() again at posting time, not the activity captured
                // above.
                ThreadHelper.runOnUiThread(() -> new SVGAParser(getActivity()).decodeFromAssets("compose_eight.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, new SVGADynamicEntity());
                        // Plays the animation once. Its end reaches onFinished below, which closes
                        // the dialog.
                        svgaImageView.setImageDrawable(drawable);
                        svgaImageView.setLoops(1);
                        svgaImageView.startAnimation();
                        svgaImageView.setCallback(new SVGACallback() {
                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onFinished() {
                                // dismissAllowingStateLoss lets the dialog close even if the
                                // activity has already saved its state by the time the animation
                                // ends.
                                dismissAllowingStateLoss();
                            }

                            @Override
                            public void onRepeat() {

                            }

                            @Override
                            public void onStep(int frame, double percentage) {

                                // Slots are revealed in a fixed frame order: five at 45 with the
                                // large bitmap, then two, four, six, eight and seven at 73 to 81,
                                // five again at 83, three at 85 and one at 87. Each INVISIBLE
                                // check makes a slot change only once.
                                if (frame == 45) {
                                    // Frame 45 puts the rounded largeBitmap into the fifth slot. Once
                                    // that slot is VISIBLE, the frame 83 branch below finds it no
                                    // longer INVISIBLE and leaves largeBitmap in place.
                                    if (cardFive.getVisibility() == View.INVISIBLE) {
                                        cardFive.setImageBitmap(largeBitmap);
                                        cardFive.setVisibility(View.VISIBLE);
                                    }
                                } else if (frame == 73) {
                                    // From here on, each slot that is still INVISIBLE gets the
                                    // unrounded smallBitmap. Seven slots are filled in the
                                    // two-frame steps below, since slot five was already filled at
                                    // frame 45.
                                    if (cardTwo.getVisibility() == View.INVISIBLE) {
                                        cardTwo.setImageBitmap(smallBitmap);
                                        cardTwo.setVisibility(View.VISIBLE);
                                    }
                                } else if (frame == 75) {
                                    if (cardFour.getVisibility() == View.INVISIBLE) {
                                        cardFour.setImageBitmap(smallBitmap);
                                        cardFour.setVisibility(View.VISIBLE);
                                    }
                                } else if (frame == 77) {
                                    if (cardSix.getVisibility() == View.INVISIBLE) {
                                        cardSix.setImageBitmap(smallBitmap);
                                        cardSix.setVisibility(View.VISIBLE);
                                    }
                                } else if (frame == 79) {
                                    if (cardEight.getVisibility() == View.INVISIBLE) {
                                        cardEight.setImageBitmap(smallBitmap);
                                        cardEight.setVisibility(View.VISIBLE);
                                    }
                                } else if (frame == 81) {
                                    if (cardSeven.getVisibility() == View.INVISIBLE) {
                                        cardSeven.setImageBitmap(smallBitmap);
                                        cardSeven.setVisibility(View.VISIBLE);
                                    }
                                } else if (frame == 83) {
                                    // Fills slot five only if frame 45 did not already reveal it.
                                    if (cardFive.getVisibility() == View.INVISIBLE) {
                                        cardFive.setImageBitmap(smallBitmap);
                                        cardFive.setVisibility(View.VISIBLE);
                                    }
                                } else if (frame == 85) {
                                    if (cardThree.getVisibility() == View.INVISIBLE) {
                                        cardThree.setImageBitmap(smallBitmap);
                                        cardThree.setVisibility(View.VISIBLE);
                                    }
                                } else if (frame == 87) {
                                    if (cardOne.getVisibility() == View.INVISIBLE) {
                                        cardOne.setImageBitmap(smallBitmap);
                                        cardOne.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError() {

                    }
                }, s -> {
                }));

            } catch (ExecutionException e) {
                e.printStackTrace();
                // If either bitmap load fails, the dialog closes on the main thread. An
                // InterruptedException is only logged and leaves the dialog open.
                ThreadHelper.runOnUiThread(this::dismissAllowingStateLoss);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * Only the finger views, back and confirm receive clicks. The card and background views stay
     * without listeners.
     */
    private void initListener() {
        ivFingerOne.setOnClickListener(this);
        ivFingerTwo.setOnClickListener(this);
        ivFingerThree.setOnClickListener(this);
        ivFingerFour.setOnClickListener(this);
        ivFingerFive.setOnClickListener(this);
        ivFingerSix.setOnClickListener(this);
        ivFingerSeven.setOnClickListener(this);
        ivFingerEight.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Done in onStart because by then the dialog window exists. The window spans the full
        // screen width, is centred, and dims what lies behind it to 0.80.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.80f;
        lp.gravity = Gravity.CENTER;
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Taps that FastClickUtil judges too quick for this view id are dropped before any request
        // is made.
        if (FastClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Hiding confirm and back stops a second compose request and closing while one is
                // running. The compose observer shows them again on failure; on success they stay
                // hidden until the animation closes the dialog.
                tvConfirm.setVisibility(View.GONE);
                ivBack.setVisibility(View.GONE);
                HashMap<String, Object> composeParam = new HashMap<>();
                composeParam.put("id", String.valueOf(bean.getId()));
                cardComposeViewModel.composeCard(composeParam);
                break;
            case R.id.iv_back:
                dismissAllowingStateLoss();
                break;
            // All eight fingers send the same draw request for this card id. The slot that fills
            // comes from the count the server returns, not from which finger was tapped.
            case R.id.iv_card_finger_one:
            case R.id.iv_card_finger_two:
            case R.id.iv_card_finger_three:
            case R.id.iv_card_finger_four:
            case R.id.iv_card_finger_five:
            case R.id.iv_card_finger_six:
            case R.id.iv_card_finger_seven:
            case R.id.iv_card_finger_eight:

                // AdConfig.OPEN_AD chooses how a draw is paid for: by watching a reward video, or
                // by the local counter in SpCardTimes.
                if (AdConfig.OPEN_AD) {
                    MediaPlayerUtil.showRewardVideoAd(getContext(), new RewardVideoAdCallBackImpls() {

                        @Override
                        public void onReward() {
                            HashMap<String, Object> drawParam = new HashMap<>();
                            drawParam.put("id", String.valueOf(bean.getId()));
                            // The draw request and the statistics event are sent only from
                            // onReward, so nothing is drawn unless the ad callback reports a
                            // reward.
                            cardComposeViewModel.queryDrawCardById(drawParam);
                            StatisticsHelper.onEvent(getContext(), "reward_ad_card_compose");
                        }
                    });
                } else {
                    // When the counter is below 1, a toast is shown and no request is made.
                    if (SpCardTimes.getTimes() < 1) {
                        ToastUtil.show("今天次数用完了，明天再来哈");
                        return;
                    }
                    // The counter goes down before the request is sent, so a request that later
                    // fails still uses up one of the day's draws.
                    SpCardTimes.reduceTimes();
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("id", String.valueOf(bean.getId()));
                    cardComposeViewModel.queryDrawCardById(params);
                }

                break;
        }
    }

}
