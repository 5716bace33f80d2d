package com.pritania.event;

/**
 * 兑换码兑换成功：我的页播放卡片飞入背包的动画
 */
public class ExchangeCodeToSkinEvent {
}
