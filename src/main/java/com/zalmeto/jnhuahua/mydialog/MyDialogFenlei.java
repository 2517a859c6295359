/*
 * Builds a dialog themed with R.style.MyDialog that shows the R.layout.dl_fenlei view and keeps
 * its data binding. Callers construct a Builder, call create(), and use getDlFenleiBinding()
 * afterwards to fill in or listen on the dialog's views.
 */
package com.zalmeto.jnhuahua.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.databinding.DlFenleiBinding;

public class MyDialogFenlei extends Dialog {

    public MyDialogFenlei(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }
        //dialog布局
        private DlFenleiBinding dlFenleiBinding;

        /**
         * Holds only the binding from the most recent create() call; earlier dialogs' bindings are
         * replaced.
         */
        public DlFenleiBinding getDlFenleiBinding() {
            return dlFenleiBinding;
        }

        public void setDlFenleiBinding(DlFenleiBinding dlFenleiBinding) {
            this.dlFenleiBinding = dlFenleiBinding;
        }


        public MyDialogFenlei create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MyDialogFenlei dialog = new MyDialogFenlei(context, R.style.MyDialog);
            View v = inflater.inflate(R.layout.dl_fenlei, null);
            dialog.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(v);
            // The binding is made on the same view given to the dialog, so edits through it appear
            // in the dialog.
            dlFenleiBinding = DataBindingUtil.bind(v);
            return dialog;
        }
    }
}
