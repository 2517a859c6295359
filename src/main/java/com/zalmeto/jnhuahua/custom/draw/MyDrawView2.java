/*
 * Records each touch stroke as a Shape that keeps its own paint and its start and end points, or
 * its full path for free lines and the eraser. Shapes sit in a list in the order they were drawn,
 * and onDraw paints them all again on each invalidate. Undo moves the last shape onto a second
 * list and redo moves it back. Starting a new stroke empties that second list. The setters only
 * change the settings for the next stroke, which are copied into its paint on ACTION_DOWN.
 */
package com.zalmeto.jnhuahua.custom.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One layer of the drawing card: free lines, straight lines, arrows, rectangles, ovals and
 * triangles (outlined or filled), or eraser strokes that paint the paper colour over the layers
 * under it; with undo, redo and clear.
 */
public class MyDrawView2 extends View {
    /**
     * Drawn shapes, oldest first; onDraw paints them in this order, so later ones cover earlier
     * ones.
     */
    private final List<Shape> shapes = new ArrayList<>();
    /**
     * Shapes taken off by undo, with the most recent one last; redo pops from the end, and a new
     * stroke or clear empties the list.
     */
    private final List<Shape> undone = new ArrayList<>();
    /**
     * The shape being drawn, set on ACTION_DOWN; it is null until the first down, which is how
     * moves without a down get refused.
     */
    private Shape current;
    private int brushSize = 5;
    private int brushColor = Color.BLACK;
    /**
     * Stroke widths in pixels, 5 for the brush and 28 for the eraser by default; each shape keeps
     * the width it was begun with.
     */
    private int eraserSize = 28;
    private boolean is_fill_shape;
    private int type;
    private MyDrawView.TypeEnum drawType = MyDrawView.TypeEnum.LINE;

    private static final class Shape {
        MyDrawView.TypeEnum type;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Path path = new Path();
        float startX, startY, endX, endY;
    }

    public MyDrawView2(Context context) {
        super(context);
    }

    public void setBrushSize(int brushSize) {
        this.brushSize = brushSize;
    }

    public void setBrushColor(int brushColor) {
        this.brushColor = brushColor;
    }

    public void setEraserSize(int eraserSize) {
        this.eraserSize = eraserSize;
    }

    public void setIs_fill_shape(boolean is_fill_shape) {
        this.is_fill_shape = is_fill_shape;
    }

    public void setDrawType(MyDrawView.TypeEnum drawType) {
        this.drawType = drawType;
    }

    /** 1 marks the layer made for a sticker. */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * True once no shape is drawn, including after every shape has been undone; undone shapes
     * don't count.
     */
    public boolean isCanvasEmpty() {
        return shapes.isEmpty();
    }

    /**
     * Does nothing when no shape is drawn, so a stray undo never throws.
     */
    public void undo() {
        if (!shapes.isEmpty()) {
            undone.add(shapes.remove(shapes.size() - 1));
            invalidate();
        }
    }

    /**
     * False exactly while an undone step waits to be redone: the drawing screen's restore redoes
     * the first layer for which this is false.
     */
    public boolean isHasRedo() {
        return undone.isEmpty();
    }

    public void redo() {
        if (!undone.isEmpty()) {
            // Puts back the most recently undone shape at the end, so undo followed by redo
            // restores the same order.
            shapes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    /**
     * Empties both lists, so neither undo nor redo can bring the old shapes back.
     */
    public void clear() {
        shapes.clear();
        undone.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            // Copies the current settings into a new paint, so later setter calls leave shapes
            // already drawn unchanged.
            case MotionEvent.ACTION_DOWN:
                current = new Shape();
                current.type = drawType;
                boolean eraser = drawType == MyDrawView.TypeEnum.ERASER;
                // Free lines and the eraser are always stroked; only the shape tools honour the
                // fill switch.
                boolean line = eraser || drawType == MyDrawView.TypeEnum.LINE;
                current.paint.setColor(eraser ? Color.WHITE : brushColor);
                current.paint.setStrokeWidth(eraser ? eraserSize : brushSize);
                current.paint.setStrokeCap(Paint.Cap.ROUND);
                current.paint.setStyle(is_fill_shape && !line ? Paint.Style.FILL : Paint.Style.STROKE);
                // Start and end both begin at the touch point, so a plain tap leaves a shape of
                // zero size.
                current.startX = current.endX = x;
                current.startY = current.endY = y;
                current.path.moveTo(x, y);
                // The shape is added on the down, not the up, so it shows while the finger drags.
                shapes.add(current);
                // A new stroke drops the redo history, so redo can't put an old step on top of new
                // work.
                undone.clear();
                break;
            // Both MOVE and UP move the end point and extend the path: shapes use only the two
            // points, and free lines and the eraser use the whole path.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move or up with no down seen since the view was created is not consumed.
                if (current == null) {
                    return false;
                }
                current.endX = x;
                current.endY = y;
                current.path.lineTo(x, y);
                break;
            // Any other action, such as a second finger, is left unconsumed and redraws nothing.
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Eraser strokes are white and painted in order, so they cover only the strokes drawn
        // before them in this layer.
        for (Shape shape : shapes) {
            float sx = shape.startX, sy = shape.startY, ex = shape.endX, ey = shape.endY;
            switch (shape.type) {
                case LINE:
                case ERASER:
                    canvas.drawPath(shape.path, shape.paint);
                    break;
                case STRAIT:
                    canvas.drawLine(sx, sy, ex, ey, shape.paint);
                    break;
                case ARROW:
                    canvas.drawLine(sx, sy, ex, ey, shape.paint);
                    // The two head strokes leave the tip at plus and minus 150 degrees from the
                    // line's direction, so they point back along it; with a stroke width of 5 each
                    // is 4*5+20 = 40 pixels long.
                    double angle = Math.atan2(ey - sy, ex - sx);
                    float head = 4 * shape.paint.getStrokeWidth() + 20;
                    for (double side : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
                        canvas.drawLine(ex, ey, ex + (float) (head * Math.cos(angle + side)),
                                ey + (float) (head * Math.sin(angle + side)), shape.paint);
                    }
                    break;
                case RECTANGLE:
                    // min and max order the corners, so dragging up or to the left still gives a
                    // proper rectangle.
                    canvas.drawRect(Math.min(sx, ex), Math.min(sy, ey), Math.max(sx, ex), Math.max(sy, ey), shape.paint);
                    break;
                case CIRCLE:
                    canvas.drawOval(new RectF(Math.min(sx, ex), Math.min(sy, ey), Math.max(sx, ex), Math.max(sy, ey)), shape.paint);
                    break;
                case TRIANGLE:
                    // The apex is at the middle of the start row and the base on the end row: a
                    // drag from (0,0) to (100,80) gives (50,0), (100,80) and (0,80), and dragging
                    // upward turns the triangle over.
                    Path triangle = new Path();
                    triangle.moveTo((sx + ex) / 2, sy);
                    triangle.lineTo(ex, ey);
                    triangle.lineTo(sx, ey);
                    triangle.close();
                    canvas.drawPath(triangle, shape.paint);
                    break;
            }
        }
    }
}
