// Part of the stand-in for the private framework com.axl.android.frameworkbase (served by no registry):
// the toolbar of ToolBarActivity, with a title centred over it.
package com.axl.android.frameworkbase.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class CenterTitleToolbar extends Toolbar {

    private final TextView titleView;

    public CenterTitleToolbar(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(18);
        addView(titleView, new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCenterTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setCenterTitle(int resId) {
        titleView.setText(resId);
    }
}
