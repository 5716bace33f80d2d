// Stand-in for the 7moor customer-service SDK: there is no service here, so init does nothing.
package com.moor.imkf.utils;

import android.content.Context;

public class YKFUtils {

    public static void init(Context context) {
    }
}
