/*
 * Turns Date, Joda DateTime and ISO-8601 text into display strings, mostly by building flag sets
 * for Android's DateUtils, which formats with the locale, time zone and clock settings read
 * through the context. A few methods instead use fixed SimpleDateFormat patterns held in static
 * fields, and two methods convert between Date and an ISO pattern that ends in a literal Z. Most
 * formatters return an empty string for null input. The relative formatters compare against the
 * clock at call time, so their output changes with the moment they run. isSameYearAsNow is the
 * shared helper that decides when the year can be dropped.
 */
package com.quaneto.helpers;

import android.content.Context;
import android.text.format.DateUtils;

import com.sarcs.members.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * Utility class to format dates.
 */
public final class DateFormatUtils {
    /**
     * The patterns and the default locale are fixed when the class loads, so these five formatters
     * do not follow a locale change made while the process runs.
     */
    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    private static final SimpleDateFormat dbDateFormat =
            new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    private static final SimpleDateFormat fullDateTimeFormat =
            new SimpleDateFormat("EE, MMM dd, yyyy HH:mm", Locale.getDefault());
    private static final SimpleDateFormat shortDateFormat =
            new SimpleDateFormat("dd / MM / yy", Locale.getDefault());
    private static final SimpleDateFormat monthDayYearFormat =
            new SimpleDateFormat("MMM dd, yy", Locale.getDefault());

    /**
     * withYear adds FORMAT_SHOW_YEAR, which forces the year into the output. Month and weekday
     * names stay abbreviated, and no time is shown.
     */
    public static String formatDateTime(Context context, Date date, boolean withYear) {
        if (date == null) {
            return "";
        }
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL;
        if (withYear) {
            flags |= DateUtils.FORMAT_SHOW_YEAR;
        }
        return DateUtils.formatDateTime(context, date.getTime(), flags);
    }

    /**
     * Gives the same output as formatDateTime with withYear set to true.
     */
    public static String formatDateTimeLong(Context context, Date date) {
        if (date == null) {
            return "";
        }
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                | DateUtils.FORMAT_ABBREV_ALL;
        return DateUtils.formatDateTime(context, date.getTime(), flags);
    }

    /**
     * Unlike its neighbours, it adds the time and sets no abbreviation flag, so DateUtils uses its
     * unabbreviated names.
     */
    public static String formatDateShort(Context context, Date date) {
        if (date == null) {
            return "";
        }
        int flags = DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_SHOW_YEAR
                | DateUtils.FORMAT_SHOW_TIME;
        return DateUtils.formatDateTime(context, date.getTime(), flags);
    }

    public static String formatDate(Context context, Date date) {
        return formatDateTime(context, date, false);
    }

    /**
     * Picks one of three shapes. It returns the just-now string, or the today string plus the
     * time, or the date without a forced year plus the time, with the last two joined by a comma
     * and a space.
     */
    public static String formatRelativeTime(Context context, Date date) {
        if (date == null) {
            return "";
        }

        // Adding a minute and testing for the future is true when the date is under a minute old
        // or lies ahead of now. For example, a date 30 seconds ago plus one minute lies 30 seconds
        // ahead, so just now is returned.
        if (new DateTime(date).plusMinutes(1).isAfterNow()) {
            return context.getString(R.string.just_now);
        } else {
            StringBuilder sb = new StringBuilder();
            // isToday compares calendar days in the default time zone, so a date from late
            // yesterday takes the date branch even if it is only minutes old.
            if (DateUtils.isToday(date.getTime())) {
                sb.append(context.getString(R.string.today));
            } else {
                sb.append(formatDate(context, date));
            }

            sb.append(", ").append(formatTimeOfDay(context, date));
            return sb.toString();
        }
    }

    /**
     * Uses the same single flag as formatTimeOfDay, so the two return identical text. DateUtils
     * reads the 12- or 24-hour choice from the device setting through the context.
     */
    public static String formatTimeOnly(Context context, Date date) {
        if (date == null) {
            return "";
        }
        int flags = DateUtils.FORMAT_SHOW_TIME;
        return DateUtils.formatDateTime(context, date.getTime(), flags);
    }

    public static String formatTimeOfDay(Context context, Date date) {
        if (date == null) {
            return "";
        }
        int flags = DateUtils.FORMAT_SHOW_TIME;
        return DateUtils.formatDateTime(context, date.getTime(), flags);
    }

    /**
     * Parse isodate timestamp.
     * "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
     *
     * @return the parsed date, or the current date if parsing fails
     */
    public static Date parseIsoDate(String isoDateTime) {
        // A new parser is made on each call. With no time zone set, it reads the fields in the
        // device's default zone and treats the trailing Z only as a literal character.
        SimpleDateFormat isoParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Date parsedDate = new Date();
        try {
            // Text that lacks the .SSS milliseconds or the trailing Z does not match the pattern,
            // so the fallback value is kept.
            parsedDate = isoParser.parse(isoDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

    /**
     * Format date in simple notation: dd.MM.yyyy
     */
    public static String formatDotDate(Context context, DateTime dateTime) {
        if (dateTime == null) {
            return "";
        } else {
            return dateFormat.format(dateTime.toDate());
        }
    }

    public static String formatDotDate(Context context, Date date) {
        // A null Date is passed on as null, so the DateTime overload returns the empty string.
        return formatDotDate(context, date == null ? null : new DateTime(date));
    }

    /**
     * Formats a date relative to now: "just now" if it is less than a minute old or in the
     * future, otherwise date and time without the year for the current year, or the date
     * with the year for other years.
     *
     * @param context  the context
     * @param dateTime the dateTime to format
     * @return formatted date
     */
    public static String formatRelativeDateTime(Context context, DateTime dateTime) {
        if (dateTime == null) {
            return "";
        } else {
            if (dateTime.plusMinutes(1).isAfterNow()) {
                return context.getString(R.string.just_now);
            }
            // This default keeps the date and time but drops the year. The branch below replaces
            // the whole set, so dates in other years lose the time as well.
            int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR
                    | DateUtils.FORMAT_SHOW_TIME;
            if (!isSameYearAsNow(dateTime)) {
                flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
            }
            return DateUtils.formatDateTime(context, dateTime.getMillis(), flags);
        }
    }

    /**
     * Shows the date with a forced year and no time. formatDateAbbrev uses exactly the same flags.
     */
    public static String formatJodaDateTime(Context context, DateTime dateTime) {
        if (dateTime == null) {
            return "";
        } else {
            int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
            return DateUtils.formatDateTime(context, dateTime.getMillis(), flags);
        }
    }

    public static String formatFullDateTime(DateTime dateTime) {
        if (dateTime == null) {
            return "";
        }
        return fullDateTimeFormat.format(dateTime.toDate());
    }

    public static String formatSlashDate(Date date) {
        if (date == null) {
            return "";
        }
        // getTime passes a long. DateFormat.format accepts a Number as milliseconds, so this gives
        // the same text as formatting the Date itself.
        return shortDateFormat.format(date.getTime());
    }

    /**
     * True when dateTime is at or after the moment of the call, so an equal instant counts as not
     * in the past. Null gives false.
     */
    public static boolean isNotInPast(DateTime dateTime) {
        if (dateTime == null) {
            return false;
        }
        return !new DateTime().isAfter(dateTime);
    }

    /**
     * Formats a date range. The time is shown when both dates are in the current year,
     * otherwise the year is shown.
     */
    public static String formatDateRange(Context context, DateTime from, DateTime to) {
        return formatRangeInternal(context, from, to, true, false);
    }

    public static String formatMonthDayYear(DateTime dateTime) {
        if (dateTime == null) {
            return "";
        } else {
            return monthDayYearFormat.format(dateTime.toDate());
        }
    }

    /**
     * Writes the fields in the default time zone followed by a literal Z, the same pattern
     * parseIsoDate reads, so the two round-trip on one device.
     */
    public static String formatIsoDate(Date dateTime) {
        SimpleDateFormat isoParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        return isoParser.format(dateTime);
    }

    /**
     * Moves the parsed instant by the zone's offset at that instant, then formats and reparses it,
     * so the result is shifted forward by the offset. For example, text ending 10:00 in a zone
     * with a +1 h offset comes back as 11:00 on the same day; negative offsets move it back.
     */
    public static Date toLocalIsoDate(String isoDate) {
        TimeZone tz = TimeZone.getDefault();
        Date time = parseIsoDate(isoDate);
        // A zone with a +1 h raw offset and 1 h of DST savings gives 7,200,000 ms for a date
        // when DST is in effect, and 3,600,000 ms otherwise.
        int diff = tz.getOffset(time.getTime());
        long millis = time.getTime() + diff;
        SimpleDateFormat isoParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return parseIsoDate(isoParser.format(c.getTime()));
    }

    /**
     * Compares years in each value's own zone. A DateTime built from a Date uses the default zone,
     * as does now.
     */
    private static boolean isSameYearAsNow(DateTime dateTime) {
        DateTime now = DateTime.now();
        return now.getYear() == dateTime.getYear();
    }

    public static String formatTimeJoda(Context context, DateTime dateTime) {
        if (dateTime == null) {
            return "";
        } else {
            int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                    | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL;
            return DateUtils.formatDateTime(context, dateTime.getMillis(), flags);
        }
    }

    /**
     * Formats a date range with the weekday and without the time.
     */
    public static String formatRange(Context context, DateTime from, DateTime to) {
        return formatRangeInternal(context, from, to, false, true);
    }

    /**
     * Formats a date range; the time is shown only if {@code hideTime} is false and both
     * dates are in the current year.
     */
    public static String formatRangeCompact(Context context, DateTime from, DateTime to,
                                            boolean hideTime) {
        return formatRangeInternal(context, from, to, !hideTime, false);
    }

    public static String formatDateAbbrev(Context context, DateTime dateTime) {
        if (dateTime == null) {
            return "";
        } else {
            int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
            return DateUtils.formatDateTime(context, dateTime.getMillis(), flags);
        }
    }

    /**
     * Returns the number of whole days from now until the given date, or 1 if that is zero.
     */
    public static long daysUntil(DateTime future) {
        long timestamp = Calendar.getInstance().getTimeInMillis();
        long duration = future.getMillis() - timestamp;
        // toDays truncates toward zero. So 36 hours ahead gives 1, 12 hours ahead gives 0 and is
        // reported as 1, and 36 hours in the past gives -1.
        long days = TimeUnit.MILLISECONDS.toDays(duration);
        return days != 0 ? days : 1;
    }

    /**
     * The mirror of isNotInPast: true when dateTime is at or before the moment of the call, and
     * false for null.
     */
    public static boolean isNotInFuture(DateTime dateTime) {
        if (dateTime == null) {
            return false;
        } else {
            return !new DateTime().isBefore(dateTime);
        }
    }

    private static String formatRangeInternal(Context context, DateTime from, DateTime to,
                                              boolean showTime, boolean showWeekday) {
        if (from == null || to == null) {
            return "";
        } else {
            // FORMAT_ABBREV_WEEKDAY only takes effect when a weekday is shown, which happens only
            // when showWeekday is true.
            int dateFlags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_WEEKDAY;
            if (showWeekday)
                dateFlags |= DateUtils.FORMAT_SHOW_WEEKDAY;

            // The year is dropped only when both ends share a year and that year is the current
            // one. A range that spans the turn of a year, or lies wholly in last year, shows the
            // years and no time, even when showTime is true.
            if (from.getYear() == to.getYear() && isSameYearAsNow(to)) {
                dateFlags |= DateUtils.FORMAT_NO_YEAR;
                if (showTime) {
                    dateFlags |= DateUtils.FORMAT_SHOW_TIME;
                }
            } else {
                dateFlags |= DateUtils.FORMAT_SHOW_YEAR;
            }
            return DateUtils.formatDateRange(context, from.getMillis(), to.getMillis(),
                    dateFlags);
        }
    }

    /**
     * Converts an integer number of seconds, to minutes:seconds format
     */
    public static String formatDuration(int seconds) {
        // Integer division and remainder split the count, and single-digit seconds get a leading
        // zero. So 125 gives 2:05, 600 gives 10:00, and 3725 gives 62:05, because hours are not
        // split out.
        String result = String.valueOf(seconds / 60) + ":";
        if (seconds % 60 < 10) {
            result += "0";
        }
        result += String.valueOf(seconds % 60);
        return result;
    }

    /**
     * FORMAT_NO_MONTH_DAY leaves out the day of the month, so the text holds only the month and
     * the year.
     */
    public static String formatDateAndMonth(Context context, Date date) {
        return date != null ? DateUtils.formatDateTime(context, date.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY
                        | DateUtils.FORMAT_SHOW_YEAR) : "";
    }
}
