package com.pritania.dialog;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.R;
import com.pritania.plugs.SimpleListener;

/**
 * 循环播放一段 SVGA 动画；点动画关闭弹框再回调，iv_close 只关闭
 */
public class SVGAClickDialog extends BaseTipDialog {
    private String svgaName;
    private SimpleListener clickListener;

    public SVGAClickDialog() {
    }

    public SVGAClickDialog(String svgaName, SimpleListener clickListener) {
        this.svgaName = svgaName;
        this.clickListener = clickListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_svga_click;
    }

    @Override
    protected void initView(View view) {
        SVGAImageView svga = view.findViewById(R.id.svga_click);
        // The animation starts only after decoding completes. A parse error leaves the view empty,
        // and the progress callback is ignored.
        new SVGAParser(getContext()).decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svga.setVideoItem(videoItem);
                svga.startAnimation();
            }

            @Override
            public void onError() {
            }
        }, list -> {
        });
        // Only taps on the animation view reach the callback. A null listener, as with the no-arg
        // constructor, skips it.
        onClick(view, R.id.svga_click, () -> {
            if (clickListener != null) {
                clickListener.onListen();
            }
        });
    }
}
