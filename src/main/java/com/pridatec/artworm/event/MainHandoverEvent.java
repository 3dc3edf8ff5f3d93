/*
 * Carries a home-screen bottom tab position, fixed when the event is created, so that tab can be
 * switched to.
 */
package com.pridatec.artworm.event;

/**
 * <p>描述：切换首页底部标签</p>
 */
public class MainHandoverEvent {
    private int pos;

    public MainHandoverEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
