/*
 * The order of the list fixes the positions. A fragment is added to the container the first time
 * it is chosen, and after that it is only hidden or shown, so its view and state survive
 * switching.
 */
package com.zalmeto.jnhuahua.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/** Shows one fragment of a list in a container, hides the others and reports the change. */
public class FragmentCheckUtils {
    private final FragmentActivity activity;
    private final int containerId;
    private final List<Fragment> fragments;
    private OnFragmentPageChangeListener onFragmentPageChangeListener;

    public interface OnFragmentPageChangeListener {
        void fragment(int position, Fragment fragment);
    }

    /**
     * The list is stored by reference, so later changes to it change what each position means.
     */
    public FragmentCheckUtils(FragmentActivity activity, int containerId, List<Fragment> fragments) {
        this.activity = activity;
        this.containerId = containerId;
        this.fragments = fragments;
    }

    public void setOnFragmentPageChangeListener(OnFragmentPageChangeListener listener) {
        onFragmentPageChangeListener = listener;
    }

    /**
     * Switches the page. position must be a valid index; otherwise List.get throws before any
     * transaction starts.
     */
    public Fragment getFragment(int position) {
        Fragment shown = fragments.get(position);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // Only added fragments are hidden, so fragments that were never chosen stay out of the
            // fragment manager.
            if (fragment != shown && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (shown.isAdded()) {
            transaction.show(shown);
        } else {
            transaction.add(containerId, shown);
        }
        // commitNow applies the change before returning, so the listener sees the new page already
        // in place. Like every commit, it throws if the activity has already saved its state.
        transaction.commitNow();
        // The listener is optional and runs only after the transaction is done.
        if (onFragmentPageChangeListener != null) {
            onFragmentPageChangeListener.fragment(position, shown);
        }
        return shown;
    }
}
