/*
 * A text view that, in both constructors, loads the bundled DIN Alternate Bold font from assets
 * and applies it as its typeface.
 */
package com.obvetor.zhongfuwallet.weight;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconFontTextView extends AppCompatTextView {

    private Context context;

    public IconFontTextView(Context context) {
        super(context);
        this.context = context;
        applyFont();
    }

    private void applyFont() {
        // The context field must be set before this call, since the asset lookup reads it; a new
        // Typeface is created for each view.
        Typeface icomoonFont = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
        this.setTypeface(icomoonFont);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyFont();
    }
}
