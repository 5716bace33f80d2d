// Part of the small com.silas toast replacement: white text on translucent black.
package com.silas.toast.style;

public class BlackToastStyle implements IToastStyle {

    @Override
    public int getBackgroundColor() {
        return 0xCC000000;
    }

    @Override
    public int getTextColor() {
        return 0xFFFFFFFF;
    }
}
