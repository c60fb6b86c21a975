package com.talrilix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's "yyyy-MM-dd HH:mm:ss" time strings.
 */
public class DateUtil {

    /** The moment expireSeconds seconds from now, when a served item stops being shown. */
    public static Date fromExpireSeconds(int expireSeconds) {
        return new Date(System.currentTimeMillis() + expireSeconds * 1000L);
    }

    /** Returns the time unchanged when it does not parse. */
    public static String formatTime(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        } catch (NullPointerException e) {
            return time;
        }
    }
}
