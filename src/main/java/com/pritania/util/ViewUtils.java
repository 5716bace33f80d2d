package com.pritania.util;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * 控件小工具
 */
public class ViewUtils {

    /**
     * 文字左侧的图标（颜色资源也可以，如 transparent 即去掉图标）
     */
    public static void setDrawLeft(Context context, @DrawableRes int res, TextView textView) {
        // Only the left drawable is set; top, right and bottom are cleared.
        textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, res), null, null, null);
    }
}
