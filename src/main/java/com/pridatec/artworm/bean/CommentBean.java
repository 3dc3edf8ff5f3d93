package com.pridatec.artworm.bean;

/**
 * 评论 (the art-video comment popup keeps one but reads nothing from it).
 */
public class CommentBean {
}
