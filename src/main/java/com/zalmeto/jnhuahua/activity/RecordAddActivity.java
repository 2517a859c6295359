/*
 * Collects a title, a date and a repeat label. It saves the new record together with the stored
 * ones, then tells listeners on reflashEvent to reload.
 */
package com.zalmeto.jnhuahua.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.zalmeto.jnhuahua.R;
import com.zalmeto.jnhuahua.bean.RemindEventBean;
import com.zalmeto.jnhuahua.bean.RemindEventListEntity;
import com.zalmeto.jnhuahua.util.NoFastClickListener;

/** Adds a record: title, date and repeat label, appended to the records under "eventList". */
public class RecordAddActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, RecordAddActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_add);
        EditText title = findViewById(R.id.et_title);
        DatePicker date = findViewById(R.id.date_picker);
        Spinner same = findViewById(R.id.sp_same);
        findViewById(R.id.tv_save).setOnClickListener(new NoFastClickListener() {
            @Override
            protected void onSingleClick() {
                // A title that is blank after trimming stops the save with a toast, and nothing is
                // written.
                if (TextUtils.isEmpty(title.getText().toString().trim())) {
                    Toast.makeText(RecordAddActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Read, append, write back: the whole list is loaded, one record is added, and the
                // whole list is saved again as JSON.
                RemindEventListEntity entity = RemindEventListEntity.read();
                // DatePicker months start at 0, so one is added to fit the bean's 1 to 12. Picking
                // March gives 2 and stores 3.
                entity.getRemindEventBeanList().add(new RemindEventBean(title.getText().toString().trim(),
                        date.getYear(), date.getMonth() + 1, date.getDayOfMonth(), same.getSelectedItem().toString()));
                MMKV.defaultMMKV().encode("eventList", new Gson().toJson(entity));
                // Posted after the write, so listeners that reload read the new record; the
                // payload is empty.
                LiveEventBus.get("reflashEvent").post("");
                finish();
            }
        });
    }
}
