/*
 * Shows the colour row and keeps the chosen swatch's index in checkedPosition. Callers move the
 * choice with partial changes: payload CHECKED makes a position the chosen one, and payload
 * UNCHECKED redraws one as plain. A full bind draws each swatch from checkedPosition.
 */
package com.zalmeto.jnhuahua.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The colour row: one round swatch a colour, the chosen one ringed. A change with payload 2 draws
 * a swatch as chosen, payload 3 as not chosen; the first swatch starts chosen.
 */
public class ColorCheckBRCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int CHECKED = 2;
    public static final int UNCHECKED = 3;
    private final int layoutResId;
    private final List<Integer> colors;
    /**
     * Starts at 0 and changes only through a CHECKED payload.
     */
    private int checkedPosition;

    /** mode 1 is the single-choice row, the only one used. */
    public ColorCheckBRCAdapter(int layoutResId, List<Integer> colors, int mode) {
        // mode is not stored; layoutResId is inflated once for each swatch view.
        this.layoutResId = layoutResId;
        this.colors = colors;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        draw(holder.itemView, colors.get(position), position == checkedPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are boxed Integers compared with equals. CHECKED only moves the index, so the
        // old swatch keeps its ring until it is rebound. Moving the choice from 0 to 4 needs a
        // change at 4 with CHECKED and a change at 0 with UNCHECKED.
        if (payloads.contains(CHECKED)) {
            checkedPosition = position;
        }
        onBindViewHolder(holder, position);
        // UNCHECKED is applied after the full bind so that it wins, but checkedPosition is left as
        // it is.
        if (payloads.contains(UNCHECKED)) {
            draw(holder.itemView, colors.get(position), false);
        }
    }

    private static void draw(View swatch, int color, boolean checked) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        // A chosen swatch gets an 8 px blue ring; a plain one gets a 2 px light grey ring.
        drawable.setStroke(checked ? 8 : 2, checked ? 0xFF3F7FBF : Color.LTGRAY);
        swatch.setBackground(drawable);
        swatch.setSelected(checked);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
