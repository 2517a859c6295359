/*
 * Holds the main screen's root, add button and bottom bar, found by id once at construction.
 */
package com.zalmeto.jnhuahua.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.custom.BottomBar;

/** Binding of layout activity_main. */
public class ActivityMainBinding extends SimpleBinding {
    public final View rootView;
    public final View ivAdd;
    public final BottomBar bottomBar;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        rootView = root.findViewById(R.id.root_view);
        ivAdd = root.findViewById(R.id.iv_add);
        // The lookup casts to BottomBar, so another view class under this id fails here.
        bottomBar = root.findViewById(R.id.bottom_bar);
    }
}
