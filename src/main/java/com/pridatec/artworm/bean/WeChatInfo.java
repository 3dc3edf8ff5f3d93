/*
 * Under Gson's default naming, JSON keys must match these field names exactly, including the
 * capitals in NonceStr and Sign; packageX needs an annotation because package is a Java keyword.
 */
package com.pridatec.artworm.bean;

import com.google.gson.annotations.SerializedName;

public class WeChatInfo {
        /**
     * 应用
     */
    public String appId;
    /**
     * 商户
     */
    public String partnerId;
    /**
     * 预支付id
     */
    public String prepayId;
    /**
     * 随机字符串
     */
    public String NonceStr;
    /**
     * 时间戳
     */
    public String timeStamp;
    /**
     * 扩展字段，JSON 键为 package
     */
    @SerializedName("package")
    public String packageX;

    public String Sign;
}
