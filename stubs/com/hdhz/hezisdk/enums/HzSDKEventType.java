// Stand-in for the HeZi ad/event SDK (not served by Maven Central): named trigger events.
package com.hdhz.hezisdk.enums;

public enum HzSDKEventType {
    LOGIN("Login");

    private final String type;

    HzSDKEventType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
