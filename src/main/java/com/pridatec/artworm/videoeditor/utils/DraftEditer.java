package com.pridatec.artworm.videoeditor.utils;

/**
 * Shared state of the short-video editor. The editor screens that fill it are not part of these
 * sources, so there is nothing held; clear() is kept for the upload screen that resets it.
 */
public class DraftEditer {
    private static DraftEditer instance;

    public static synchronized DraftEditer getInstance() {
        if (instance == null) {
            instance = new DraftEditer();
        }
        return instance;
    }

    public void clear() {
    }
}
