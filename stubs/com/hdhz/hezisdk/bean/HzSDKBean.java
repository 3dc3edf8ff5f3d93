// Stand-in for the HeZi ad/event SDK (not served by Maven Central): the parameters of one trigger.
package com.hdhz.hezisdk.bean;

import com.hdhz.hezisdk.listener.HzSDKListener;

import java.util.HashMap;

/**
 * Carries one trigger's settings; only the listener has a getter, which HzSDK.trigger calls to
 * report its error.
 */
public class HzSDKBean {

    private String event;
    private String userName;
    private String mobile;
    private String positionKey;
    private HashMap<String, String> reserveParams;
    private boolean iconAutoPullOver;
    private HzSDKListener hzSDKListener;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public void setReserveParams(HashMap<String, String> reserveParams) {
        this.reserveParams = reserveParams;
    }

    public void setIconAutoPullOver(boolean iconAutoPullOver) {
        this.iconAutoPullOver = iconAutoPullOver;
    }

    public void setHzSDKListener(HzSDKListener hzSDKListener) {
        this.hzSDKListener = hzSDKListener;
    }

    public HzSDKListener getHzSDKListener() {
        return hzSDKListener;
    }
}
