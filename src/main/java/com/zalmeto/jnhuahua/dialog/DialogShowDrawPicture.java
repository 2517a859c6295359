/*
 * Names the background popup's layout and hands out its binding.
 */
package com.zalmeto.jnhuahua.dialog;

import android.app.Activity;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.databinding.DialogShowDrawPictureBinding;

/** The background popup: classification tabs over pages of pictures. */
public class DialogShowDrawPicture extends BindingPopup<DialogShowDrawPictureBinding> {
    public DialogShowDrawPicture(Activity activity) {
        super(activity, R.layout.dialog_show_draw_picture);
    }

    /**
     * Gives the binding made in the constructor, the same one on each call.
     */
    public DialogShowDrawPictureBinding getShowDrawPictureBinding() {
        return binding;
    }
}
