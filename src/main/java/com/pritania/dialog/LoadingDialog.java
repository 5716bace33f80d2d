package com.pritania.dialog;

import android.content.Context;

/**
 * 请求中的转圈弹窗：创建即显示，请求结束时 cancel
 */
public class LoadingDialog extends com.sw.basiclib.widgets.loading.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
        // Shows itself as soon as it is constructed, so callers only create it and later cancel
        // it.
        show();
    }
}
