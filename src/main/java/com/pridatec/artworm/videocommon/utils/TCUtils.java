package com.pridatec.artworm.videocommon.utils;

public class TCUtils {

    /**
     * Cuts text to at most limit characters, marking the cut with "...". Null gives "".
     */
    public static String getLimitString(String source, int limit) {
        if (source == null) {
            return "";
        }
        return source.length() > limit ? source.substring(0, limit) + "..." : source;
    }
}
