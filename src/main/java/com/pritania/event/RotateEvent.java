package com.pritania.event;

/**
 * 转盘转动之后：刷新每日任务
 */
public class RotateEvent {
}
