// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): the chosen positions of the
// option wheels, reported by returnData() or the confirm button.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
