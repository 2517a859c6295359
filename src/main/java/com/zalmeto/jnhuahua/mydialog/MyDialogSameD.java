/*
 * Builds a dialog themed with R.style.MyDialog showing R.layout.dl_samed and keeps the data
 * binding for that view. A caller makes a Builder with a Context, calls create(), then reads
 * getDlSamedBinding() to reach the dialog's views.
 */
package com.zalmeto.jnhuahua.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.databinding.DlSamedBinding;

public class MyDialogSameD extends Dialog {

    public MyDialogSameD(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        //dialog布局
        private DlSamedBinding dlSamedBinding;

        public DlSamedBinding getDlSamedBinding() {
            return dlSamedBinding;
        }

        /**
         * Changes only the stored reference; it does not alter any dialog already created.
         */
        public void setDlSamedBinding(DlSamedBinding dlSamedBinding) {
            this.dlSamedBinding = dlSamedBinding;
        }


        public MyDialogSameD create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MyDialogSameD dialog = new MyDialogSameD(context, R.style.MyDialog);
            // No parent is given, so XML layout params on the root are lost and WRAP_CONTENT
            // params are supplied next.
            View v = inflater.inflate(R.layout.dl_samed, null);
            dialog.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(v);
            dlSamedBinding = DataBindingUtil.bind(v);
            return dialog;
        }
    }
}
