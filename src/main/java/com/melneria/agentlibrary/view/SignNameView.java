/*
 * Collects every finger stroke into one Path and redraws it on each touch event, while keeping a
 * signed flag that clear resets. getSignBitmap copies the same Path onto a fresh white bitmap at
 * the view's current size.
 */
package com.melneria.agentlibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The pad the merchant signs on: a finger stroke draws a black line; getSignBitmap renders the
 * strokes on white.
 */
public class SignNameView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean signed;

    public SignNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so multi-touch pointer events and ACTION_CANCEL fall to the
        // default branch and are not consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each press starts a new subpath, so earlier strokes stay in the Path.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                // A tap alone counts as signed, since ACTION_UP also adds a line segment.
                signed = true;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    public boolean isSigned() {
        return signed;
    }

    public void clear() {
        path.reset();
        signed = false;
        invalidate();
    }

    public Bitmap getSignBitmap() {
        // Math.max keeps the size at least 1 by 1, because createBitmap rejects a zero width or
        // height, which is the size before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
