/*
 * Builds a dialog themed with R.style.MyDialog whose content is inflated from R.layout.dl_date,
 * and keeps a data-binding object for that view. Callers make a Builder, call create(), then read
 * getDlDateBinding() to reach the inflated views.
 */
package com.zalmeto.jnhuahua.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.databinding.DlDateBinding;

public class MyDialogDate extends Dialog {

    public MyDialogDate(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        //dialog布局
        private DlDateBinding dlDateBinding;

        /**
         * Stays null until create() runs, and each later create() call overwrites it with the
         * binding of the newest dialog.
         */
        public DlDateBinding getDlDateBinding() {
            return dlDateBinding;
        }

        public void setDlDateBinding(DlDateBinding dlDateBinding) {
            this.dlDateBinding = dlDateBinding;
        }

        public MyDialogDate create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MyDialogDate dialog = new MyDialogDate(context, R.style.MyDialog);
            // With a null parent the XML root's own layout params are dropped, so WRAP_CONTENT
            // params are passed explicitly below.
            View v = inflater.inflate(R.layout.dl_date, null);
            dialog.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(v);
            dlDateBinding = DataBindingUtil.bind(v);
            return dialog;
        }
    }
}
