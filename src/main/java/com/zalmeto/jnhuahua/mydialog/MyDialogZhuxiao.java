/*
 * Builds a dialog themed with R.style.MyDialog from R.layout.dl_zhuxiao and stores the view's data
 * binding. Callers construct a Builder, call create() to get the dialog, then use
 * getDlZhuxiaoBinding() to work with its views; the Builder keeps only the latest binding.
 */
package com.zalmeto.jnhuahua.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.databinding.DlZhuxiaoBinding;

public class MyDialogZhuxiao extends Dialog {

    public MyDialogZhuxiao(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        //dialog布局
        private DlZhuxiaoBinding dlZhuxiaoBinding;

        /**
         * Null until create() is called on this Builder.
         */
        public DlZhuxiaoBinding getDlZhuxiaoBinding() {
            return dlZhuxiaoBinding;
        }

        public void setDlZhuxiaoBinding(DlZhuxiaoBinding dlZhuxiaoBinding) {
            this.dlZhuxiaoBinding = dlZhuxiaoBinding;
        }


        public MyDialogZhuxiao create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MyDialogZhuxiao dialog = new MyDialogZhuxiao(context, R.style.MyDialog);
            // Inflated with a null parent, so the root's XML layout params are ignored and
            // WRAP_CONTENT params are passed explicitly.
            View v = inflater.inflate(R.layout.dl_zhuxiao, null);
            dialog.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(v);
            dlZhuxiaoBinding = DataBindingUtil.bind(v);
            return dialog;
        }
    }
}
