/*
 * Finds the line popup's views once: six option rows kept as plain views for clicks, plus the size
 * bar and the colour list.
 */
package com.zalmeto.jnhuahua.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.databinding.DataBindingComponent;

import com.zalmeto.jnhuahua.R;
import me.jingbin.library.ByRecyclerView;

/** Binding of layout dialog_show_draw_line. */
public class DialogShowDrawLineBinding extends SimpleBinding {
    public final View brushLayout;
    public final View markPenLayout;
    public final View pencilLayout;
    public final View freeLineLayout;
    public final View straightLineLayout;
    public final View arrowLayout;
    /**
     * skbPen and brc are cast by the generic lookup, so the layout must hold a SeekBar and a
     * ByRecyclerView under these ids or construction throws ClassCastException.
     */
    public final SeekBar skbPen;
    public final ByRecyclerView brc;

    public DialogShowDrawLineBinding(DataBindingComponent component, View root) {
        super(component, root);
        brushLayout = root.findViewById(R.id.brush_layout);
        markPenLayout = root.findViewById(R.id.mark_pen_layout);
        pencilLayout = root.findViewById(R.id.pencil_layout);
        freeLineLayout = root.findViewById(R.id.free_line_layout);
        straightLineLayout = root.findViewById(R.id.straight_line_layout);
        arrowLayout = root.findViewById(R.id.arrow_layout);
        skbPen = root.findViewById(R.id.skb_pen);
        brc = root.findViewById(R.id.brc);
    }
}
