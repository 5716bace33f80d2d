package com.sw.basiclib.cache.scenario;

import com.sw.basiclib.utils.MmkvHelper;

/**
 * 广告场景id
 */
public class SpScenarioId {
    private static final String KEY = "scenario_id";

    public static String getScenarioId() {
        // Empty string until saveScenarioId runs.
        return MmkvHelper.getMmkv().decodeString(KEY, "");
    }

    public static void saveScenarioId(String scenarioId) {
        MmkvHelper.getMmkv().encode(KEY, scenarioId);
    }
}
