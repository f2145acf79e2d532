// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): called with the custom
// layout given to setLayoutRes once it is inflated, so the caller can bind its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
