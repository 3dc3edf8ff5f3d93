package com.pridatec.artworm.videoeditor.bubble;

/**
 * Shared state of the short-video editor. The editor screens that fill it are not part of these
 * sources, so there is nothing held; clear() is kept for the upload screen that resets it.
 */
public class TCBubbleViewInfoManager {
    private static TCBubbleViewInfoManager instance;

    public static synchronized TCBubbleViewInfoManager getInstance() {
        if (instance == null) {
            instance = new TCBubbleViewInfoManager();
        }
        return instance;
    }

    public void clear() {
    }
}
