/*
 * Names the shape popup's layout and hands out its binding for wiring.
 */
package com.zalmeto.jnhuahua.dialog;

import android.app.Activity;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.databinding.DialogShowDrawShapeBinding;

/** The shape tool's popup: shape, fill, colour and size. */
public class DialogShowDrawShape extends BindingPopup<DialogShowDrawShapeBinding> {
    public DialogShowDrawShape(Activity activity) {
        super(activity, R.layout.dialog_show_draw_shape);
    }

    public DialogShowDrawShapeBinding getShowDrawShapeBinding() {
        return binding;
    }
}
