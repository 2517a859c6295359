/*
 * Draws a preview stroke. changeColor and changeSize change its colour and width, and each redraws
 * the view at once.
 */
package com.zalmeto.jnhuahua.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A wave drawn in the pen's colour and size, as a preview of the pen. */
public class DrawCurveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(15);
    }

    public void changeColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void changeSize(int size) {
        paint.setStrokeWidth(size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke width also insets the ends, so the round caps stay inside the view.
        float w = getWidth(), h = getHeight(), pad = paint.getStrokeWidth();
        Path path = new Path();
        path.moveTo(pad, h / 2);
        // The control points lie above and below the middle line, giving one S-shaped wave. For a
        // 300 by 100 view with width 15, it runs from (15,50) to (285,50) via (100,-35) and
        // (200,135).
        path.cubicTo(w / 3, -h / 2 + pad, w * 2 / 3, h * 3 / 2 - pad, w - pad, h / 2);
        canvas.drawPath(path, paint);
    }
}
