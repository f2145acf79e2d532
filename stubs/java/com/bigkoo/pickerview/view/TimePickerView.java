// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): a dialog with year, month
// and day wheels, starting on today.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public TimePickerView(PickerOptions options) {
        super(options);
        year = addWheel("年");
        month = addWheel("月");
        day = addWheel("日");
        Calendar today = Calendar.getInstance();
        year.setMinValue(START_YEAR);
        year.setMaxValue(END_YEAR);
        year.setValue(today.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(today.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        updateDays();
        day.setValue(today.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> updateDays();
        year.setOnValueChangedListener(listener);
        month.setOnValueChangedListener(listener);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        // The view argument is always null here. The library passes the view that was given to
        // show(View).
        options.timeSelectListener.onTimeSelect(c.getTime(), null);
    }
}
