package com.zalmeto.jnhuahua.dialog;

import android.app.Activity;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.databinding.DialogShowDrawLineBinding;

/** The line tool's popup: pen, line kind, colour and size. */
public class DialogShowDrawLine extends BindingPopup<DialogShowDrawLineBinding> {
    public DialogShowDrawLine(Activity activity) {
        super(activity, R.layout.dialog_show_draw_line);
    }

    public DialogShowDrawLineBinding getShowDrawLineBinding() {
        return binding;
    }
}
