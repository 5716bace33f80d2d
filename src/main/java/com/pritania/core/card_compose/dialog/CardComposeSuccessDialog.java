/*
 * Shows the card won by a successful compose. An animation plays with the card picture and a
 * background chosen by card quality put into it, and the dialog closes when the animation ends.
 * Confirm builds a Product from the record bean, opens the skin exchange screen with it and
 * closes. The record bean comes from the constructor or, after recreation, from the arguments read
 * in onCreate.
 */
package com.pritania.core.card_compose.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.R;
import com.pritania.activity.SkinExchangeInfoActivity;
import com.pritania.advertisement.InfoFlowAdHelper;
import com.pritania.core.card_compose.bean.CardComposeRecordBean;
import com.pritania.entity.Product;
import com.pritania.util.FastClickUtil;
import com.pritania.util.GlideRoundTransform;
import com.pritania.util.ThreadHelper;

import java.util.concurrent.ExecutionException;

/**
 * 卡牌合成成功弹框
 */

public class CardComposeSuccessDialog extends DialogFragment implements View.OnClickListener {

    private TextView tvConfirm;
    private CardComposeRecordBean bean;
    /**
     * Package-private, unlike the other fields. It receives the success animation built in
     * initSvgaData.
     */
    SVGAImageView svgaImageView;

    /**
     * As with the five-card dialog, the bean is also kept in the arguments, so a recreated
     * instance reads it back in onCreate.
     */
    public CardComposeSuccessDialog(CardComposeRecordBean bean) {
        this.bean = bean;
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        setArguments(args);
    }

    public CardComposeSuccessDialog() {
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        if (bean == null) {
            bean = (CardComposeRecordBean) getArguments().getSerializable("bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_card_compose_success, container, false);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        svgaImageView = view.findViewById(R.id.svga_compose);

        // The animation load starts before the confirm listener is set, so confirm works while the
        // picture is still loading.
        initSvgaData();
        initListener();
        // Fills the fl_ad container with an info-flow ad.
        InfoFlowAdHelper.initAd(getActivity(), view.findViewById(R.id.fl_ad));
        return view;
    }

    /**
     * The card picture is fetched with a blocking Glide call, so this runs on a worker thread and
     * builds the animation on the UI thread. The activity is taken before the thread starts:
     * getActivity() returns null once the dialog is detached while the thread runs.
     */
    private void initSvgaData() {
        FragmentActivity activity = getActivity();
        new Thread(() -> {
            try {
                // The same rounded, disk-cached card picture as in the five-card dialog.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).transform(new GlideRoundTransform(4));
                Bitmap largeBitmap = Glide.with(activity).asBitmap().load(bean.getPicture()).apply(options).submit().get();
                // Quality 1 picks the type1 background and 3 picks type3. Every other value, such
                // as 2, 4 or 0, falls to type4.
                int bgResId;
                if (bean.getCardQuality() == 1){
                    bgResId = R.mipmap.ic_card_bg_type1;
                }else if (bean.getCardQuality() == 3){
                    bgResId = R.mipmap.ic_card_bg_type3;
                }else {
                    bgResId = R.mipmap.ic_card_bg_type4;
                }
                // The background is decoded from resources with no size options, using the
                // activity captured before the thread started.
                Bitmap smallBitmap = BitmapFactory.decodeResource(activity.getResources(), bgResId);
                ThreadHelper.runOnUiThread(() -> {
                    SVGAParser parser = new SVGAParser(getActivity());
                    parser.decodeFromAssets("compose_success.svga", new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            // Each bitmap replaces the image under that key in
                            // compose_success.svga, so these keys must exist in the asset.
                            dynamicEntity.setDynamicImage(largeBitmap, "big_card");
                            dynamicEntity.setDynamicImage(smallBitmap, "small_card");
                            SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                            svgaImageView.setImageDrawable(svgaDrawable);
                            // Closing is tied to the end of the animation; the other callbacks do
                            // nothing.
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
                // A failed picture load only logs: no animation plays and the dialog stays until
                // confirm is tapped.
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void initListener() {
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
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.dimAmount = 0.8f;  //设置背景图层的灰度
        p.gravity = Gravity.CENTER;  //设置dialog在屏幕中间
        p.width = dm.widthPixels;  //宽度占满屏
        window.setAttributes(p);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick(v.getId())) {
            return;
        }
        // Confirm maps the record onto a Product: picture, name, pfId as pid and typeId. It passes
        // that with 9, false and the record id as a string to SkinExchangeInfoActivity.start, then
        // closes the dialog.
        if (v.getId() == R.id.tv_confirm) {
            Product product = new Product();
            product.setImg(bean.getPicture());
            product.setName(bean.getName());
            product.setPid(bean.getPfId());
            product.setTypeId(bean.getTypeId());
            SkinExchangeInfoActivity.start(getContext(), 9, product, false, String.valueOf(bean.getId()));
            dismissAllowingStateLoss();
        }
    }
}
