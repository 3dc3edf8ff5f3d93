/*
 * Event carrying a code string; the no-argument constructor leaves code null.
 */
package com.pridatec.artworm.event;

public class OtherLoginEvent {
    public String code;

    public OtherLoginEvent(String code) {
        this.code = code;
    }


    public OtherLoginEvent() {
    }
}
