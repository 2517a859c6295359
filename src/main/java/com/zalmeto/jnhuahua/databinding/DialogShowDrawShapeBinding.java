/*
 * Finds the shape popup's views once: three shape rows, the fill switch, the size bar and the
 * colour list.
 */
package com.zalmeto.jnhuahua.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.databinding.DataBindingComponent;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.custom.SwitchButton;
import me.jingbin.library.ByRecyclerView;

/** Binding of layout dialog_show_draw_shape. */
public class DialogShowDrawShapeBinding extends SimpleBinding {
    public final View rectLayout;
    public final View ovaLayout;
    public final View triangleLayout;
    /**
     * SwitchButton's only constructor takes attributes, which fits its being inflated from this
     * layout; a view of another class under the id throws when cast.
     */
    public final SwitchButton switchBtnFill;
    public final SeekBar skbPen;
    public final ByRecyclerView brc;

    public DialogShowDrawShapeBinding(DataBindingComponent component, View root) {
        super(component, root);
        rectLayout = root.findViewById(R.id.rect_layout);
        ovaLayout = root.findViewById(R.id.ova_layout);
        triangleLayout = root.findViewById(R.id.triangle_layout);
        switchBtnFill = root.findViewById(R.id.switch_btn_fill);
        skbPen = root.findViewById(R.id.skb_pen);
        brc = root.findViewById(R.id.brc);
    }
}
