package com.pritania.widget.barrage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 弹幕容器（排行页）
 */
public class BarrageView extends RelativeLayout {

    /**
     * Only the XML constructor exists, so this view comes from layouts.
     */
    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
