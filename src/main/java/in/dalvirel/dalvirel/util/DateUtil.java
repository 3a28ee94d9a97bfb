/*
 * Converts between instants and wall-clock readings in a given zone, formats and parses dates, and
 * turns minute-of-day strings such as "480,1290" into clock text or into Date values for today.
 * The zone shifters copy calendar fields from a calendar in one zone into a calendar in another,
 * so the returned Date is moved by the zone offset rather than just relabelled. The two shared
 * formatters are used under synchronized blocks, and every other formatter is created per call.
 * getMaxTimingEnabled feeds isBetweenTwoTimes and decides whether a time window is treated as
 * crossing midnight.
 */
package in.dalvirel.dalvirel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class DateUtil {

    private static final TimeZone utc = TimeZone.getTimeZone("UTC");
    private static final SimpleDateFormat DD_MM_YYYY_HH_MM_A = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
    /**
     * Read once when isoFormatter is built, so assigning this public field later does not change
     * isoFormatter's pattern.
     */
    public static String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS zzz";
    private static final SimpleDateFormat isoFormatter = new SimpleDateFormat(ISO_FORMAT);
    public static String LEGACY_FORMAT = "EEE MMM dd hh:mm:ss zzz yyyy";

    static {
        // Must come after the isoFormatter declaration because static initializers run in source
        // order; the same holds for legacyFormatter below.
        isoFormatter.setTimeZone(utc);
    }

    private static final SimpleDateFormat legacyFormatter = new SimpleDateFormat(LEGACY_FORMAT);

    static {
        legacyFormatter.setTimeZone(utc);
    }

    private static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");

    private static boolean maxTimingEnabled = false;

    /**
     * Reads the year-to-millisecond fields of utcDate as seen in timeZone, then returns the
     * instant at which a GMT clock shows those same fields. Example: for a UTC+5:30 zone and an
     * instant of 10:00Z, the local fields read 15:30, so the result is 15:30Z.
     */
    public static Date getLocalDateTimeFromZuluDate(final Date utcDate, final TimeZone timeZone) {
        GregorianCalendar localWorkingCalendar = new GregorianCalendar(timeZone);
        GregorianCalendar utcWorkingCalendar = new GregorianCalendar(GMT_ZONE);
        localWorkingCalendar.setTime(utcDate);
        // replace with utc
        utcWorkingCalendar.set(Calendar.YEAR, localWorkingCalendar.get(Calendar.YEAR));
        utcWorkingCalendar.set(Calendar.MONTH, localWorkingCalendar.get(Calendar.MONTH));
        utcWorkingCalendar.set(Calendar.DAY_OF_MONTH, localWorkingCalendar.get(Calendar.DAY_OF_MONTH));
        utcWorkingCalendar.set(Calendar.HOUR_OF_DAY, localWorkingCalendar.get(Calendar.HOUR_OF_DAY));
        utcWorkingCalendar.set(Calendar.MINUTE, localWorkingCalendar.get(Calendar.MINUTE));
        utcWorkingCalendar.set(Calendar.SECOND, localWorkingCalendar.get(Calendar.SECOND));
        utcWorkingCalendar.set(Calendar.MILLISECOND, localWorkingCalendar.get(Calendar.MILLISECOND));

        localWorkingCalendar.setTime(utcWorkingCalendar.getTime());
        return localWorkingCalendar.getTime();
    }

    /**
     * Works as the inverse of getLocalDateTimeFromZuluDate: the GMT fields of the input are taken
     * as a wall-clock time in timeZone. Example: 10:00Z in a UTC+5:30 zone becomes 04:30Z.
     */
    public static Date getZuluDateTimeFromLocalDate(final Date utcDate, final TimeZone timeZone) {
        GregorianCalendar utcWorkingCalendar = new GregorianCalendar(GMT_ZONE);
        GregorianCalendar localWorkingCalendar = new GregorianCalendar(timeZone);
        utcWorkingCalendar.setTime(utcDate);
        localWorkingCalendar.set(utcWorkingCalendar.get(Calendar.YEAR),
                utcWorkingCalendar.get(Calendar.MONTH),
                utcWorkingCalendar.get(Calendar.DAY_OF_MONTH),
                utcWorkingCalendar.get(Calendar.HOUR_OF_DAY),
                utcWorkingCalendar.get(Calendar.MINUTE),
                utcWorkingCalendar.get(Calendar.SECOND));
        // The six-argument set leaves milliseconds untouched, so they are copied separately;
        // otherwise the calendar's creation-time milliseconds would remain.
        localWorkingCalendar.set(Calendar.MILLISECOND, utcWorkingCalendar.get(Calendar.MILLISECOND));
        return localWorkingCalendar.getTime();
    }

    public static long getTimeInMillis() {
        return getCalendar().getTimeInMillis();
    }

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    /**
     * The current instant goes through getZuluDateTimeFromLocalDate with the device zone, so it is
     * moved back by that zone's offset.
     */
    public static Date getDateZ() {
        return getZuluDateTimeFromLocalDate(getCalendar().getTime(), TimeZone.getDefault());
    }

    /**
     * The lenient calendar carries a day-of-year overflow into the next year, so adding 3 to the
     * last day of a 365-day year gives 3 January. Seconds are zeroed, but milliseconds keep the
     * current value. Example: advance(1, 9, 30) gives tomorrow at 09:30:00 local time.
     */
    public static Date advance(int days, int hour, int min) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + days);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, min);
        cal.set(Calendar.SECOND, 0);
        return cal.getTime();
    }

    public static long getTimeInMillis(int hour, int mins, int sec) {
        Calendar calendar = DateUtil.getCalendar();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, mins);
        calendar.set(Calendar.SECOND, sec);
        return calendar.getTimeInMillis();
    }

    /**
     * x is minutes since midnight, so "510" gives today at 8:30. Seconds and milliseconds stay
     * those of now, and a non-numeric x throws NumberFormatException.
     */
    public static Date getTimeInMillisFromMinutes(String x) {
        int y = Integer.valueOf(x);
        Calendar c = DateUtil.getCalendar();
        c.set(Calendar.HOUR_OF_DAY, y / 60);
        c.set(Calendar.MINUTE, y % 60);
        return c.getTime();
    }

    /**
     * Same conversion as getTimeInMillisFromMinutes, but on date's calendar day; for example,
     * "1290" gives that day at 21:30.
     */
    public static Date getLaterTimeInMillisFromMinutes(Date date, String x) {
        int y = Integer.valueOf(x);
        Calendar c = DateUtil.getCalendar();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, y / 60);
        c.set(Calendar.MINUTE, y % 60);
        return c.getTime();
    }

    /**
     * For a window that crosses midnight, current is outside only if it is both before start and
     * after end; otherwise it must lie within start..end inclusive. Example with times on the same
     * day, start 22:00 and end 06:00: 03:00 and 23:00 are in, and 12:00 is out.
     */
    public static boolean isBetweenTwoTimes(Date current, Date start, Date end, String[] timings) throws ParseException {
        boolean maxTimingEnabled = getMaxTimingEnabled(timings);
        if (maxTimingEnabled) {
            if (current.compareTo(start) < 0 && current.compareTo(end) > 0)
                return false;
        } else {
            if (current.compareTo(start) < 0 || current.compareTo(end) > 0)
                return false;
        }
        return true;
    }

    public static long getCurrentTimeInMins() {
        Calendar calendar = DateUtil.getCalendar();
        // For example, 14:05 gives 845.
        return (calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE);
    }

    /**
     * The trailing Z is matched as a literal, and this formatter has no zone set, so the fields
     * are read in the device's default zone.
     */
    public static Date isoToLegacy(final String isoDate) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        return formatter.parse(isoDate);
    }

    /**
     * Parses isoDate, shifts it by the default zone's offset, and then formats it in zuluZone;
     * TimeZone.getTimeZone falls back to GMT for an unrecognised ID.
     */
    public static String formattedIsoToLegacy(final String isoDate, final String dateFormat, final String zuluZone) throws ParseException {
        final Date date = getLocalDateTimeFromZuluDate(isoToLegacy(isoDate), TimeZone.getDefault());
        final String formattedDate = toString(date, dateFormat, zuluZone);
        return formattedDate;
    }

    public static String now() {
        return toString(new Date());
    }

    /**
     * The output is always in UTC. The lock serialises use of the shared formatter, which
     * SimpleDateFormat needs.
     */
    public static String toString(final Date date) {
        synchronized (isoFormatter) {
            return isoFormatter.format(date);
        }
    }

    public static String toString(final Date date, String dateFormat, String zuluZone) {
        final TimeZone zuluTimeZone = TimeZone.getTimeZone(zuluZone);
        final SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        formatter.setTimeZone(zuluTimeZone);
        return formatter.format(date);
    }

    public static String toString(final Date date, String dateFormat) {
        final SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        return formatter.format(date);
    }

    public static List<String> minutesToTimeString(String[] timings) {
        // timings are in format i.e. 480,1290

        List<String> times = new ArrayList<>();
        for (String timing : timings) {
            // Each entry needs at least two comma-separated values, or item[1] throws
            // ArrayIndexOutOfBoundsException. Example: "480,1290" becomes "8:00 AM,9:30 PM".
            String[] item = timing.split(",");
            String start = minsToAmPmTime(item[0]);
            String end = minsToAmPmTime(item[1]);
            times.add(start + "," + end);
        }
        return times;
    }

    /**
     * Same as minutesToTimeString but with 24-hour text, so "480,1290" becomes "8:00 ,21:30 ",
     * trailing spaces included.
     */
    public static List<String> minutesToGenericTimeString(String[] timings) {
        List<String> times = new ArrayList<>();
        for (String timing : timings) {
            String[] item = timing.split(",");
            String start = minsToTime(item[0]);
            String end = minsToTime(item[1]);
            times.add(start + "," + end);
        }
        return times;
    }

    /**
     * Rounds to the nearest quarter hour: minute remainders 0 to 7 go down and 8 to 14 go up.
     * Example: 10:07 becomes 10:00 and 10:08 becomes 10:15; seconds and milliseconds are left as
     * they are.
     */
    public static long round(long timeInMillis) {
        Date date = new Date(timeInMillis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int remainder = calendar.get(Calendar.MINUTE) % 15;
        int adjustment = (remainder < 8) ? (-remainder) : (15 - remainder);
        calendar.add(Calendar.MINUTE, adjustment);
        return calendar.getTimeInMillis();
    }

    /**
     * "NaN" yields an empty string; any other non-integer throws NumberFormatException.
     */
    private static String minsToAmPmTime(String value) {
        // min to time conversion
        if (value.equals("NaN")) {
            return "";
        }

        int i = Integer.parseInt(value);
        int hours = i / 60;
        String minutes = String.format("%02d", (i % 60));
        String day = "AM";

        // Hours 13 to 23 become 1 to 11 PM, 12 stays PM, and both 24 (minutes 1440 to 1499) and 0
        // become 12 AM. For example, 1290 gives 21 hours, shown as 9:30 PM.
        if (hours > 12 && hours < 24) {
            hours = hours - 12;
            day = "PM";
        } else if (hours == 12)
            day = "PM";
        else if (hours == 24) {
            day = "AM";
            hours = hours - 12;
        } else
            hours = hours == 0 ? 12 : hours;

        return String.format("%d:%s %s", hours, minutes, day);
    }

    private static String minsToTime(String value) {
        // min to time conversion
        if (value.equals("NaN")) {
            return "";
        }

        int i = Integer.parseInt(value);
        int hours = i / 60;
        String minutes = String.format("%02d", (i % 60));
        String day = "";

        // The empty suffix still leaves a trailing space, so "1290" gives "21:30 "; hours are not
        // wrapped at 24.
        return String.format("%d:%s %s", hours, minutes, day);
    }

    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified
        // format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in
        // milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * 12-hour text with an AM/PM marker in the default zone, locked because the formatter is
     * shared.
     */
    public static String display(final Date date) {
        synchronized (DD_MM_YYYY_HH_MM_A) {
            return DD_MM_YYYY_HH_MM_A.format(date);
        }
    }

    /**
     * Follows the same steps as formattedIsoToLegacy, except that the final formatting uses the
     * default zone.
     */
    public static String getFormattedLocalString(final String isoDate, String dateFormat) throws ParseException {
        Date utcDate = isoToLegacy(isoDate);
        Date localDate = getLocalDateTimeFromZuluDate(utcDate, TimeZone.getDefault());
        return DateUtil.toString(localDate, dateFormat);
    }

    public static Calendar getCalendar(final Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Parses each pair with HH:mm, which ignores the trailing space minsToTime adds, and keeps
     * only the last pair's start and end after the loop. Returns true when that start is later
     * than its end; for example, "1290,480" gives 21:30 after 8:00, so true. A "NaN" entry becomes
     * an empty string, which parse rejects with ParseException.
     */
    public static boolean getMaxTimingEnabled(String[] timings) throws ParseException {
        List<String> times = minutesToGenericTimeString(timings);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        Date dateCompareOne = null;
        Date dateCompareTwo = null;

        for (int i = 0; i < times.size(); i++) {
            String[] item = times.get(i).split(",");
            String start = item[0];
            String end = item[1];
            dateCompareOne = dateFormat.parse(start);
            dateCompareTwo = dateFormat.parse(end);
        }
        if (dateCompareOne.after(dateCompareTwo)) {
            return true;
        }
        return false;
    }

}
