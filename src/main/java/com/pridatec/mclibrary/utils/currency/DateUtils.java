package com.pridatec.mclibrary.utils.currency;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Weekday ("周一" … "周日") of a date written "yyyy/MM/dd" or "yyyy-MM-dd"; "" when it can't be
     * read.
     */
    public static String getDayOfWeekByDate(String date) {
        Date d = parse(date, "yyyy/MM/dd", "yyyy-MM-dd");
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Current time in whole seconds since 1970.
     */
    public static int getTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Current time in milliseconds since 1970.
     */
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * "2019年05月01日" from "2019-05-01 …", "2019/05/01" or a unix time in seconds; other text
     * is returned as it is.
     */
    public static String getHanZiDate(String date) {
        if (date == null) {
            return "";
        }
        Date d;
        if (date.matches("\\d{9,11}")) {
            d = new Date(Long.parseLong(date) * 1000);
        } else {
            d = parse(date, "yyyy-MM-dd", "yyyy/MM/dd");
        }
        return d == null ? date : new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(d);
    }

    private static Date parse(String text, String... patterns) {
        if (text == null) {
            return null;
        }
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(text.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
