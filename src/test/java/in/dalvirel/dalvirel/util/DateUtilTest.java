/*
 * Checks DateUtil's conversion of store timings from minutes to clock times and its rounding of a
 * time to the nearest quarter hour.
 */
package in.dalvirel.dalvirel.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;
import org.junit.Test;

public class DateUtilTest {

    @Test
    public void storeTimingsInMinutesBecomeClockTimes() {
        // 480 minutes is 8×60, so 8:00 AM; 1290 is 21×60+30, so 9:30 PM; the comma-separated pair
        // stays one string.
        assertEquals(Arrays.asList("8:00 AM,9:30 PM"), DateUtil.minutesToTimeString(new String[]{"480,1290"}));
    }

    @Test
    public void roundSnapsToTheNearestQuarterHour() {
        Calendar c = Calendar.getInstance();
        // 10:07 is 7 minutes past the hour but 8 before quarter past, so it rounds down; 10:08
        // rounds up to 10:15. Seconds and milliseconds are zeroed so they cannot shift the result.
        c.set(2020, Calendar.JANUARY, 1, 10, 7, 0);
        c.set(Calendar.MILLISECOND, 0);
        Calendar rounded = Calendar.getInstance();
        rounded.setTimeInMillis(DateUtil.round(c.getTimeInMillis()));
        assertEquals(0, rounded.get(Calendar.MINUTE));
        c.set(Calendar.MINUTE, 8);
        rounded.setTimeInMillis(DateUtil.round(c.getTimeInMillis()));
        assertEquals(15, rounded.get(Calendar.MINUTE));
    }
}
