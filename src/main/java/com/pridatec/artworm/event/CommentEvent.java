package com.pridatec.artworm.event;

/**
 * <p>描述：单独评论详情通知改变</p>
 */
public class CommentEvent {

}
