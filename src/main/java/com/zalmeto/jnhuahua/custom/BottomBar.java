/*
 * Lays out tabs in a row of equal widths and keeps the selected index in current. setTabs must
 * come before addItem, which appends a tab and wires its tap to select. select updates both tabs'
 * drawing and then tells the listener.
 */
package com.zalmeto.jnhuahua.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/** A row of tabs, one selected (the first at start), that reports selection changes. */
public class BottomBar extends LinearLayout {
    private List<BottomBarTab> tabs;
    private int current;
    private OnTabSelectedListener onTabSelectedListener;

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewGroup getTabLayout() {
        return this;
    }

    public void setTabs(List<BottomBarTab> tabs) {
        this.tabs = tabs;
        // Resets the choice to the first tab; views already added stay in place.
        current = 0;
    }

    public BottomBar addItem(BottomBarTab tab) {
        // The position is fixed when the tab is added, and the tab at current is drawn selected.
        int position = tabs.size();
        tabs.add(tab);
        // Width 0 with weight 1 gives each tab the same share of the row.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tab.setSelected(position == current);
        tab.setOnClickListener(v -> select(position));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    private void select(int position) {
        int pre = current;
        // A tap on the current tab is reported as a reselect only when a listener is set. Without
        // a listener it falls through, and the tab is turned off and on again.
        if (onTabSelectedListener != null && position == pre) {
            onTabSelectedListener.onTabReselected(position);
            return;
        }
        current = position;
        tabs.get(pre).setSelected(false);
        tabs.get(position).setSelected(true);
        if (onTabSelectedListener != null) {
            // Unselected is reported before selected. Tapping tab 2 while on tab 0 calls
            // onTabUnselected(0), then onTabSelected(2, 0).
            onTabSelectedListener.onTabUnselected(pre);
            onTabSelectedListener.onTabSelected(position, pre);
        }
    }
}
