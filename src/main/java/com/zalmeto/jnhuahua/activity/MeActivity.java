/*
 * Hosts the personal centre fragment in the container fl_me.
 */
package com.zalmeto.jnhuahua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.fragment.MeFragment;

/** The personal centre as a screen of its own. */
public class MeActivity extends BaseActivity {
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me);
        // Added only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_me, MeFragment.newInstance()).commit();
        }
    }
}
