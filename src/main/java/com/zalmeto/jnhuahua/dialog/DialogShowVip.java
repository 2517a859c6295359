/*
 * The builder inflates the members layout once and create puts it into a new dialog. The getters
 * search that same view for the join, unlock and close controls, so their click handlers are set
 * by the caller.
 */
package com.zalmeto.jnhuahua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmeto.jnhuahua.R;

/** Tells that a pen or material is for members: become one, or unlock it for a while. */
public class DialogShowVip extends Dialog {
    public DialogShowVip(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final View view;

        public Builder(Context context) {
            this.context = context;
            // Inflated without a parent, so the dialog gives the view its size.
            view = LayoutInflater.from(context).inflate(R.layout.dialog_show_vip, null);
        }

        public DialogShowVip create() {
            DialogShowVip dialog = new DialogShowVip(context);
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * The getters search the view on each call; they can be used before or after create.
         */
        public TextView getTv_go_to_vip() {
            return view.findViewById(R.id.tv_go_to_vip);
        }

        public TextView getTv_unlock_use() {
            return view.findViewById(R.id.tv_unlock_use);
        }

        public ImageView getDialog_img_close() {
            return view.findViewById(R.id.dialog_img_close);
        }
    }
}
