package com.pritania.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 竖向滚动的跑马灯：每行一个 TextView，依次翻动；点击某行回调它的位置
 */
public class MyMarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private OnItemClickListener onItemClickListener;

    public MyMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows change every 3 seconds.
        setFlipInterval(3000);
    }

    /**
     * 用 list 重建所有行并开始翻动
     */
    public void startWithList(List<String> list) {
        // Stops and clears first, so calling again replaces the rows instead of adding to them.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Copied so each lambda keeps its own row index.
            int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(list.get(i));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
            // The listener is read at click time, so it may be set after startWithList.
            textView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, textView);
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With an empty list there is nothing to flip.
        startFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
