/*
 * Inflates a layout through data binding and hosts its root in a full-width popup that is shown at
 * the bottom. The binding stays available to subclasses for wiring.
 */
package com.zalmeto.jnhuahua.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** A popup over a layout and its binding, shown at the bottom of the screen. */
public class BindingPopup<B extends ViewDataBinding> {
    protected final B binding;
    private final PopupWindow popupWindow;

    public BindingPopup(Activity activity, int layoutId) {
        // A null parent with attachToRoot false leaves the popup to size the root itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, null, false);
        // Full width and content height; true makes the popup focusable, so it takes the back key.
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set along with outside-touchable, so a touch outside the popup closes
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void show(View anchor) {
        // The anchor only supplies the window to show in; the popup is placed at the bottom edge
        // with no offset.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
