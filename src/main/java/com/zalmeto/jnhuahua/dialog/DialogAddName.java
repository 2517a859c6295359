/*
 * The builder inflates the name layout once; create puts that view into a new dialog. Each getter
 * searches the same view, so listeners set through it act on the dialog's content whether set
 * before or after create.
 */
package com.zalmeto.jnhuahua.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmeto.jnhuahua.R;

/** Asks the name under which a drawing is saved. */
public class DialogAddName extends Dialog {
    public DialogAddName(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final View view;

        public Builder(Context context) {
            this.context = context;
            // Inflated without a parent, so the dialog gives the view its size.
            view = LayoutInflater.from(context).inflate(R.layout.dialog_add_name, null);
        }

        public DialogAddName create() {
            DialogAddName dialog = new DialogAddName(context);
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * Each call searches the view again and returns the same widget each time.
         */
        public EditText getEt_name_dialog() {
            return view.findViewById(R.id.et_name_dialog);
        }

        public TextView getTv_cancel_dialog() {
            return view.findViewById(R.id.tv_cancel_dialog);
        }

        public TextView getTv_save_dialog() {
            return view.findViewById(R.id.tv_save_dialog);
        }
    }
}
