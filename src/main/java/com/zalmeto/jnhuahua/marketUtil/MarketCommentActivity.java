/*
 * Shows the invite to leave a store comment, with the ad-free hours taken from the saved ad
 * config; with no config saved the text reads 0 hours. A tap marks DrawActivity as waiting for the
 * store's return, opens the store and closes the invite.
 */
package com.zalmeto.jnhuahua.marketUtil;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.activity.DrawActivity;
import com.zalmeto.jnhuahua.util.NoFastClickListener;
import com.zalmeto.jnhuahua.util.SPUtils;

/** The invite to comment in the store for the ad-free benefit. */
public class MarketCommentActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_comment);
        ((TextView) findViewById(R.id.tv_benefit)).setText("好评后去除广告" + SPUtils.getInstance().getMarketCommentBenefit() + "小时");
        findViewById(R.id.tv_go_comment).setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                // DrawActivity claims the benefit on its return check only with this flag set.
                DrawActivity.getInstance().isJumpMarketComment = true;
                MarketCommentUtils.getInstance().marketComment(MarketCommentActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared here rather than on the tap, so any way of leaving the invite, the back key
        // included, lets MarketCommentUtils post a later one.
        SPUtils.getInstance().setMarketCommentShowing(false);
        super.onDestroy();
    }
}
