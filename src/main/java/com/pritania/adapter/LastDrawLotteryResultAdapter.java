/*
 * Shows the last draw's prizes as SVGA animations. The item type picks a prize image and a count.
 * A background thread loads that image as a bitmap through Glide. The UI thread then decodes the
 * shared asset animation and plays it with the bitmap and an "x"+count text put into its named
 * slots. A new token is placed on the view at each bind, so results for a row that has been bound
 * again in the meantime are dropped.
 */
package com.pritania.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextPaint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.R;
import com.pritania.core.miaosha.bean.LastDrawRecordBean;
import com.pritania.util.ThreadHelper;

import java.util.concurrent.ExecutionException;

public class LastDrawLotteryResultAdapter extends BaseQuickAdapter<LastDrawRecordBean.Item, BaseViewHolder> {

    public LastDrawLotteryResultAdapter() {
        super(R.layout.item_draw_result_more);
    }

    /**
     * Read when each decode completes. After noAnimation the filled drawable is set but left
     * stopped.
     */
    boolean isAnimation = true;

    @Override
    protected void convert(BaseViewHolder helper, LastDrawRecordBean.Item item) {
        SVGAImageView img = helper.getView(R.id.svga_img);
        TextView tvCount = helper.getView(R.id.tv_count);
        // Types 1 to 7 map to fixed local images and counts. Type 8 loads the product's own image
        // from its url, with a count of 1. Any other type starts no load and sets no new token, so
        // an earlier pending load for that view can still fill it.
        switch (item.getType()) {
            case 1:
                initItem(img, "product_bonus.svga", R.mipmap.ic_coin_show, "66");
                break;
            case 2:
                initItem(img, "product_bonus.svga", R.mipmap.ic_active, "2");
                break;
            case 3:
                initItem(img, "product_bonus.svga", R.mipmap.ic_coin_show, "128");
                break;
            case 4:
                initItem(img, "product_bonus.svga", R.mipmap.ic_active, "5");
                break;
            case 5:
                initItem(img, "product_bonus.svga", R.mipmap.ic_active, "20");
                break;
            case 6:
                initItem(img, "product_bonus.svga", R.mipmap.ic_coin_show, "488");
                break;
            case 7:
                initItem(img, "product_bonus.svga", R.mipmap.ic_result_rush_card, "1");
                break;
            case 8:
                initItem(img, "product_bonus.svga", item.getProductImg(), "1");
                break;
            default:
                break;
        }
    }

    /**
     * Glide's submit().get() blocks until the bitmap is ready, so each bind starts its own thread
     * and posts the decode back to the UI thread.
     */
    private void initItem(SVGAImageView img, String fileName, int resID, String count) {
        // A fresh object for each bind. onComplete compares the view's tag with it by identity to
        // tell whether this load is still the latest for the view.
        Object token = new Object();
        img.setTag(token);
        new Thread(() -> {
            try {
                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                Bitmap bitmap = Glide.with(getContext()).asBitmap().load(resID).apply(requestOptions).submit().get();
                // The view is captured before the thread starts. If the row has been bound again
                // since (its tag is no longer this load's token), the result is dropped.
                ThreadHelper.runOnUiThread(() -> new SVGAParser(getContext())
                        .decodeFromAssets(fileName, new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                                if (img.getTag() == token) {
                                    playResult(img, videoItem, bitmap, count);
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        }, list -> {
                        }));
            } catch (ExecutionException | InterruptedException e) {
                // A failed or interrupted load only prints the trace, and the view keeps what it
                // showed before.
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Follows the same flow as the resource overload, but loads the image from a url string.
     */
    private void initItem(SVGAImageView img, String fileName, String url, String count) {
        Object token = new Object();
        img.setTag(token);
        new Thread(() -> {
            try {
                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                Bitmap bitmap = Glide.with(getContext()).asBitmap().load(url).apply(requestOptions).submit().get();
                ThreadHelper.runOnUiThread(() -> new SVGAParser(getContext())
                        .decodeFromAssets(fileName, new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                                if (img.getTag() == token) {
                                    playResult(img, videoItem, bitmap, count);
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        }, list -> {
                        }));
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }).start();
    }

    // Fills the animation with the prize image and count, then plays it once
    private void playResult(SVGAImageView img, SVGAVideoEntity videoItem, Bitmap bitmap, String count) {
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        // The keys "rush_product" and "count" name the image and text slots inside the svga asset.
        dynamicEntity.setDynamicImage(bitmap, "rush_product");
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        // TextPaint sizes are raw pixels, so the count text is 28 px whatever the screen density.
        textPaint.setTextSize(28);
        dynamicEntity.setDynamicText("x" + count, textPaint, "count");
        img.setImageDrawable(new SVGADrawable(videoItem, dynamicEntity));
        img.setLoops(1);
        // Stops any run left over from an earlier bind so that the single loop starts from the
        // beginning.
        img.stopAnimation();
        if (isAnimation) {
            img.startAnimation();
        }
    }

    /**
     * Turns off playback for every later result of this adapter. No method is shown that turns it
     * back on.
     */
    public void noAnimation() {
        isAnimation = false;
    }
}
