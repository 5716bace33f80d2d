// Plain stand-in for the SVGA player (a renderer): no vector frames are drawn; the first dynamic image,
// if any, is drawn centred and scaled to fit, so the animation's subject shows on screen; the first dynamic text
// is drawn centred along the bottom.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

public class SVGADrawable extends Drawable {
    final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty()) return;
        Bitmap bitmap = dynamicItem.images.isEmpty() ? null : dynamicItem.images.values().iterator().next();
        if (bitmap != null) {
            float scale = Math.min(b.width() / (float) bitmap.getWidth(), b.height() / (float) bitmap.getHeight());
            int w = (int) (bitmap.getWidth() * scale), h = (int) (bitmap.getHeight() * scale);
            int left = b.left + (b.width() - w) / 2, top = b.top + (b.height() - h) / 2;
            canvas.drawBitmap(bitmap, null, new Rect(left, top, left + w, top + h), null);
        }
        if (!dynamicItem.texts.isEmpty()) {
            String key = dynamicItem.texts.keySet().iterator().next();
            String text = dynamicItem.texts.get(key);
            TextPaint paint = dynamicItem.textPaints.get(key);
            canvas.drawText(text, b.exactCenterX() - paint.measureText(text) / 2, b.bottom - paint.descent(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
