/*
 * Builds a dialog themed with R.style.MyDialog showing the R.layout.dl_my_del view and keeps its
 * data binding. Call create() first; only then does getDlMyDelBinding() return the binding for the
 * dialog just built.
 */
package com.zalmeto.jnhuahua.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.databinding.DlMyDelBinding;

public class MyDialogDel extends Dialog {

    public MyDialogDel(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        //dialog布局
        private DlMyDelBinding dlMyDelBinding;

        public DlMyDelBinding getDlMyDelBinding() {
            return dlMyDelBinding;
        }

        /**
         * Replacing the binding here changes only what the getter returns; the dialog keeps the
         * view it was built with.
         */
        public void setDlMyDelBinding(DlMyDelBinding dlMyDelBinding) {
            this.dlMyDelBinding = dlMyDelBinding;
        }

        public MyDialogDel create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MyDialogDel dialog = new MyDialogDel(context, R.style.MyDialog);
            View v = inflater.inflate(R.layout.dl_my_del, null);
            dialog.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(v);
            // bind() attaches to the already inflated view rather than inflating a second copy, so
            // the binding and dialog share views.
            dlMyDelBinding = DataBindingUtil.bind(v);
            return dialog;
        }
    }
}
