package com.syrario.pandabooks.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration texts.
 */
public class TimeTools {

    /**
     * A PHP timestamp (seconds) as "yyyy-MM-dd HH:mm".
     */
    public static String getPHPFetureDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    public static String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * A duration in seconds as "HH:mm:ss".
     */
    public static String timeFormatMiao(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * The date part of a date-time text ("2018-05-01 10:00:00" gives "2018-05-01").
     */
    public static String timeSubstring3(String time) {
        if (time == null) return "";
        return time.length() > 10 ? time.substring(0, 10) : time;
    }
}
