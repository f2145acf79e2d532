// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): the positions of the option
// wheels each time one of them turns.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
