package com.talrilix.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers for phone numbers, distances and shared HTML.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** "13800001234" becomes "138 0000 1234"; spaces already typed are dropped first. */
    public static String formatPhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /** An 11-digit mainland mobile number starting with 1. */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    /** Minutes a driver needs for a distance in km, at 15 km/h and at least one minute. */
    public static String toMinutes(double km) {
        return String.valueOf(Math.max(1, (int) Math.ceil(km * 4)));
    }

    /** The values of attribute attr in every tag element of the html, in order. */
    public static List<String> extractShareImages(String html, String tag, String attr) {
        List<String> values = new ArrayList<String>();
        if (html == null) {
            return values;
        }
        Matcher tags = Pattern.compile("<" + tag + "\\b[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
        Pattern value = Pattern.compile("\\b" + attr + "\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);
        while (tags.find()) {
            Matcher m = value.matcher(tags.group());
            if (m.find()) {
                values.add(m.group(1));
            }
        }
        return values;
    }
}
