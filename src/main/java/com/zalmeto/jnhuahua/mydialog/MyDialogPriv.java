/*
 * Builds a dialog themed with R.style.MyDialog whose content comes from R.layout.dl_my_priv, and
 * stores that view's data binding. After create() returns the dialog, getDlMyPrivBinding() gives
 * access to the same inflated views for setting text or click handlers.
 */
package com.zalmeto.jnhuahua.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.databinding.DlMyPrivBinding;

public class MyDialogPriv extends Dialog {

    public MyDialogPriv(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        //dialog布局
        private DlMyPrivBinding dlMyPrivBinding;

        /**
         * Null before create(); after repeated create() calls it refers only to the last dialog
         * built.
         */
        public DlMyPrivBinding getDlMyPrivBinding() {
            return dlMyPrivBinding;
        }

        public void setDlMyPrivBinding(DlMyPrivBinding dlMyPrivBinding) {
            this.dlMyPrivBinding = dlMyPrivBinding;
        }


        public MyDialogPriv create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MyDialogPriv dialog = new MyDialogPriv(context, R.style.MyDialog);
            View v = inflater.inflate(R.layout.dl_my_priv, null);
            dialog.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // setContentView replaces the window content, leaving v as its only content view.
            dialog.setContentView(v);
            dlMyPrivBinding = DataBindingUtil.bind(v);
            return dialog;
        }
    }
}
