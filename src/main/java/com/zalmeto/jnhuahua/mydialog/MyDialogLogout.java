/*
 * Builds a dialog themed with R.style.MyDialog from R.layout.dl_logout and stores the view's data
 * binding on the Builder. The order is fixed: create() must run before getDlLogoutBinding()
 * returns anything but null, and it yields a fresh dialog and binding each time.
 */
package com.zalmeto.jnhuahua.mydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.databinding.DlLogoutBinding;

public class MyDialogLogout extends Dialog {

    public MyDialogLogout(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        //dialog布局
        private DlLogoutBinding dlLogoutBinding;

        public DlLogoutBinding getDlLogoutBinding() {
            return dlLogoutBinding;
        }

        public void setDlLogoutBinding(DlLogoutBinding dlLogoutBinding) {
            this.dlLogoutBinding = dlLogoutBinding;
        }


        public MyDialogLogout create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MyDialogLogout dialog = new MyDialogLogout(context, R.style.MyDialog);
            // A null root means layout params from the XML root are not applied, hence the
            // explicit WRAP_CONTENT params below.
            View v = inflater.inflate(R.layout.dl_logout, null);
            dialog.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(v);
            // Overwrites any binding previously stored or set, tying the getter to this newest
            // dialog.
            dlLogoutBinding = DataBindingUtil.bind(v);
            return dialog;
        }
    }
}
