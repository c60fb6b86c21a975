package com.talrilix.util;

import android.content.Context;

/**
 * The city id that requests carry, and the app's release channel.
 */
public class ChannelUtil {

    /** The city code of the location; the district code stands in when the city code is missing. */
    public static String mapChannelCode(String cityCode, String districtCode) {
        if (cityCode != null && cityCode.length() > 0) {
            return cityCode;
        }
        return districtCode == null ? "" : districtCode;
    }

    public static String getChannel(Context context) {
        return new SystemUtil(context).getMetaData("UMENG_CHANNEL", "other");
    }
}
