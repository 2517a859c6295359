package com.zalmeto.jnhuahua.dialog;

import android.app.Activity;
import android.view.View;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.databinding.DialogShowDrawMaterialBinding;

/** The sticker popup: classification tabs over pages of stickers. */
public class DialogShowDrawMaterial extends BindingPopup<DialogShowDrawMaterialBinding> {
    public DialogShowDrawMaterial(Activity activity) {
        super(activity, R.layout.dialog_show_draw_material);
    }

    public DialogShowDrawMaterialBinding getShowDrawMaterialBinding() {
        return binding;
    }

    /** type is the kind of material shown, "material" for stickers: this popup shows stickers alone. */
    public void show(View anchor, String type) {
        show(anchor);
    }
}
