/*
 * Compares dotted version strings. It also stores, in the LAST_VERSION preferences file, the last
 * version seen and the time of the last check, which callers can measure against the three-week
 * interval.
 */
package com.quaneto.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class VersionUtils {
    /**
     * Skips equal leading segments, then compares the first differing pair as integers, so
     * "1.2.10" against "1.2.9" gives 1. If one is a prefix of the other, the longer wins, so "1.2"
     * against "1.2.0" gives -1. A non-numeric differing segment throws NumberFormatException.
     */
    public static int compareVersions(String sChangeLog, String sLast) {
        String[] aChangeLog = sChangeLog.split("\\.");
        String[] aLast = sLast.split("\\.");
        int i = 0;
        while (i < aChangeLog.length && i < aLast.length && aChangeLog[i].equals(aLast[i])) {
            i++;
        }

        if ((i < aChangeLog.length) && (i < aLast.length))
            return Integer.signum(Integer.valueOf(aChangeLog[i]).compareTo(Integer.valueOf(aLast[i])));
        else
            return Integer.signum(aChangeLog.length - aLast.length);
    }

    public static String getLastVersion(Context context) {
        SharedPreferences sp = context.getSharedPreferences("LAST_VERSION", Context.MODE_PRIVATE);
        return sp.getString("LAST_VERSION_APP", "");
    }

    public static void setLastVersion(Context context, String lastVersion) {
        SharedPreferences sp = context.getSharedPreferences("LAST_VERSION", Context.MODE_PRIVATE);
        sp.edit().putString("LAST_VERSION_APP", lastVersion).apply();
    }

    public static long getLastCheckTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("LAST_VERSION", Context.MODE_PRIVATE);
        return sp.getLong("3_WEEKS_TIME", 0);
    }

    public static void setLastCheckTime(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences("LAST_VERSION", Context.MODE_PRIVATE);
        sp.edit().putLong("3_WEEKS_TIME", time).apply();
    }

    public static long getThreeWeeksInMillis() {
        // 21 days times 86,400,000 ms per day.
        return 1814400000;
    }
}
