// Stand-in for the Tencent X5 (TBS) SDK WebView: only the static data-folder call, handed to the
// system WebView that is used instead of X5.
package com.tencent.smtt.sdk;

public class WebView {

    public static void setDataDirectorySuffix(String suffix) {
        android.webkit.WebView.setDataDirectorySuffix(suffix);
    }
}
