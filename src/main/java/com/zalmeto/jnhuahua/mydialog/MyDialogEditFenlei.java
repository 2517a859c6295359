/*
 * Builds a dialog themed with R.style.MyDialog from the R.layout.dl_edit_fenlei layout and stores
 * the data binding for that view. The Builder holds the Context and binding; create() does the
 * inflating, attaching and binding in one step, after which getDlEditFenleiBinding() exposes the
 * views.
 */
package com.zalmeto.jnhuahua.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.databinding.DlEditFenleiBinding;

public class MyDialogEditFenlei extends Dialog {

    public MyDialogEditFenlei(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        //dialog布局
        private DlEditFenleiBinding dlEditFenleiBinding;

        /**
         * Returns null if create() has not yet been called on this Builder.
         */
        public DlEditFenleiBinding getDlEditFenleiBinding() {
            return dlEditFenleiBinding;
        }

        public void setDlEditFenleiBinding(DlEditFenleiBinding dlEditFenleiBinding) {
            this.dlEditFenleiBinding = dlEditFenleiBinding;
        }


        public MyDialogEditFenlei create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MyDialogEditFenlei dialog = new MyDialogEditFenlei(context, R.style.MyDialog);
            // Inflated without a parent, so the root's XML layout params are ignored and
            // WRAP_CONTENT is supplied instead.
            View v = inflater.inflate(R.layout.dl_edit_fenlei, null);
            dialog.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(v);
            dlEditFenleiBinding = DataBindingUtil.bind(v);
            return dialog;
        }
    }
}
