package com.pridatec.artworm.videoeditor.paster;

/**
 * Shared state of the short-video editor. The editor screens that fill it are not part of these
 * sources, so there is nothing held; clear() is kept for the upload screen that resets it.
 */
public class TCPasterViewInfoManager {
    private static TCPasterViewInfoManager instance;

    public static synchronized TCPasterViewInfoManager getInstance() {
        if (instance == null) {
            instance = new TCPasterViewInfoManager();
        }
        return instance;
    }

    public void clear() {
    }
}
