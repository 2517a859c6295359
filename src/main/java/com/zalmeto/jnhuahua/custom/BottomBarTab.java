/*
 * Builds a tab from an icon and a title and colours the title by its selected state.
 */
package com.zalmeto.jnhuahua.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One tab of the bottom bar: its icon over its title, both drawn as selected or not. */
public class BottomBarTab extends LinearLayout {
    private final TextView title;

    public BottomBarTab(Context context, int icon, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView image = new ImageView(context);
        image.setImageResource(icon);
        // The icon takes on the tab's state, so a state-list icon follows the selection.
        image.setDuplicateParentStateEnabled(true);
        // 28 dp in pixels; at density 3 this is 84.
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        addView(image, new LayoutParams(size, size));
        this.title = new TextView(context);
        this.title.setText(title);
        addView(this.title);
        // title must be assigned before this call, since the override below reads it.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        title.setTextColor(selected ? 0xFF3F7FBF : Color.DKGRAY);
    }
}
