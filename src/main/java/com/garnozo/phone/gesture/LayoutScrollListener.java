/*
 * Turns scroll gestures over a layout into a fraction that subclasses receive through
 * onScrollFraction; other gestures keep the default listener behavior.
 */
package com.garnozo.phone.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public abstract class LayoutScrollListener extends GestureDetector.SimpleOnGestureListener{
    private RelativeLayout layout;
    //按下时的坐标
    private float downX=0.0f;
    private float downY=0.0f;
    public LayoutScrollListener(RelativeLayout layout){
        this.layout=layout;
    }
    public boolean onDown(MotionEvent e){
        downX=e.getX();
        downY=e.getY();
        // GestureDetector.onTouchEvent returns this for the down event; true lets the view keep
        // the gesture so scroll callbacks follow.
        return true;
    }
    public boolean onDoubleTap(MotionEvent e){        
        return super.onDoubleTap(e);
    }
    public boolean onScroll(MotionEvent e1,MotionEvent e2,float distanceX,float distanceY){
        // distanceY is the movement since the previous scroll event; e.g. 30 px over a 600 px wide
        // layout gives 0.05.
        onScrollFraction(distanceY/layout.getWidth());
        super.onScroll(e1,e2,distanceX,distanceY);
        return true;
    }
    public boolean onFling(MotionEvent e1,MotionEvent e2,float velocityX,float velocityY){   
        return super.onFling(e1,e2,velocityX,velocityY);
    }
    /**
     * 回调纵向滑动距离与布局宽度的比值
     * @param percent 比值
     */
    public abstract void onScrollFraction(float percent);
}
