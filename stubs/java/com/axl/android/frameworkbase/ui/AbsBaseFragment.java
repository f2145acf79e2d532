// Stand-in for com.axl.android.frameworkbase.ui.AbsBaseFragment (private framework, served by no registry):
// its callers use only the static keyboard helper.
package com.axl.android.frameworkbase.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

public abstract class AbsBaseFragment extends Fragment {

    /** Focuses the view and shows the soft keyboard for it. */
    public static void ShowKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
