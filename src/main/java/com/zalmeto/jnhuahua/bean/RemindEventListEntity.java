package com.zalmeto.jnhuahua.bean;

import java.util.ArrayList;
import java.util.List;

/** The stored records, kept as JSON under the MMKV key "eventList". */
public class RemindEventListEntity {
    private List<RemindEventBean> remindEventBeanList = new ArrayList<>();

    public List<RemindEventBean> getRemindEventBeanList() {
        return remindEventBeanList;
    }
}
