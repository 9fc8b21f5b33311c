/*
 * Checks TimesUtils' countdown text for time left within a day, and the conversion of epoch
 * milliseconds given as text into a year/month/day hour:minute string.
 */
package com.fenrorix.common.util;

import org.junit.Test;

import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;

public class TimesUtilsTest {

    @Test
    public void unpaidTimeLeftCountsMinutesAndSecondsUnderAnHour() {
        // Each input is one day minus the expected remainder. The expected texts show hours,
        // minutes and seconds unpadded, so 30 minutes and 5 seconds left reads 0:30:5.
        assertEquals("0:30:5", TimesUtils.getUnPayLeft(TimesUtils.day - 30 * TimesUtils.minute - 5 * TimesUtils.second));
        assertEquals("0:0:42", TimesUtils.getUnPayLeft(TimesUtils.day - 42 * TimesUtils.second));
        assertEquals("2:0:7", TimesUtils.getUnPayLeft(TimesUtils.day - 2 * TimesUtils.hour - 7 * TimesUtils.second));
    }

    @Test
    public void millisecondsAsTextBecomeADayTimeOnTheTwentyFourHourClock() {
        // Month 0 is January in GregorianCalendar. The time is built in the default time zone, so
        // the expected 15:04 holds only if the conversion uses that zone too.
        long millis = new GregorianCalendar(2026, 0, 2, 15, 4).getTimeInMillis();
        assertEquals("2026/01/02 15:04", TimesUtils.changeTimeMillisToTime(String.valueOf(millis)));
    }
}
