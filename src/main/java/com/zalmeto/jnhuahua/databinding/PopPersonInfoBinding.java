/*
 * Keeps the two rows of the personal popup, found by id once at construction.
 */
package com.zalmeto.jnhuahua.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.zalmeto.jnhuahua.R;

/** Binding of layout pop_person_info. */
public class PopPersonInfoBinding extends SimpleBinding {
    public final View tvMeCenter;
    public final View tvAbout;

    public PopPersonInfoBinding(DataBindingComponent component, View root) {
        super(component, root);
        tvMeCenter = root.findViewById(R.id.tv_me_center);
        tvAbout = root.findViewById(R.id.tv_about);
    }
}
