/*
 * Shows whether the user is a member and answers the buy button with a notice.
 */
package com.zalmeto.jnhuahua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmeto.jnhuahua.MyApplication;
import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.util.NoFastClickListener;

/** The member centre: the member status; no purchase can be made here (billing stand-in). */
public class MemberCenterActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, MemberCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_center);
        ((TextView) findViewById(R.id.tv_member)).setText(MyApplication.getInstance().isVip() ? "会员" : "非会员");
        findViewById(R.id.tv_buy).setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                // The buy tap only shows a short toast saying payment is not supported yet;
                // nothing is bought and no state changes.
                Toast.makeText(MemberCenterActivity.this, "暂不支持支付", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
