/*
 * Checks DateFormatUtil.format against dates set back from now and expects relative texts up to
 * some days and sdf's full format beyond, and checks that timeToLong and timeToString round-trip a
 * server time while an unparsable one gives 0.
 */
package com.lv.lvxun.utils;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import org.junit.Test;

/** The "time ago" rule that comment and message lists show. */
public class DateFormatUtilTest {
    /**
     * Offsets count back from the current time, so each case adds a small margin, like the extra
     * second in 44 minutes plus one second, to stay within its expected text.
     */
    private static String ago(long millis) {
        return DateFormatUtil.format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void formatsByDistanceFromNow() {
        // Five seconds ago is expected to read as one minute, not zero.
        assertEquals("1分钟前", ago(5_000L));
        assertEquals("44分钟前", ago(44 * 60_000L + 1_000L));
        assertEquals("3小时前", ago(3 * 3_600_000L + 60_000L));
        assertEquals("昨天", ago(30 * 3_600_000L));
        assertEquals("5天前", ago(5 * 86_400_000L + 3_600_000L));
        Date old = new Date(System.currentTimeMillis() - 40 * 86_400_000L);
        // Forty days back falls outside the relative texts, so the expectation is the sdf format
        // of that same date.
        assertEquals(DateFormatUtil.sdf.format(old), DateFormatUtil.format(old));
    }

    @Test
    public void parsesServerTimes() {
        long t = DateFormatUtil.timeToLong("2018-06-01 12:30:00");
        assertEquals("2018-06-01 12:30", DateFormatUtil.timeToString(t, "yyyy-MM-dd HH:mm"));
        // An unparsable time is expected to give 0 rather than throw.
        assertEquals(0L, DateFormatUtil.timeToLong("not a time"));
    }
}
