package com.pridatec.artworm.utils;

public class StringUtils {

    /**
     * Cuts one separator off the start (first == true) or off the end of str, e.g.
     * ("-11-1101", true, "-") gives "11-1101". Null or a string without that separator comes back
     * unchanged.
     */
    public static String substringStr(String str, boolean first, String sep) {
        if (str == null || sep == null || sep.isEmpty()) {
            return str;
        }
        if (first && str.startsWith(sep)) {
            return str.substring(sep.length());
        }
        if (!first && str.endsWith(sep)) {
            return str.substring(0, str.length() - sep.length());
        }
        return str;
    }
}
