package com.pridatec.artworm.videoeditor.filter;

/**
 * Shared state of the short-video editor. The editor screens that fill it are not part of these
 * sources, so there is nothing held; clearCurrentPosition() is kept for the upload screen that resets it.
 */
public class TCStaticFilterViewInfoManager {
    private static TCStaticFilterViewInfoManager instance;

    public static synchronized TCStaticFilterViewInfoManager getInstance() {
        if (instance == null) {
            instance = new TCStaticFilterViewInfoManager();
        }
        return instance;
    }

    public void clearCurrentPosition() {
    }
}
