package com.zalmeto.jnhuahua.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The drawing card: its children are stacked layers. A touch goes to the top layer alone; with
 * pass-through on it goes down the stack to the first layer that takes it.
 */
public class DrawCardLayout extends FrameLayout {
    private boolean passThroughEnabled;

    public DrawCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPassThroughEnabled(boolean passThroughEnabled) {
        this.passThroughEnabled = passThroughEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (passThroughEnabled || getChildCount() == 0) {
            return super.dispatchTouchEvent(event);
        }
        return getChildAt(getChildCount() - 1).dispatchTouchEvent(event);
    }
}
