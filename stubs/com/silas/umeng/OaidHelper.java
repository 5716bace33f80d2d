// Stand-in for the OAID (device advertising id) SDK behind the maker's com.silas.umeng helper: no
// device id service exists here, so the id is always empty.
package com.silas.umeng;

import android.content.Context;

public class OaidHelper {

    public static String getOaid(Context context) {
        return "";
    }
}
