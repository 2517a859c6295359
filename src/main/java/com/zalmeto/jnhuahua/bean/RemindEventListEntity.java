package com.zalmeto.jnhuahua.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/** The stored records, kept as JSON under the MMKV key "eventList". */
public class RemindEventListEntity {
    private List<RemindEventBean> remindEventBeanList = new ArrayList<>();

    /** The stored records, none when nothing is stored yet. */
    public static RemindEventListEntity read() {
        String json = MMKV.defaultMMKV().getString("eventList", "");
        return TextUtils.isEmpty(json) ? new RemindEventListEntity() : new Gson().fromJson(json, RemindEventListEntity.class);
    }

    public List<RemindEventBean> getRemindEventBeanList() {
        return remindEventBeanList;
    }
}
