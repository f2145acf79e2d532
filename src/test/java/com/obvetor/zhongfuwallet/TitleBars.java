/*
 * Finds the first TitlebarView in an activity's window by a depth-first search and returns its
 * third child, the control on the right of the bar that a test taps.
 */
package com.obvetor.zhongfuwallet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.obvetor.zhongfuwallet.view.TitlebarView;

/** A screen's title bar as a test taps it. */
public final class TitleBars {
    private TitleBars() {
    }

    /** The right text of the screen's title bar (筛选, 保存 ...), for Rows.click. */
    public static View rightView(Activity activity) {
        // If the window holds no TitlebarView, find returns null and this line throws
        // NullPointerException.
        return find(activity.getWindow().getDecorView()).getChildAt(2);
    }

    /**
     * Pre-order search: the bar itself is checked before its children, and the first match in
     * child order wins.
     */
    private static TitlebarView find(View view) {
        if (view instanceof TitlebarView) return (TitlebarView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TitlebarView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
