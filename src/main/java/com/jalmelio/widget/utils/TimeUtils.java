/*
 * Counts the whole days between two dates given as yyyyMMdd strings, passing parse errors to the
 * caller.
 */
package com.jalmelio.widget.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeUtils {

    /**
     * @param startDate
     *            开始日期
     * @param endDate
     *            结束日期
     */
    public static long daysBetween(String startDate, String endDate) throws ParseException {

        try {
            long diff = 0;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(startDate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(endDate));
            long time2 = cal.getTimeInMillis();
            // Integer division drops any partial day; dates nine days apart give 9, and an end
            // before the start gives a negative count.
            diff = (time2 - time1) / (1000 * 60 * 60 * 24);

            // A count outside int range makes parseInt throw NumberFormatException, which is
            // rethrown unchanged.
            return Integer.parseInt(String.valueOf(diff));
        } catch (Throwable thrown) {
            // Rethrows parse errors unchanged.
            throw rethrow(thrown);
        }

    }

    // rethrows the original exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original checked exception escapes without
        // being wrapped.
        throw (T) thrown;
    }
}
