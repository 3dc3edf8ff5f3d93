package com.pridatec.artworm.event;

/**
 * <p>描述：vip状态改变通知</p>
 */
public class VIPStatusChangeEvent {

}
