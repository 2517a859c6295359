/*
 * Wraps the platform switch so that one listener of its own interface gets just the new checked
 * state, and nothing else about the change.
 */
package com.zalmeto.jnhuahua.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/** An on/off switch that reports each change. */
public class SwitchButton extends Switch {
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void OnCheckedChanged(boolean isChecked);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The platform listener is installed once, here; setmOnCheckedChangeListener only swaps
        // the field this lambda reads, and while that field is null the changes go unreported.
        super.setOnCheckedChangeListener((CompoundButton button, boolean isChecked) -> {
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.OnCheckedChanged(isChecked);
            }
        });
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }
}
