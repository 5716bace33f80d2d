package com.pritania.event;

/**
 * 每日任务（转三次转盘）进度变了，通知我的页刷新
 */
public class DailyTaskStatusEvent {
}
