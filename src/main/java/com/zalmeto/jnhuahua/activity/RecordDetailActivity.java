/*
 * Shows one record that arrives in the start intent.
 */
package com.zalmeto.jnhuahua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.adapter.CalendarEventAdapter;
import com.zalmeto.jnhuahua.bean.RemindEventBean;

/** Shows one record: title, date, repeat label and day count. */
public class RecordDetailActivity extends BaseActivity {
    public static void start(Context context, RemindEventBean bean) {
        // The bean travels as a Serializable extra, so this screen works on its own copy.
        context.startActivity(new Intent(context, RecordDetailActivity.class).putExtra("bean", bean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        // The record must be in the intent under "bean". The day count shown is the one stored in
        // it, not worked out again here.
        RemindEventBean bean = (RemindEventBean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) findViewById(R.id.tv_date)).setText(bean.getShowYear() + "年" + bean.getShowMonth() + "月" + bean.getShowDay() + "日");
        ((TextView) findViewById(R.id.tv_same)).setText(bean.getSameStr());
        ((TextView) findViewById(R.id.tv_count)).setText(CalendarEventAdapter.dayCountText(bean.getDealDayNum()));
    }
}
