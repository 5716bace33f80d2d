// Stand-in for the Alibaba UTDID SDK: a random 24-character id made on first use and then kept in
// SharedPreferences, so it stays the same for this install.
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;
import java.util.Base64;

public class UTDevice {

    private static final String KEY = "utdid";

    public static synchronized String getUtdid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ut_device", Context.MODE_PRIVATE);
        String id = sp.getString(KEY, null);
        if (id == null) {
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            id = Base64.getEncoder().encodeToString(bytes);
            sp.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
