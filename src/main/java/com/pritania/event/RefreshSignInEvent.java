package com.pritania.event;

/**
 * 签到数据变了（领过奖励等），打开着的签到弹框重新拉取
 */
public class RefreshSignInEvent {
}
