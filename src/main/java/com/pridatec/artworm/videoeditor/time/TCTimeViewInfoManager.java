package com.pridatec.artworm.videoeditor.time;

/**
 * Shared state of the short-video editor. The editor screens that fill it are not part of these
 * sources, so there is nothing held; clearEffect() is kept for the upload screen that resets it.
 */
public class TCTimeViewInfoManager {
    private static TCTimeViewInfoManager instance;

    public static synchronized TCTimeViewInfoManager getInstance() {
        if (instance == null) {
            instance = new TCTimeViewInfoManager();
        }
        return instance;
    }

    public void clearEffect() {
    }
}
