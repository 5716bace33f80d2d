package com.sw.basiclib.advertisement.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sw.basiclib.utils.MmkvHelper;

import java.util.List;

/**
 * 服务端下发的 TopOn 瀑布流分组，按下发顺序保存
 */
public class SpWaterfallFlowGroup {
    private static final String KEY = "waterfall_flow_group";

    public static void saveWaterfallFlowGroup(List<Group> list) {
        MmkvHelper.getMmkv().encode(KEY, new Gson().toJson(list));
    }

    /**
     * 没有保存过时返回 null
     */
    public static List<Group> getWaterfallFlowGroup() {
        // Returns null when nothing was saved, not an empty list; callers must check.
        String json = MmkvHelper.getMmkv().decodeString(KEY, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // A TypeToken is needed because List<Group> loses its element type at runtime.
        return new Gson().fromJson(json, new TypeToken<List<Group>>() {
        }.getType());
    }

    /**
     * 一个分组：标签（uservalue）与 ecpm 下限（元）
     */
    public static class Group {
        /**
         * The fields match the stored JSON names; renaming them breaks reading saved data.
         */
        private String labelName;
        private double lowerBound;

        public Group(String labelName, double lowerBound) {
            this.labelName = labelName;
            this.lowerBound = lowerBound;
        }

        public String getLabelName() {
            return labelName;
        }

        public double getLowerBound() {
            return lowerBound;
        }
    }
}
