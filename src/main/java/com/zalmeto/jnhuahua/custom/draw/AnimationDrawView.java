package com.zalmeto.jnhuahua.custom.draw;

import android.content.Context;
import android.view.View;

import com.redhoodhan.draw.DrawView;

/**
 * Ties the four pen buttons (in the order of the constants) to the drawing: the chosen button
 * stands up and the others sit down, the drawing gets that pen or the eraser, and the choice is
 * reported. When built, the drawing gets the pen of the button that stands up.
 */
public class AnimationDrawView {
    public static final int WATERCOLORPEN = 0;
    public static final int MARKER = 1;
    public static final int PENCIL = 2;
    public static final int ERASER = 3;
    public static final int UP = 10;
    public static final int DOWN = 11;
    /** Brush opacity of each pen: the marker shows what lies under it, the pencil a little. */
    private static final int[] ALPHAS = {255, 128, 200, 255};
    private final View[] views;
    private final DrawView drawView;
    private final int[] saveStates;
    private final float lift;
    private OnPaintSelectListener onPaintSelectListener;

    public interface OnPaintSelectListener {
        void onPaintSelect(int select);
    }

    public AnimationDrawView(View[] views, int[] viewIds, DrawView drawView, boolean isVip, int[] saveStates, Context context) {
        this.views = views;
        this.drawView = drawView;
        this.saveStates = saveStates;
        lift = 12 * context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < views.length; i++) {
            final int select = i;
            views[i].setTranslationY(saveStates[i] == UP ? -lift : 0);
            views[i].setOnClickListener(v -> select(select));
            if (saveStates[i] == UP) {
                usePen(i);
            }
        }
    }

    public void setOnPaintSelectListener(OnPaintSelectListener listener) {
        onPaintSelectListener = listener;
    }

    private void select(int select) {
        for (int i = 0; i < views.length; i++) {
            int state = i == select ? UP : DOWN;
            if (saveStates[i] != state) {
                saveStates[i] = state;
                views[i].animate().translationY(state == UP ? -lift : 0).setDuration(200).start();
            }
        }
        usePen(select);
        if (onPaintSelectListener != null) {
            onPaintSelectListener.onPaintSelect(select);
        }
    }

    /** Gives the drawing the pen of button select: the eraser, or that pen's opacity. */
    private void usePen(int select) {
        drawView.setEraserMode(select == ERASER);
        drawView.setBrushAlpha(ALPHAS[select]);
    }
}
