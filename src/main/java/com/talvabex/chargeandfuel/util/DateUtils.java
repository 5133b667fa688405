/*
 * Compares dates against the current moment and builds dates from calendar fields in the default
 * time zone.
 */
package com.talvabex.chargeandfuel.util;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

    public static boolean isTodayBefore(Date valudateDate)
    {
       return today().before(valudateDate);
    }

    public static boolean isTodayAfter(Date valudateDate)
    {
        return today().after(valudateDate);
    }

    /**
     * Returns the current instant, including time of day, so isTodayBefore and isTodayAfter
     * compare against now rather than the start of the day.
     */
    public static Date today()
    {
        Calendar newCal = Calendar.getInstance();
        return newCal.getTime();
    }

    public static Date getDate(int year, int month, int day)
    {
        Calendar newCal = Calendar.getInstance();
        // Month is 1-based here and is converted to Calendar's 0-based field, so month 1 gives
        // January; hour, minute and second are set to zero.
        newCal.set(year, month - 1, day, 0, 0, 0);

        return newCal.getTime();}

    private DateUtils() {
        throw new AssertionError("Not instantiable");
    }
}
