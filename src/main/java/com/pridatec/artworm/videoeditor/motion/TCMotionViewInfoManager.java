package com.pridatec.artworm.videoeditor.motion;

/**
 * Shared state of the short-video editor. The editor screens that fill it are not part of these
 * sources, so there is nothing held; clearMarkInfoList() is kept for the upload screen that resets it.
 */
public class TCMotionViewInfoManager {
    private static TCMotionViewInfoManager instance;

    public static synchronized TCMotionViewInfoManager getInstance() {
        if (instance == null) {
            instance = new TCMotionViewInfoManager();
        }
        return instance;
    }

    public void clearMarkInfoList() {
    }
}
