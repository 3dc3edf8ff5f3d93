package com.pridatec.artworm.event;

/**
 * <p>描述：强制修改个人信息</p>
 */
public class UserInfoChangeEvent {
}
