package com.pritanex.account.login.event;

import com.pritanex.busEvent.CLBaseEvent;

/**
 * 自动登录更新UI事件
 */
public class CLAutologinEvent extends CLBaseEvent {

}
