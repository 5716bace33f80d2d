package com.pritania.core.red_chat.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritania.core.red_chat.bean.RedChatCardBean;
import com.pritania.core.red_chat.bean.RedChatRandomMsgBean;
import com.pritania.core.red_chat.bean.RedChatRandomStringBean;
import com.sw.basiclib.utils.MmkvHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 红包群：缓存的素材（机器人的话、卡、头像昵称）和机器人发到群里的消息（最多留 MAX_MSG 条）。
 * 素材还没缓存时 send* 什么都不发
 */
public class SpRedChat {
    /**
     * Oldest messages are dropped once the list grows past this, e.g. the 51st send removes the
     * first.
     */
    private static final int MAX_MSG = 50;
    private static final String KEY_NORMAL_MSG = "red_chat_normal_msg";
    private static final String KEY_RED_CARD = "red_chat_red_card";
    private static final String KEY_ROBOT_NAME = "red_chat_robot_name";
    /**
     * The is* flags are stored separately from the cached data; setting a flag does not save any
     * data.
     */
    private static final String KEY_IS_NORMAL_MSG = "red_chat_is_normal_msg";
    private static final String KEY_IS_RED_CARD = "red_chat_is_red_card";
    private static final String KEY_IS_ROBOT_NAME = "red_chat_is_robot_name";
    private static final String KEY_MSG_LIST = "red_chat_msg_list";
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();

    /** 群里的一条消息 */
    public static class Msg {
        public String name;
        public String content;
    }

    /**
     * False until setIsSetNormalMsg has been called at least once.
     */
    public static boolean getIsSetNormalMsg() {
        return MmkvHelper.getMmkv().decodeBool(KEY_IS_NORMAL_MSG, false);
    }

    public static void setIsSetNormalMsg() {
        MmkvHelper.getMmkv().encode(KEY_IS_NORMAL_MSG, true);
    }

    public static void saveNormalMsg(RedChatRandomMsgBean bean) {
        MmkvHelper.getMmkv().encode(KEY_NORMAL_MSG, GSON.toJson(bean));
    }

    public static boolean getIsRedCard() {
        return MmkvHelper.getMmkv().decodeBool(KEY_IS_RED_CARD, false);
    }

    public static void setIsRedCard() {
        MmkvHelper.getMmkv().encode(KEY_IS_RED_CARD, true);
    }

    public static void saveRedCardInfo(RedChatCardBean bean) {
        MmkvHelper.getMmkv().encode(KEY_RED_CARD, GSON.toJson(bean));
    }

    public static boolean getIsSetRandomName() {
        return MmkvHelper.getMmkv().decodeBool(KEY_IS_ROBOT_NAME, false);
    }

    public static void setIsSetRandomName() {
        MmkvHelper.getMmkv().encode(KEY_IS_ROBOT_NAME, true);
    }

    public static void saveRandomRobotName(RedChatRandomStringBean bean) {
        MmkvHelper.getMmkv().encode(KEY_ROBOT_NAME, GSON.toJson(bean));
    }

    /** 普通聊天：随机一句缓存的话 */
    public static void sendNormalMsg() {
        // Null when nothing has been saved under the key; a null or empty list sends nothing.
        RedChatRandomMsgBean bean = read(KEY_NORMAL_MSG, RedChatRandomMsgBean.class);
        if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
            // nextInt(size) gives an index in 0..size-1, so a list of 3 picks index 0, 1 or 2.
            send(bean.getList().get(RANDOM.nextInt(bean.getList().size())));
        }
    }

    /**
     * Fixed text, but still dropped by send when no robot names are cached.
     */
    public static void sendCoinRed() {
        send("[金币红包] 看视频领金币");
    }

    public static void sendActiveRed() {
        send("[活跃红包] 看视频领活跃度");
    }

    /** 卡片红包：随机一张缓存的卡 */
    public static void sendCardRed() {
        RedChatCardBean bean = read(KEY_RED_CARD, RedChatCardBean.class);
        if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
            // Only the card name goes into the message.
            send("[卡片红包] " + bean.getList().get(RANDOM.nextInt(bean.getList().size())).getName());
        }
    }

    public static List<Msg> getMsgList() {
        // Missing key falls back to "[]", so the first read yields an empty list.
        List<Msg> list = GSON.fromJson(MmkvHelper.getMmkv().decodeString(KEY_MSG_LIST, "[]"), new TypeToken<List<Msg>>() {
        }.getType());
        // Always a new mutable list; callers may add to it without touching the store.
        return list == null ? new ArrayList<>() : list;
    }

    /** 随机一个机器人说出 content；没有缓存的昵称就不发 */
    private static void send(String content) {
        RedChatRandomStringBean robots = read(KEY_ROBOT_NAME, RedChatRandomStringBean.class);
        // No cached nicknames means the message is silently dropped.
        if (robots == null || robots.getNameList() == null || robots.getNameList().isEmpty()) {
            return;
        }
        Msg msg = new Msg();
        msg.name = robots.getNameList().get(RANDOM.nextInt(robots.getNameList().size()));
        msg.content = content;
        // Read, append, trim, write back; the list is replaced as a whole on each send.
        List<Msg> list = getMsgList();
        list.add(msg);
        // Removes from the front so the newest MAX_MSG messages remain.
        while (list.size() > MAX_MSG) {
            list.remove(0);
        }
        MmkvHelper.getMmkv().encode(KEY_MSG_LIST, GSON.toJson(list));
    }

    private static <T> T read(String key, Class<T> cls) {
        // Absent key returns null rather than parsing an empty default.
        String json = MmkvHelper.getMmkv().decodeString(key, null);
        return json == null ? null : GSON.fromJson(json, cls);
    }
}
