package com.pritania.event;

/**
 * 活跃球的状态变了（BallManager）
 */
public class BallStatusEvent {
}
