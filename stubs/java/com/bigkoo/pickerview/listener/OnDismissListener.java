// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): called with the picker when
// its dialog closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
