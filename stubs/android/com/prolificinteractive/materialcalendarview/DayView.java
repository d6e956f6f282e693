// Stand-in for com.prolificinteractive.materialcalendarview.DayView (material-calendarview, see
// CalendarDay): one day cell of MaterialCalendarView. A selected day is drawn on the drawable
// taskMaskId names (the app sets it), or on a plain circle while none is set.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.CheckedTextView;

public class DayView extends CheckedTextView {
    /** Drawable resource behind selected days; 0 for the plain circle. */
    public static int taskMaskId = 0;

    private final CalendarDay date;

    public DayView(Context context, CalendarDay date) {
        super(context);
        this.date = date;
        setGravity(Gravity.CENTER);
        setText(String.valueOf(date.getDay()));
    }

    public CalendarDay getDate() {
        return date;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (!checked) {
            setBackground(null);
        } else if (taskMaskId != 0) {
            setBackgroundResource(taskMaskId);
        } else {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.parseColor("#E62117"));
            setBackground(circle);
        }
        setTextColor(checked ? Color.WHITE : Color.BLACK);
    }
}
