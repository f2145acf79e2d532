// Stand-in for RoundCorners' RoundRelativeLayout (com.kproduce.roundcorners, not served): the app only binds
// it as a RelativeLayout, so it is one, with square corners.
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Corners stay square; the library clips them round.
 */
public class RoundRelativeLayout extends RelativeLayout {
    public RoundRelativeLayout(Context context) {
        super(context);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
