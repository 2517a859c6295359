/*
 * Keeps the drawing page's undo, redo, finish and file buttons and its drawing view, all found
 * once by id.
 */
package com.zalmeto.jnhuahua.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.redhoodhan.draw.DrawView;
import com.zalmeto.jnhuahua.R;

/** Binding of layout fragment_draw. */
public class FragmentDrawBinding extends SimpleBinding {
    public final View ibtnRevoke;
    public final View ibtnRestore;
    /**
     * Cast to the library's DrawView, so another view class under this id fails when the binding
     * is built.
     */
    public final DrawView drawView;
    public final View tvFinish;
    public final View ibFile;

    public FragmentDrawBinding(DataBindingComponent component, View root) {
        super(component, root);
        ibtnRevoke = root.findViewById(R.id.ibtn_revoke);
        ibtnRestore = root.findViewById(R.id.ibtn_restore);
        drawView = root.findViewById(R.id.draw_view);
        tvFinish = root.findViewById(R.id.tv_finish);
        ibFile = root.findViewById(R.id.ib_file);
    }
}
