// Plain stand-in for the SVGA player (a renderer): plays an SVGADrawable's frames on the main thread at
// its fps, reporting onStep for every frame, onRepeat between loops and onFinished after the last loop.
// loops (XML loopCount) 0 means repeat until stopped; leaving the window stops the play.
package com.opensource.svgaplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.pritania.R;

public class SVGAImageView extends AppCompatImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::step;
    private int loops;
    private SVGACallback callback;
    private int frame, loopsDone;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVGAImageView);
        loops = a.getInt(R.styleable.SVGAImageView_loopCount, 0);
        a.recycle();
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(new SVGADrawable(videoItem));
    }

    public void startAnimation() {
        handler.removeCallbacks(step);
        if (!(getDrawable() instanceof SVGADrawable)) return;
        frame = 0;
        loopsDone = 0;
        handler.post(step);
    }

    public void stopAnimation() {
        handler.removeCallbacks(step);
    }

    private void step() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) return;
        SVGAVideoEntity video = ((SVGADrawable) drawable).videoItem;
        if (callback != null) callback.onStep(frame, (frame + 1) / (double) video.frames);
        invalidate();
        if (++frame < video.frames) {
            handler.postDelayed(step, 1000L / video.fps);
        } else if (loops > 0 && ++loopsDone >= loops) {
            if (callback != null) callback.onFinished();
        } else {
            frame = 0;
            if (callback != null) callback.onRepeat();
            handler.postDelayed(step, 1000L / video.fps);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(step);
    }
}
