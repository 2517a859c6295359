/*
 * Builds a dialog themed with R.style.MyDialog whose content is the R.layout.dl_time view, and
 * keeps its data binding on the Builder. create() performs inflation, attachment and binding
 * together, and getDlTimeBinding() is meaningful only after it.
 */
package com.zalmeto.jnhuahua.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.databinding.DlTimeBinding;

public class MyDialogTime extends Dialog {

    public MyDialogTime(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        //dialog布局
        private DlTimeBinding dlTimeBinding;

        /**
         * Returns null before create(); each create() call replaces it with the newest dialog's
         * binding.
         */
        public DlTimeBinding getDlTimeBinding() {
            return dlTimeBinding;
        }

        public void setDlTimeBinding(DlTimeBinding dlTimeBinding) {
            this.dlTimeBinding = dlTimeBinding;
        }

        public MyDialogTime create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MyDialogTime dialog = new MyDialogTime(context, R.style.MyDialog);
            View v = inflater.inflate(R.layout.dl_time, null);
            dialog.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(v);
            // Binding the existing view, rather than inflating through the binding class, keeps
            // the dialog and binding on one view tree.
            dlTimeBinding = DataBindingUtil.bind(v);
            return dialog;
        }
    }
}
