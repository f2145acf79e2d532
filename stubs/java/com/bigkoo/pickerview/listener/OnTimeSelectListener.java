// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): the chosen date of a time
// picker, reported by returnData() or the confirm button.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
