/*
 * Pins DateUtils' string-based date helpers: range-type offsets, the month list, date comparison
 * and relative-time wording.
 */
package com.obvetor.zhongfuwallet.util;

import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void timeBeforeGoesBackByTheRangeTypesHoursOrDays() {
        // Per the cases here, type '1' goes back two hours, '4' twelve hours, '6' seven days, '7'
        // thirty days, and '9' returns the time unchanged; the first case crosses midnight into
        // the previous day.
        assertEquals("2026-03-14 22:30:00", DateUtils.getTimeBefore('1', "2026-03-15 00:30:00"));
        assertEquals("2026-03-15 06:30:00", DateUtils.getTimeBefore('4', "2026-03-15 18:30:00"));
        assertEquals("2026-02-28 10:00:00", DateUtils.getTimeBefore('6', "2026-03-07 10:00:00"));
        assertEquals("2026-02-13 10:00:00", DateUtils.getTimeBefore('7', "2026-03-15 10:00:00"));
        assertEquals("2026-03-15 10:00:00", DateUtils.getTimeBefore('9', "2026-03-15 10:00:00"));
    }

    @Test
    public void lastSixMonthsWrapIntoThePreviousYearAndStartWithAll() {
        // The list starts with the all-months entry, then the given month and five earlier ones;
        // the first case crosses into the previous year.
        assertEquals(Arrays.asList("全部", "2026-03", "2026-02", "2026-01", "2025-12", "2025-11", "2025-10"),
                DateUtils.getLastSixMonths("2026-03"));
        assertEquals(Arrays.asList("全部", "2026-11", "2026-10", "2026-09", "2026-08", "2026-07", "2026-06"),
                DateUtils.getLastSixMonths("2026-11"));
    }

    @Test
    public void laterThanComparesDatesAndRefusesEmptyOnes() {
        assertTrue(DateUtils.isLaterThan("2026-03-02", "2026-03-01"));
        // Equal dates are not later, and an empty first date gives false.
        assertFalse(DateUtils.isLaterThan("2026-03-01", "2026-03-01"));
        assertFalse(DateUtils.isLaterThan("", "2026-03-01"));
    }

    @Test
    public void timeAgoPicksTheLargestUnit() throws Exception {
        long now = System.currentTimeMillis();
        // Five seconds past three hours makes the value sit within the three-hour bucket despite
        // the test's own running time.
        String threeHoursAgo = DateUtils.formatMillis("" + (now - 3 * 3600 * 1000L - 5000), "yyyy-MM-dd HH:mm:ss");
        assertEquals("3个小时前", DateUtils.formatTimeAgo(threeHoursAgo));
        // Unparseable input falls back to the just-now wording, while null gives null.
        assertEquals("刚刚", DateUtils.formatTimeAgo("not a date"));
        assertNull(DateUtils.formatTimeAgo(null));
    }
}
