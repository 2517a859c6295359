package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for StickerView (as changed for this app with setHasAddSticker): shows its stickers,
 * the newest centred, and drags the one under the finger.
 */
public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker dragged;
    private float lastX, lastY;
    private boolean hasAddSticker;

    public StickerView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public StickerView addSticker(Sticker sticker) {
        post(() -> {
            sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
            invalidate();
        });
        stickers.add(sticker);
        invalidate();
        return this;
    }

    public void removeAllStickers() {
        stickers.clear();
        invalidate();
    }

    public void setHasAddSticker(boolean hasAddSticker) {
        this.hasAddSticker = hasAddSticker;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    /**
     * Only dragging is handled, with none of the zoom, rotation or corner icons of StickerView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                float[] point = new float[2];
                for (int i = stickers.size() - 1; i >= 0 && dragged == null; i--) {
                    float[] values = new float[9];
                    stickers.get(i).matrix.getValues(values);
                    point[0] = event.getX() - values[2];
                    point[1] = event.getY() - values[5];
                    if (point[0] >= 0 && point[1] >= 0 && point[0] <= stickers.get(i).getWidth() && point[1] <= stickers.get(i).getHeight()) {
                        dragged = stickers.get(i);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    invalidate();
                }
                break;
            default:
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return dragged != null;
    }
}
