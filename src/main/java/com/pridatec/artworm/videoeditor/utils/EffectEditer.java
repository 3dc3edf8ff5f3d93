package com.pridatec.artworm.videoeditor.utils;

/**
 * Shared state of the short-video editor. The editor screens that fill it are not part of these
 * sources, so there is nothing held; clear() is kept for the upload screen that resets it.
 */
public class EffectEditer {
    private static EffectEditer instance;

    public static synchronized EffectEditer getInstance() {
        if (instance == null) {
            instance = new EffectEditer();
        }
        return instance;
    }

    public void clear() {
    }
}
