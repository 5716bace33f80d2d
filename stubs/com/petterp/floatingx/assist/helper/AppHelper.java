// Part of the small FloatingX replacement: the settings of one floating view.
package com.petterp.floatingx.assist.helper;

import android.content.Context;
import android.widget.FrameLayout;

import com.petterp.floatingx.assist.FxGravity;

public class AppHelper {
    public Context context;
    public int layoutId;
    public FxGravity gravity = FxGravity.RIGHT_OR_TOP;
    public float edgeOffset;
    public String tag = "";
    public FrameLayout.LayoutParams params;
    public boolean enableFx;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final AppHelper helper = new AppHelper();

        public Builder setContext(Context context) {
            helper.context = context;
            return this;
        }

        public Builder setLayout(int layoutId) {
            helper.layoutId = layoutId;
            return this;
        }

        /** Dragging is not part of this replacement; the view never moves. */
        public Builder setEnableTouch(boolean enable) {
            return this;
        }

        /** Edge adsorption is not part of this replacement. */
        public Builder setEnableEdgeAdsorption(boolean enable) {
            return this;
        }

        public Builder setGravity(FxGravity gravity) {
            helper.gravity = gravity;
            return this;
        }

        /** Distance in px kept from the edges. */
        public Builder setEdgeOffset(float edgeOffset) {
            helper.edgeOffset = edgeOffset;
            return this;
        }

        public Builder setTag(String tag) {
            helper.tag = tag;
            return this;
        }

        public Builder setManagerParams(FrameLayout.LayoutParams params) {
            helper.params = params;
            return this;
        }

        public Builder enableFx() {
            helper.enableFx = true;
            return this;
        }

        public AppHelper build() {
            return helper;
        }
    }
}
