/*
 * Provides a shared date-time format and the current hour and minute as two-digit strings.
 */
package com.talrilix.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The splash window's date format and the current clock time.
 */
public class DateUtil2 {

    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static String getCurrentHour() {
        // HOUR_OF_DAY counts 0 to 23, so 9 p.m. gives "21" and 9 a.m. gives "09".
        return String.format(Locale.CHINA, "%02d", Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    public static String getCurrentMinute() {
        return String.format(Locale.CHINA, "%02d", Calendar.getInstance().get(Calendar.MINUTE));
    }
}
