// Stand-in for CalendarSelectView (com.rich.library, not served): a date range picker on the
// platform CalendarView. The first tap picks the start day, the second the end day (an earlier day, or with
// setNitCrossMonth(true) a day of another month, starts over); "确定" confirms the range ("清空" then
// confirm sends an empty range).
package com.rich.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class CalendarSelectView extends LinearLayout {
    private final TextView rangeText;
    private final CalendarView calendar;
    private ConfirmSelectDateCallback callback;
    private boolean notCrossMonth;
    private DayTimeEntity start;
    private DayTimeEntity end;

    public CalendarSelectView(Context context) {
        this(context, null);
    }

    public CalendarSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView clear = button(context, "清空");
        clear.setOnClickListener(v -> {
            start = null;
            end = null;
            showRange();
        });
        rangeText = new TextView(context);
        rangeText.setGravity(Gravity.CENTER);
        TextView confirm = button(context, "确定");
        confirm.setOnClickListener(v -> confirm());
        bar.addView(clear);
        bar.addView(rangeText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        calendar = new CalendarView(context);
        calendar.setOnDateChangeListener((view, year, month, dayOfMonth) -> pick(new DayTimeEntity(year, month, dayOfMonth, -1, -1)));
        addView(calendar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    public void setConfirmCallback(ConfirmSelectDateCallback callback) {
        this.callback = callback;
    }

    /** With true, the start and end day must lie in the same month. */
    public void setNitCrossMonth(boolean notCrossMonth) {
        this.notCrossMonth = notCrossMonth;
    }

    /** The days from min to max can be picked; start and end (either may be null) are preselected. */
    public void setCalendarRange(Calendar min, Calendar max, DayTimeEntity start, DayTimeEntity end) {
        calendar.setMinDate(min.getTimeInMillis());
        if (max.getTimeInMillis() >= min.getTimeInMillis()) calendar.setMaxDate(max.getTimeInMillis());
        this.start = start;
        this.end = end;
        DayTimeEntity shown = end != null ? end : start;
        if (shown != null) {
            Calendar c = Calendar.getInstance();
            c.set(shown.year, shown.month, shown.day);
            long time = Math.max(min.getTimeInMillis(), Math.min(c.getTimeInMillis(), calendar.getMaxDate()));
            calendar.setDate(time, false, true);
        }
        showRange();
    }

    private void pick(DayTimeEntity day) {
        if (start == null || end != null || key(day) < key(start)
                || (notCrossMonth && (day.year != start.year || day.month != start.month))) {
            start = day;
            end = null;
        } else {
            end = day;
        }
        showRange();
        if (callback != null) callback.selectSingleDate(day);
    }

    private void confirm() {
        if (callback == null) return;
        if (start == null) {
            callback.selectMultDate(new DayTimeEntity(0, 0, 0, -1, -1), new DayTimeEntity(0, 0, 0, -1, -1));
        } else {
            callback.selectMultDate(start, end != null ? end : start);
        }
    }

    private static int key(DayTimeEntity d) {
        return (d.year * 12 + d.month) * 31 + d.day;
    }

    private static String text(DayTimeEntity d) {
        return d == null ? "" : String.format(Locale.ROOT, "%d-%02d-%02d", d.year, d.month + 1, d.day);
    }

    private void showRange() {
        rangeText.setText(start == null && end == null ? "" : text(start) + " ~ " + text(end));
    }
}
