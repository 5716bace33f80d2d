package com.pritania.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.pritania.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已安装的非系统应用（风控上报用）
 */
public class InstallAppHelper {

    /**
     * 每项 {packageName, appName}
     */
    public static List<Map<String, String>> getInstalledApplicationInfo() {
        PackageManager pm = MyApplication.getAppContext().getPackageManager();
        List<Map<String, String>> list = new ArrayList<>();
        // From Android 11 on, this list holds only the packages visible to this app.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // System apps are skipped, so an empty list is possible; every kept app gets its own
            // map.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            Map<String, String> app = new HashMap<>();
            app.put("packageName", info.packageName);
            app.put("appName", String.valueOf(pm.getApplicationLabel(info)));
            list.add(app);
        }
        return list;
    }
}
