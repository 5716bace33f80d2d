// Part of the small com.silas toast replacement: the colours a styled toast is drawn with.
package com.silas.toast.style;

public interface IToastStyle {

    int getBackgroundColor();

    int getTextColor();
}
