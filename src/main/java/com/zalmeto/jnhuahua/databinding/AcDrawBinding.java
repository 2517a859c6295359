/*
 * Looks up the draw screen's views by id once, when the binding is built, and keeps them in final
 * fields for the screen to wire up.
 */
package com.zalmeto.jnhuahua.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.custom.DrawCardLayout;

/** Binding of layout ac_draw. */
public class AcDrawBinding extends SimpleBinding {
    public final View rootView;
    public final View layoutMarket;
    public final View ibtnRevoke;
    public final View ibtnRestore;
    public final View ibMore;
    public final View ibtnDelete;
    public final DrawCardLayout cardView;
    public final View ibSave;
    public final View ibFile;
    public final ImageView btnDrawLine;

    public AcDrawBinding(DataBindingComponent component, View root) {
        super(component, root);
        // findViewById gives null for an id the inflated layout lacks, so a field can be null
        // instead of failing here.
        rootView = root.findViewById(R.id.root_view);
        layoutMarket = root.findViewById(R.id.layout_market);
        ibtnRevoke = root.findViewById(R.id.ibtn_revoke);
        ibtnRestore = root.findViewById(R.id.ibtn_restore);
        ibMore = root.findViewById(R.id.ib_more);
        ibtnDelete = root.findViewById(R.id.ibtn_delete);
        // The generic lookup casts to DrawCardLayout, so a view of another class under this id
        // throws ClassCastException when the binding is built.
        cardView = root.findViewById(R.id.card_view);
        ibSave = root.findViewById(R.id.ib_save);
        ibFile = root.findViewById(R.id.ib_file);
        btnDrawLine = root.findViewById(R.id.btn_draw_line);
    }
}
