/*
 * Serializable detail data that pairs a cover string with a UserInfo.
 */
package com.pridatec.artworm.bean;

import java.io.Serializable;

public class OnlineDetailsInfo implements Serializable {

    //头部视频封面
    public String course_cover;

    public UserInfo user;
}
