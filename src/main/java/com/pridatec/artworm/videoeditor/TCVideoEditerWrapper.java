package com.pridatec.artworm.videoeditor;

/**
 * Shared state of the short-video editor. The editor screens that fill it are not part of these
 * sources, so there is nothing held; clear() is kept for the upload screen that resets it.
 */
public class TCVideoEditerWrapper {
    private static TCVideoEditerWrapper instance;

    public static synchronized TCVideoEditerWrapper getInstance() {
        if (instance == null) {
            instance = new TCVideoEditerWrapper();
        }
        return instance;
    }

    public void clear() {
    }
}
