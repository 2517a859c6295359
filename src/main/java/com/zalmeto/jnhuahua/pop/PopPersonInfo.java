/*
 * Wraps the drawing screen's menu layout in a popup that is as wide as its content and drops down
 * below the anchor view. The binding is exposed so the screen can wire the clicks of the menu
 * items itself.
 */
package com.zalmeto.jnhuahua.pop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.databinding.PopPersonInfoBinding;
import com.zalmeto.jnhuahua.dialog.BindingPopup;

/** The "more" menu of the drawing screen: personal centre and about. */
public class PopPersonInfo extends BindingPopup<PopPersonInfoBinding> {
    public PopPersonInfo(Activity activity) {
        super(activity, R.layout.pop_person_info);
        getPopupWindow().setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public PopPersonInfoBinding getPopPersonInfoBinding() {
        return binding;
    }

    @Override
    public void show(View anchor) {
        getPopupWindow().showAsDropDown(anchor);
    }
}
