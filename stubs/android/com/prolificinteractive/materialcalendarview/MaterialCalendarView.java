// Stand-in for com.prolificinteractive.materialcalendarview.MaterialCalendarView (material-calendarview,
// see CalendarDay): shows the current month, a title and one row per week from Sunday, and marks the
// days set selected. It has no paging and takes no taps.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class MaterialCalendarView extends LinearLayout {
    /**
     * Weekday labels are fixed Chinese names, whereas the library formats them from the device
     * locale.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private final CalendarDay first;
    private final DayView[] days;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        first = new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        // The title is a fixed Chinese year and month, whereas the library's default title
        // formatter follows the device locale.
        title.setText(first.getYear() + "年" + (first.getMonth() + 1) + "月");
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = newRow();
        for (String name : WEEK_DAYS) {
            TextView head = new TextView(context);
            head.setGravity(Gravity.CENTER);
            head.setText(name);
            row.addView(head, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        days = new DayView[c.getActualMaximum(Calendar.DAY_OF_MONTH)];
        int column = c.get(Calendar.DAY_OF_WEEK) - 1;
        row = newRow();
        for (int i = 0; i < column; i++) row.addView(new TextView(context), cellParams());
        for (int d = 1; d <= days.length; d++, column++) {
            if (column == 7) {
                row = newRow();
                column = 0;
            }
            days[d - 1] = new DayView(context, new CalendarDay(first.getYear(), first.getMonth(), d));
            row.addView(days[d - 1], cellParams());
        }
        for (; column < 7; column++) row.addView(new TextView(context), cellParams());
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private LayoutParams cellParams() {
        return new LayoutParams(0, Math.round(40 * getResources().getDisplayMetrics().density), 1);
    }

    /** Days outside the shown month are ignored. */
    public void setDateSelected(CalendarDay day, boolean selected) {
        DayView view = getDayView(day);
        if (view != null) view.setChecked(selected);
    }

    /** The cell of day, or null when it is not in the shown month. */
    public DayView getDayView(CalendarDay day) {
        if (day.getYear() != first.getYear() || day.getMonth() != first.getMonth()) return null;
        return days[day.getDay() - 1];
    }
}
