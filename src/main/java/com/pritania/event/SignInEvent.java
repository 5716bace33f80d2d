package com.pritania.event;

/**
 * 今日签到成功
 */
public class SignInEvent {
}
