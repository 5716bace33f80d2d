// Part of the small FloatingX replacement: where the floating view sits.
package com.petterp.floatingx.assist;

import android.view.Gravity;

public enum FxGravity {
    RIGHT_OR_TOP(Gravity.TOP | Gravity.END),
    CENTER(Gravity.CENTER);

    public final int value;

    FxGravity(int value) {
        this.value = value;
    }
}
