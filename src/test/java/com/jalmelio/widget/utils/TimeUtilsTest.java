package com.jalmelio.widget.utils;

import static org.junit.Assert.assertEquals;


import java.text.ParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The widget countdown counts whole days between two yyyyMMdd dates. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void countsDaysAcrossMonthsAndBackwards() throws Exception {
        assertEquals(31, TimeUtils.daysBetween("20261201", "20270101"));
        assertEquals(-1, TimeUtils.daysBetween("20261216", "20261215"));
    }

    @Test(expected = ParseException.class)
    public void rethrowsABadDateUnchanged() throws Exception {
        TimeUtils.daysBetween("not a date", "20270101");
        throw new AssertionError("no exception");
    }
}
