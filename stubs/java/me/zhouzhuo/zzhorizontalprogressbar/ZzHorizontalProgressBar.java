// Stand-in for ZzHorizontalProgressBar (me.zhouzhuo.zzhorizontalprogressbar, not served): a horizontal
// progress bar (the platform's horizontal ProgressBar style, max 100).
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ZzHorizontalProgressBar extends ProgressBar {
    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        // The library's own bar-styling attributes are not read here.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
