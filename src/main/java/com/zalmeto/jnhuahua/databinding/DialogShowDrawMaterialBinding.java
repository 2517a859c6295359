/*
 * Keeps the sticker popup's tab list and its page view, both found by id once at construction.
 */
package com.zalmeto.jnhuahua.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalmeto.jnhuahua.R;

/** Binding of layout dialog_show_draw_material. */
public class DialogShowDrawMaterialBinding extends SimpleBinding {
    public final RecyclerView materialTypeRecycler;
    public final ViewPager viewPager;

    public DialogShowDrawMaterialBinding(DataBindingComponent component, View root) {
        super(component, root);
        materialTypeRecycler = root.findViewById(R.id.material_type_recycler);
        viewPager = root.findViewById(R.id.view_pager);
    }
}
