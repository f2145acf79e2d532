/*
 * Turns horizontal flings on a view into onSwipeLeft and onSwipeRight calls, which subclasses
 * override. onTouch passes every event to a GestureDetector that reports flings back here, and
 * returns false so the view still handles the event itself.
 */
package com.obvetor.zhongfuwallet.weight;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    private GestureDetector detector;
    private int minDistance = 100;
    private int minVelocity = 200;

    public SwipeTouchListener(Context context){
        detector = new GestureDetector(context,this);
    }

    //具体的手势逻辑
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A left swipe needs the finger to end more than 100 px left of where it started and a
        // horizontal speed above 200 px per second; the hooks' return values are ignored.
        if (e1.getX() - e2.getX() > minDistance && Math.abs(velocityX) > minVelocity)
            onSwipeLeft();
        if (e2.getX() - e1.getX() > minDistance && Math.abs(velocityX) > minVelocity)
            onSwipeRight();
        return false;
    }

    public boolean onSwipeLeft() {
        return false;
    }

    public boolean onSwipeRight() {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }
}
