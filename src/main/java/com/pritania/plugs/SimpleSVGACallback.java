package com.pritania.plugs;

import com.opensource.svgaplayer.SVGACallback;

/**
 * SVGA 播放回调的空实现，只覆写需要的方法
 */
public class SimpleSVGACallback implements SVGACallback {
    /**
     * Subclasses that leave onFinished alone get no notice when playback ends.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
