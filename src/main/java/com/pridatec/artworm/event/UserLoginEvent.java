package com.pridatec.artworm.event;

/**
 * <p>描述：重新登录</p>
 */
public class UserLoginEvent {
}
