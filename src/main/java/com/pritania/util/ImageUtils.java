/*
 * Static Glide helpers that load an image into an ImageView, each variant adding its own option:
 * center crop with a thumbnail, a fixed decode size, rounded corners, circle crop, grayscale or
 * blur. Most URL variants first compare the url against two fixed URLs and load the bundled
 * R.mipmap.ic_head_normal instead when it matches. Glide takes its context from the target view,
 * so callers pass only the view. Some variants wrap the request in try/catch and only print the
 * stack trace, so an exception while building the request is swallowed rather than reaching the
 * caller.
 */
package com.pritania.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.pritania.R;
import com.pritania.widget.BlackWhiteTransformation;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageUtils {
    public static void loadImgByUrl(ImageView imageView, String url) {
        // TextUtils.equals treats a null url as unequal to either fixed string, so null falls
        // through to the normal url load.
        if (TextUtils.equals(url, "http://assets.example/static/head/black_head.png")||
                TextUtils.equals(url, "http://assets.example/static/head/head.png")) {
            try {
                // thumbnail(0.3f) first shows a copy at 30% of the full size while the full image
                // loads; centerCrop fills the view and trims the overflow.
                Glide.with(imageView.getContext()).load(R.mipmap.ic_head_normal).centerCrop().thumbnail(0.3f).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            try {
                // This builds the same crop and thumbnail request as above, but from the given
                // url.
                Glide.with(imageView.getContext()).load(url).centerCrop().thumbnail(0.3f).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Unlike loadImgByUrl, this applies no crop or thumbnail; only the url-to-resource swap is
     * kept.
     */
    public static void loadImg(ImageView imageView, String url) {
        if (TextUtils.equals(url, "http://assets.example/static/head/black_head.png")||TextUtils.equals(url, "http://assets.example/static/head/head.png")) {
            try {
                Glide.with(imageView.getContext()).load(R.mipmap.ic_head_normal).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            try {
                Glide.with(imageView.getContext()).load(url).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resource ids skip the URL check, since only the two fixed URLs are swapped.
     */
    public static void loadImg(ImageView imageView, int resId) {
        try {
            Glide.with(imageView.getContext()).load(resId).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示适应大小图片
     * @param imageView
     * @param url
     * @param width
     * @param height
     */
    public static void loadImg(ImageView imageView, String url,int width,int height) {
        // Both branches build identical options; only the model differs, the bundled resource or
        // the url.
        if (TextUtils.equals(url, "http://assets.example/static/head/black_head.png")||
                TextUtils.equals(url, "http://assets.example/static/head/head.png")) {
            try {
                // override(width, height) decodes at exactly this pixel size instead of the view's
                // measured size; AUTOMATIC lets Glide pick what to write to the disk cache for
                // each source.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).override(width, height);
                Glide.with(imageView.getContext()).load(R.mipmap.ic_head_normal).apply(options).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            try {
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).override(width, height);
                Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Rounded-corner load, radius in dp; no try/catch here, so Glide exceptions reach the
     * caller.
     */
    public static void loadCornersImage(ImageView imageView, String url,int radius) {
        if (TextUtils.equals(url, "http://assets.example/static/head/black_head.png")||
                TextUtils.equals(url, "http://assets.example/static/head/head.png")) {
            // GlideRoundTransform receives the radius unchanged. The options and thumbnail match
            // the url branch; only the loaded model differs.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(new GlideRoundTransform(radius));
            Glide.with(imageView.getContext()).load(R.mipmap.ic_head_normal).apply(options).thumbnail(0.3f).into(imageView);
        }else {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(new GlideRoundTransform(radius));
            Glide.with(imageView.getContext()).load(url).apply(options).thumbnail(0.3f).into(imageView);
        }

    }
    /**
     * This is the resource-id counterpart of the rounded load, also without URL check or
     * try/catch.
     */
    public static void loadCornersImage(ImageView imageView, int resId,int radius) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideRoundTransform(radius));
        Glide.with(imageView.getContext()).load(resId).apply(options).thumbnail(0.3f).into(imageView);
    }


    /**
     * 圆形图片
     *
     * @param imageView
     * @param url
     */
    public static void loadRound(ImageView imageView, String url) {
        if (TextUtils.equals(url, "http://assets.example/static/head/black_head.png")||
                TextUtils.equals(url, "http://assets.example/static/head/head.png")) {
            //显示没有头像的图
            try {
                // bitmapTransform with CircleCrop crops the picture to a centered circle sized by
                // its shorter side.
                Glide.with(imageView.getContext()).load(R.mipmap.ic_head_normal)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            try {
                Glide.with(imageView.getContext()).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 黑白图片
     * @param imageView
     * @param url
     */
    public static void loadBlackWhite(ImageView imageView, String url) {
        // There is no URL check here, so the two fixed URLs are fetched as remote images and then
        // passed through BlackWhiteTransformation.
        RequestOptions options = new RequestOptions().transform(new BlackWhiteTransformation());
        try {
            Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 模糊图片
     * @param imageView
     * @param url
     */
    public static void loadBlurImage(ImageView imageView, String url) {
        // This method has no try/catch.
        if (TextUtils.equals(url, "http://assets.example/static/head/black_head.png")||
                TextUtils.equals(url, "http://assets.example/static/head/head.png")) {
            // BlurTransformation(25, 3) blurs with radius 25 after scaling the bitmap down by a
            // sampling factor of 3. With no try/catch, request errors propagate.
            Glide.with(imageView.getContext()).load(R.mipmap.ic_head_normal)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                    .into(imageView);
        }else {
            Glide.with(imageView.getContext()).load(url)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                    .into(imageView);
        }

    }
}
