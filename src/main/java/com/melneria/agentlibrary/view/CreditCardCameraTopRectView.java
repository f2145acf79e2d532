/*
 * Draws a dimmed overlay with a clear, white-outlined window whose size is worked out again from
 * the view's width on every draw. Both paints are set once in the constructor and reused.
 */
package com.melneria.agentlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame laid over the camera preview for a bank card photo: a card-shaped window (85.6 by
 * 54) in the middle, 80% of the view's width, with the area around it dimmed.
 */
public class CreditCardCameraTopRectView extends View {
    private static final float CARD_RATIO = 54f / 85.6f;
    private final Paint shade = new Paint();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF window = new RectF();

    public CreditCardCameraTopRectView(Context context) {
        this(context, null);
    }

    public CreditCardCameraTopRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(Color.argb(0x99, 0, 0, 0));
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        // The stroke width is 3 density-independent pixels turned into real pixels, e.g. 9 px at
        // density 3.
        frame.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Before layout the size is 0, so nothing is drawn.
        if (w == 0 || h == 0) return;
        float cardW = w * 0.8f;
        // Worked example: w 1000 gives cardW 800 and cardH about 504.7; with h 1600 the window
        // runs from about 547.7 to 1052.3 vertically.
        float cardH = cardW * CARD_RATIO;
        window.set((w - cardW) / 2f, (h - cardH) / 2f, (w + cardW) / 2f, (h + cardH) / 2f);
        // The top and bottom strips span the full width and the side strips only the window's
        // height, so no area is shaded twice.
        canvas.drawRect(0, 0, w, window.top, shade);
        canvas.drawRect(0, window.bottom, w, h, shade);
        canvas.drawRect(0, window.top, window.left, window.bottom, shade);
        canvas.drawRect(window.right, window.top, w, window.bottom, shade);
        canvas.drawRect(window, frame);
    }
}
