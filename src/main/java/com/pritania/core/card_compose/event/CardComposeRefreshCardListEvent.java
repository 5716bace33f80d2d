package com.pritania.core.card_compose.event;

/**
 * 抽到卡后通知卡片列表刷新张数
 */
public class CardComposeRefreshCardListEvent {
}
