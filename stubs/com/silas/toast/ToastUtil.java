// Small working replacement of the maker's com.silas ToastUtil: real android.widget.Toast shown on
// the main thread, drawn with the colours of the IToastStyle set at start-up.
package com.silas.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.silas.toast.style.IToastStyle;

public class ToastUtil {

    private static Application sApplication;
    private static IToastStyle sStyle;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setStyle(IToastStyle style) {
        sStyle = style;
    }

    /**
     * A null or empty text shows nothing.
     */
    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showAtCenter(CharSequence text) {
        show(text, Toast.LENGTH_SHORT, true);
    }

    /**
     * The hint before a reward video: in the centre, shown long.
     */
    public static void showWatchAd(CharSequence text) {
        show(text, Toast.LENGTH_LONG, true);
    }

    private static void show(CharSequence text, int duration, boolean center) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text, duration, center));
            return;
        }
        Toast toast = Toast.makeText(sApplication, text, duration);
        if (sStyle != null) {
            float density = sApplication.getResources().getDisplayMetrics().density;
            GradientDrawable background = new GradientDrawable();
            background.setColor(sStyle.getBackgroundColor());
            background.setCornerRadius(8 * density);
            TextView view = new TextView(sApplication);
            view.setText(text);
            view.setTextColor(sStyle.getTextColor());
            view.setBackground(background);
            view.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
            toast.setView(view);
        }
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
