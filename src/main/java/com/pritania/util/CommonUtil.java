package com.pritania.util;

import java.util.Random;

/**
 * 通用工具
 */
public class CommonUtil {
    /**
     * 随机生成10位数字的用户id（游客昵称）
     */
    public static String genUid() {
        Random random = new Random();
        // The first digit is 1–9, so there is never a leading zero. Nine digits of 0–9 follow, for
        // example "3" then "047215968".
        StringBuilder uid = new StringBuilder().append(random.nextInt(9) + 1);
        for (int i = 1; i < 10; i++) {
            uid.append(random.nextInt(10));
        }
        return uid.toString();
    }
}
