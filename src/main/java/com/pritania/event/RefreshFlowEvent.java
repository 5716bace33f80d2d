package com.pritania.event;

/**
 * 抽中奖品后通知刷新信息流
 */
public class RefreshFlowEvent {
}
