/*
 * Shows a calendar pinned to the bottom of the screen for picking a start and end day, and reports
 * the choice as two strings. The constructors only store the bounds and the preset range. onCreate
 * sizes the window, then initCalendar builds the calendar's earliest and latest limits and its
 * preselected days from those strings, and bindCallback hooks rangeCallback so the calendar's
 * confirm reaches the listener. Dates go in as year-month-day split on '-' with a one-based month,
 * which is shifted to the zero-based month used by Calendar and DayTimeEntity, and come back out
 * as zero-padded yyyy-MM-dd.
 */
package com.obvetor.zhongfuwallet.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.rich.library.CalendarSelectView;
import com.rich.library.DayTimeEntity;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.log.Logger;
import com.obvetor.zhongfuwallet.util.DateUtils;

import java.util.Calendar;

public class DateRangeDialog extends Dialog {

    /**
     * Preset range as year-month-day strings; if either one is empty, no start is preselected and
     * today becomes the preselected end.
     */
    private String startTime;
    private String endTime;
    private Context context;
    private DateSelectedListener listener;
    private CalendarSelectView calendarView;
    /**
     * Passed straight to the calendar view's setNitCrossMonth; what it changes is decided inside
     * that view.
     */
    private boolean crossMonth;
    /**
     * Window animation style applied in onCreate only when non-zero.
     */
    private int themeRes;
    /**
     * Earliest selectable day as year-month-day; when empty, a fixed built-in earliest day is used
     * instead.
     */
    private String createTime;
    /**
     * Latest selectable day; when empty, the upper limit stays at the moment initCalendar runs.
     */
    private String latestTime;

    public DateRangeDialog(Context context, String startTime, String endTime, boolean crossMonth, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.startTime = startTime;
        this.endTime = endTime;
        this.crossMonth = crossMonth;
        this.themeRes = themeResId;
    }

    /**
     * Unlike the first constructor, this one and the next pass themeResId only to super and leave
     * themeRes at 0, so onCreate sets no window animation.
     */
    public DateRangeDialog(Context context, String startTime, String endTime, String createTime, boolean crossMonth, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.startTime = startTime;
        this.endTime = endTime;
        this.crossMonth = crossMonth;
        this.createTime = createTime;
    }

    public DateRangeDialog(Context context, String startTime, String endTime, String createTime, String latestTime, boolean crossMonth, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.startTime = startTime;
        this.endTime = endTime;
        this.crossMonth = crossMonth;
        this.createTime = createTime;
        this.latestTime = latestTime;
    }

    /**
     * 绑定时间选择事件
     */
    private void bindCallback() {
        // Must run after initCalendar, which assigns calendarView; onCreate keeps that order.
        calendarView.setConfirmCallback(rangeCallback);
    }

    /**
     * Receives the calendar's confirm; only the range form does anything, and a single-date pick
     * is ignored.
     */
    com.rich.library.ConfirmSelectDateCallback rangeCallback = new com.rich.library.ConfirmSelectDateCallback() {
        @Override
        public void selectSingleDate(DayTimeEntity dayTimeEntity) {

        }


        @Override
        public void selectMultDate(DayTimeEntity startDate, DayTimeEntity endDate) {
            // With no listener set, a confirmed range is dropped silently.
            if (listener != null) {
                //清空
                if (startDate.year == 0 && startDate.month == 0 && startDate.day == 0 &&
                        endDate.year == 0 && endDate.month == 0 && endDate.day == 0) {
                    listener.onDateSelected("", "");
                    return;
                }
                //清空
                if (startDate.year == 0) {
                    // A zero start year alone also counts as cleared, whatever the end date holds,
                    // so a half-cleared selection reports two empty strings.
                    listener.onDateSelected("", "");
                    return;
                }
                String startYear = startDate.year + "";
                // DayTimeEntity months are zero-based, as in initCalendar, so month 0 and day 5
                // become "01" and "05" after the +1 and the padding.
                String startMonth = (startDate.month + 1) + "";
                String startDay = startDate.day + "";
                if (startMonth.length() == 1) {
                    startMonth = "0" + startMonth;
                }

                if (startDay.length() == 1) {
                    startDay = "0" + startDay;
                }
                // The end date is formatted the same way; for example, month 11 and day 31 become
                // "12" and "31".
                String endYear = endDate.year + "";
                String endMonth = (endDate.month + 1) + "";
                String endDay = endDate.day + "";
                if (endMonth.length() == 1) {
                    endMonth = "0" + endMonth;
                }

                if (endDay.length() == 1) {
                    endDay = "0" + endDay;
                }
                listener.onDateSelected(startYear + "-" + startMonth + "-" + startDay, endYear + "-" + endMonth + "-" + endDay);

            }
        }
    };

    /**
     * 初始化日历组件
     */
    private void initCalendar() {
        // Starts at the current time and is then overwritten with the earliest selectable day;
        // set() changes only year, month and day, so the time of day stays.
        Calendar calendar = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        calendarView = findViewById(R.id.calendar_select_view);
        calendarView.setNitCrossMonth(crossMonth);
        Logger.debug("selectStartTime=" + startTime + "  selectendTime=" + endTime + "  createTime=" + createTime);
        //最基础的一个时间
        if (TextUtils.isEmpty(createTime)) {
            // Calendar months are zero-based, so 5 here is the sixth month.
            calendar.set(2021, 5, 1);
        } else {
            // createTime needs at least three '-' parts that are integers, or the indexing or
            // parseInt throws; a month part of 3 becomes Calendar month 2.
            calendar.set(Integer.parseInt(createTime.split("-")[0]), Integer.parseInt(createTime.split("-")[1]) - 1, Integer.parseInt(createTime.split("-")[2]));
        }

        //最大的一个时间
        if (!TextUtils.isEmpty(latestTime)) {
            maxDate.set(Integer.parseInt(latestTime.split("-")[0]), Integer.parseInt(latestTime.split("-")[1]) - 1, Integer.parseInt(latestTime.split("-")[2]));

        }

        // If either end of the preset range is missing, no start is preselected and today becomes
        // the default end; getTwoDigitMonth minus 1 gives the zero-based month.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            DayTimeEntity defaultEndTime = new DayTimeEntity(Integer.parseInt(DateUtils.getCurrentYear()), Integer.parseInt(DateUtils.getTwoDigitMonth()) - 1, Integer.parseInt(DateUtils.getTwoDigitDay()), -1, -1);
            calendarView.setCalendarRange(calendar, maxDate, null, defaultEndTime);
            return;
        }

        // The parts stay 0 when the string does not split into exactly three pieces, and the
        // entity below then gets year 0, month -1 and day 0.
        int starYear = 0, starMonth = 0, starDay = 0;
        if (startTime.split("-").length == 3) {
            starYear = Integer.parseInt(startTime.split("-")[0]);
            starMonth = Integer.parseInt(startTime.split("-")[1]);
            starDay = Integer.parseInt(startTime.split("-")[2]);
        }

        int endYear = 0, endMonth = 0, endDay = 0;
        if (endTime.split("-").length == 3) {
            endYear = Integer.parseInt(endTime.split("-")[0]);
            endMonth = Integer.parseInt(endTime.split("-")[1]);
            endDay = Integer.parseInt(endTime.split("-")[2]);
        }

        // The one-based month from the string is turned zero-based; the two trailing -1 arguments
        // are passed to DayTimeEntity as they are.
        DayTimeEntity defaultStartTime = new DayTimeEntity(starYear, starMonth - 1, starDay, -1, -1);
        DayTimeEntity defaultEndTime = new DayTimeEntity(endYear, endMonth - 1, endDay, -1, -1);
        calendarView.setCalendarRange(calendar, maxDate, defaultStartTime, defaultEndTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain R.id.calendar_select_view, since initCalendar looks it up.
        setContentView(2131427549);
        setCanceledOnTouchOutside(true);

        // 设置窗口尺寸与位置
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = getWindow();
        // Copying the current attributes first keeps the theme's other window settings while
        // width, height and gravity are overridden.
        params.copyFrom(window.getAttributes());

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        if (themeRes != 0) {
            window.setWindowAnimations(themeRes);
        }
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);

        // initCalendar needs the content view set above, and bindCallback needs the calendarView
        // that initCalendar assigns.
        initCalendar();
        bindCallback();
    }

    /**
     * 外部点击时间监听
     */
    public void onOnclickListener(DateSelectedListener listener) {
        // The callback reads this field at confirm time, so it can be set before or after show.
        this.listener = listener;
    }

    /**
     * Receives either two yyyy-MM-dd strings or two empty strings when the selection was cleared.
     */
    public interface DateSelectedListener {
        void onDateSelected(String startTime, String endTime);
    }
}
