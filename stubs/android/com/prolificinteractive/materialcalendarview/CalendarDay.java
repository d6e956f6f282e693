// Stand-in for com.prolificinteractive.materialcalendarview.CalendarDay (material-calendarview): the
// served 1.4.3 widget needs support-v4 at run time, so the calendar classes the app uses are replaced.
// One calendar day; month counts from 0 as in java.util.Calendar. Stored with Gson as {year, month, day}.
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;

public final class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay today() {
        Calendar c = Calendar.getInstance();
        return new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).year == year && ((CalendarDay) o).month == month
                && ((CalendarDay) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + (month + 1) + "-" + day + "}";
    }
}
